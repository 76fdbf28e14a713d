/*
 * Desk view model for topic rounds. loadMaterial fetches a picked material from channelService and
 * publishes it through materialInfo. A listener on the "sup-current-material" channel attribute
 * parses each new value, resets the tip index, posts the material to attributeState and, for
 * non-audience members, sends an analytics event. When the round's time ends, only the master
 * starts the vote. reset clears the material and sets chatLeftTime back to 600.
 */
package com.liulishuo.supra.bar.desk.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.liulishuo.supra.bar.BarLogger
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.model.ChatEvent
import com.liulishuo.supra.bar.model.ChatMaterialAttribute
import com.liulishuo.supra.center.moshi.fromJsonOrNull
import com.liulishuo.supra.center.track.SensorsAnalytics

class DeskTopicViewModel(
    lifecycleOwner: LifecycleOwner,
    eventId: Int,
    zoneId: Int,
    channelId: Int,
    channelType: Int,
    eventExtra: ChatEvent.Extra
) : DeskViewModel(lifecycleOwner, eventId, zoneId, channelId, channelType, eventExtra) {

    val materialInfo = TipCarousel(this)

    private fun addMaterialAttributeListener() {
        // Values that fail to parse are dropped without any state change.
        client.registerAttributeListener("sup-current-material") { new, _ ->
            new.fromJsonOrNull<ChatMaterialAttribute>()?.also {
                // New material starts again from its first tip.
                materialInfo.tipIndex = 0
                materialInfo.attributeState.postValue(it)
                // Audience members don't send the content-start event.
                if (!isAudience) {
                    SensorsAnalytics.trackEventWithPairs(
                        "SupraLiveroomContentStart",
                        "content_name" to it.topic?.title,
                        "round_n" to deskChannelInfo.roundNumber,
                        "is_owner" to isMasterLog,
                        "channel_id" to channelId,
                        "users_number" to memberCount,
                        "join_status" to isAudienceLog,
                        "room_type" to channelType
                    )
                }
            }
        }
    }

    override fun initChannelListener() {
        // The base listeners are set up before the material listener is added.
        super.initChannelListener()
        addMaterialAttributeListener()
    }

    override fun leftTimeEnd() {
        // Only the master calls startVote, so one client starts the vote instead of all of them.
        if (isMaster) {
            startVote()
        }
    }

    fun loadMaterial() {
        // On success, publishes the picked item's id, type and content topic, then shows a success
        // toast. On failure, logs the error and shows a failure toast. The subscription is
        // registered with addDisposable.
        val disposable = channelService.getPickMaterial(eventId, zoneId)
            .map { it.item }
            .subscribe({
                materialInfo.publishAttribute(ChatMaterialAttribute(it.id, it.type, it.extra.contentTopic))
                showToast(R.string.bar_desk_topic_change_success)
            }, { e ->
                BarLogger.logThrowable("DeskTopicViewModel", e, "pickTopic fail")
                showToast(R.string.bar_desk_topic_change_fail)
            })
        addDisposable(disposable)
    }

    fun reset() {
        // Posting null clears the current material for observers.
        materialInfo.attributeState.postValue(null)
        chatLeftTime.setValue(600)
    }

}
