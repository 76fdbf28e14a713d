/*
 * Holds a player's rank, user profile, favours count and duration in seconds;
 * ChatPlayerProfileJsonAdapter converts it to and from JSON.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.liulishuo.supra.center.user.UserProfile
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatPlayerProfile(
  val rank: PlayerRank,
  val user: UserProfile,
  val favoursCnt: Int,
  val durationInSecs: Long
)
