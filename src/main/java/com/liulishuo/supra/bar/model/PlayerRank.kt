/*
 * Moshi-serialized ranking entry with four required integers: id, seq, coinsCnt and medalsCnt.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PlayerRank(
    val id: Int,
    val seq: Int,
    val coinsCnt: Int,
    val medalsCnt: Int
)
