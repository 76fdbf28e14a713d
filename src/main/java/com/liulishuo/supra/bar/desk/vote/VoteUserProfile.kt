/*
 * Holds one user's profile as a data class; only duration can change after construction, and
 * duration, isBest and likeCount default when omitted.
 */
package com.liulishuo.supra.bar.desk.vote

import androidx.annotation.Keep

/**
 * Keeps code shrinking from removing or renaming this class.
 */
@Keep
data class VoteUserProfile(
    val isMaster: Boolean,
    val isOff: Boolean,
    val userId: String,
    val avatarUrl: String,
    val level: Int,
    val name: String,
    val isPremium: Boolean,
    var duration: Int = 0,
    val isBest: Boolean = false,
    val likeCount: Int = 0
)
