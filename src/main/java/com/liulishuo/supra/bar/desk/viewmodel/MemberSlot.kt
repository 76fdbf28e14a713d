/*
 * Wraps a chat player with its optionally loaded profile, giving display fields that fall back to
 * defaults when the profile is null, plus a speaking flag tied to a countdown.
 */
package com.liulishuo.supra.bar.desk.viewmodel

import com.liulishuo.supra.bar.model.ChatMemberMessage
import com.liulishuo.supra.bar.model.ChatPlayerProfile

class MemberSlot(
    val player: ChatMemberMessage.Player,
    var profile: ChatPlayerProfile? = null
) {
    var timeoutSeconds = 15L

    var speaking = false
        set(value) {
            // Only a change from true to false resets timeoutSeconds to 15; setting true, or false
            // again, leaves it alone.
            if (field != value && !value) {
                timeoutSeconds = 15L
            }
            field = value
        }

    val avatarUrl: String
        get() = profile?.user?.image?.bodyShot ?: ""

    val favoursCount: Int
        get() = profile?.favoursCnt ?: 0

    val engName: String
        get() = profile?.user?.engName ?: ""

    val rankSeq: Int
        get() = profile?.rank?.seq ?: 1

    val userId: String
        get() = player.userId

    val isMaster: Boolean
        get() = player.isMaster()

    val isPremium: Boolean
        get() = profile?.user?.premium?.isActive ?: false
}
