/*
 * Carries a bridge reply as strings; the dispatchers fill error with Error's JSON text.
 */
package com.liulishuo.cocoskit.bridge

import androidx.annotation.Keep

@Keep
data class Result(
    val value: String? = null,
    val error: String? = null
)
