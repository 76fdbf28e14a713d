/*
 * A typed chat action from a peer user, optionally naming a target user.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatActionSync(val peerUserId: String, val targetUserId: String?, val type: Int)
