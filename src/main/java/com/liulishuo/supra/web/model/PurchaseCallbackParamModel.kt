/*
 * Immutable pair of non-null order strings, read and written by
 * PurchaseCallbackParamModelJsonAdapter.
 */
package com.liulishuo.supra.web.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PurchaseCallbackParamModel(
    val orderId: String,
    val orderNumber: String
)
