/*
 * Pairs a QQ app id with the Android context for SDK setup.
 */
package com.liulishuo.russell.qq

import android.content.Context

data class TencentInit(val appId: String, val context: Context)
