/*
 * Holds one medal's detail, its acquisition time in seconds and its achieved stats, all required.
 */
package com.liulishuo.supra.profile.user

import androidx.annotation.Keep
import com.liulishuo.supra.profile.medal.MedalDetail
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserMedal(
    val item: MedalDetail,
    val acquiredTimeInSecs: Long,
    val achievedStats: List<AchievedStats>
)
