/*
 * Holds three mutable, nullable fields; url defaults to null, closeWebview and param to false.
 */
package com.liulishuo.supra.web.model

import androidx.annotation.Keep

@Keep
data class NavigateModel(
    var url: String? = null,
    var closeWebview: Boolean? = false,
    var param: Any? = false
)
