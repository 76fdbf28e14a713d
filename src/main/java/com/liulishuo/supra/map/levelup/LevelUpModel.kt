/*
 * Level-up payload parsed through Moshi; @Keep keeps it when code is shrunk.
 */
package com.liulishuo.supra.map.levelup

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LevelUpModel(
    val isLevelUp: Boolean,
    val level: Int,
    val levelUpCoins: Int,
    val unlockedMedals: Int
)
