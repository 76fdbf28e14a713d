/*
 * Purchase request data: upc and success are required strings, and businessExtra may be null.
 */
package com.liulishuo.supra.web.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PurchaseParamModel(
    val upc: String,
    val businessExtra: String?,
    val success: String
)
