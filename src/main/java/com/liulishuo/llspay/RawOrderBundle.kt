/*
 * Names one bundle within an order detail; the name may be null.
 */
package com.liulishuo.llspay

import androidx.annotation.Keep

@Keep
data class RawOrderBundle(val name: String?)
