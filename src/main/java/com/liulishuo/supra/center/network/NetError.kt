/*
 * Holds the fields of a server error body; statusCode is a var so it can be filled from the HTTP
 * response.
 */
package com.liulishuo.supra.center.network

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NetError(
    var statusCode: Int? = null,
    val errorCode: Int? = null,
    val error: String? = null,
    val errorMsg: String? = null
)
