/*
 * Holds one activity result: the request code, the result code and the optional intent data.
 */
package com.liulishuo.supra.center.util

import android.content.Intent

data class ActivityResultInfo(val requestCode: Int, val resultCode: Int, val data: Intent?)
