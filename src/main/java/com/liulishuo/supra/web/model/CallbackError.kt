/*
 * Holds an integer error code and its message for a callback.
 */
package com.liulishuo.supra.web.model

import androidx.annotation.Keep

@Keep
data class CallbackError(
    val code: Int, //错误码
    val message: String //错误描叙
)
