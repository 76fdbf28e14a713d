/*
 * Moshi-mapped medal level; only id is required, while awardCoin and items have defaults.
 */
package com.liulishuo.supra.profile.medal

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LevelMedal(
    val id: Int,
    val awardCoin: Int = 0,
    val items: List<Medal> = emptyList(),
)
