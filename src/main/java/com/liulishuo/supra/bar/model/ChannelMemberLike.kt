/*
 * Holds one channel member's user id, a duration counter, and the set of liking users.
 */
package com.liulishuo.supra.bar.model

data class ChannelMemberLike(
    val userId: String,
    var durationInSecs: Int = 0,
    val likeUsers: MutableSet<String> = mutableSetOf()
)
