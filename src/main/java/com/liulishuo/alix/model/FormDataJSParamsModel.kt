/*
 * Holds the target URL, query-style data and Basic-auth credentials for a JSON post.
 */
package com.liulishuo.alix.model

internal data class FormDataJSParamsModel(
    val url: String?,
    val data: String?,
    val username: String?,
    val password: String
) : JSParamsModel()
