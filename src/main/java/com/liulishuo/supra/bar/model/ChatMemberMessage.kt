/*
 * Describes a chat membership notice as a data class parsed by Moshi, holding the master user's
 * id, notice and channel status codes, a list of players and a time-to-live. Player offers role
 * and status checks that compare raw integer codes.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * <pre>
 * {
 *              masterUserId:1,
 *              noticeType:1,
 *              players:[{userId:1, status:1},{userId:1, status:2}],
 *              ttlInSecs:60
 * }
 * </pre>
 *
 * ttlinsecs 消息的过期时间
 */
@JsonClass(generateAdapter = true)
@Keep
data class ChatMemberMessage(
    val masterUserId: String,
    val noticeType: Int,
    val channelStatus: Int,
    val players: List<Player>,
    val ttlInSecs: Int
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class Player(
        val userId: String,
        var status: Int,
        var roleType: Int
    ) {
        fun isMaster(): Boolean {
            return roleType == 1
        }

        /**
         * isOn and isOff are both false for any status other than 1 or 2.
         */
        fun isOn(): Boolean {
            return status == 1
        }

        fun isOff(): Boolean {
            return status == 2
        }
    }
}
