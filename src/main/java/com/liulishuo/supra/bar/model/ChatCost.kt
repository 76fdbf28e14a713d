/*
 * Holds a coin cost, read and written by ChatCostJsonAdapter.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatCost(
    val costCoins: Int
)
