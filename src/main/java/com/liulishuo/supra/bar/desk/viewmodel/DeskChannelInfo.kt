/*
 * Holds per-channel desk state. refreshMuteStatus merges the mic and audio mute flags into one
 * value. It publishes that value through muteStatus, applies it to the local audio stream and
 * writes it into this user's channel attribute.
 */
package com.liulishuo.supra.bar.desk.viewmodel

import com.liulishuo.supra.bar.model.ChatUserInfoAttribute
import com.liulishuo.supra.center.livedata.NonNullLiveData
import com.liulishuo.supra.center.moshi.fromJsonOrNull
import com.liulishuo.supra.center.moshi.toJson
import com.liulishuo.supra.center.user.UserSession

class DeskChannelInfo(deskViewModel: ChannelViewModel) {

    private val viewModel = deskViewModel

    val volumeLevel = NonNullLiveData(0)

    // 是否禁麦
    val muteStatus = NonNullLiveData(false)

    /**
     * Wall-clock milliseconds when this object was created.
     */
    val createTime = System.currentTimeMillis()

    var userCount = 0

    /** The table's number in its zone. */
    var seq = 0

    var elapsedTime: Long = 0

    var isMicMuted: Boolean = false

    var isAudioMuted: Boolean = false

    var roundNumber = 0

    var totalRounds = 0

    var isActive: Boolean = true

    fun refreshMuteStatus() {
        // Muted if either flag is set. Both must be clear to unmute.
        val mute = isMicMuted || isAudioMuted
        // postValue, so this may be called off the main thread.
        muteStatus.postValue(mute)
        viewModel.muteLocalAudioStream(mute)
        val attributeKey = "sup-userinfo-${UserSession.getUserId()}"
        // Read-modify-write on this user's attribute. If the stored JSON is missing or can't be
        // parsed, a fresh ChatUserInfoAttribute for the current user is used. Otherwise the other
        // stored fields are kept and only isMute changes.
        viewModel.getAttribute(attributeKey) {
            var attributeInfo = it.fromJsonOrNull<ChatUserInfoAttribute>()
            if (attributeInfo == null) {
                attributeInfo = ChatUserInfoAttribute(UserSession.getUserId())
            }
            attributeInfo.isMute = mute
            viewModel?.updateAttribute(attributeKey, attributeInfo.toJson())
        }
    }
}
