/*
 * Holds a count cnt together with a MedalAchievedRule, read and written through Moshi.
 */
package com.liulishuo.supra.profile.user

import androidx.annotation.Keep
import com.liulishuo.supra.profile.medal.MedalDetail
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AchievedStats(
    val cnt: Int,
    val rule: MedalDetail.MedalAchievedRule,
)
