/*
 * Wraps one Agora voice room for the view model by pairing an RTC engine for audio with an RTM
 * client and channel for messages and shared channel attributes. initEngine must run first, since
 * every other method goes through the nullable engine and client and does nothing while they are
 * null. join logs in to RTM and, only after that succeeds, joins the RTM channel and then
 * configures and joins RTC. Incoming messages and attribute changes pass per-type and per-key
 * timestamp filters before reaching handlers registered by callers, and volume reports feed the
 * view model. quit leaves both services and destroy releases them.
 */
package com.liulishuo.supra.bar.agora

import android.content.Context
import com.liulishuo.supra.bar.BarLogger
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.desk.viewmodel.ChannelViewModel
import com.liulishuo.supra.bar.listener.ChatBarListener
import com.liulishuo.supra.bar.rtm.RtcEngineEventAdapter
import com.liulishuo.supra.bar.rtm.RtmChannelListenerAdapter
import com.liulishuo.supra.bar.rtm.RtmClientListenerAdapter
import com.liulishuo.supra.bar.model.ChatActionSync
import com.liulishuo.supra.bar.model.ChatMessage
import com.liulishuo.supra.bar.model.StatusFilter
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.extension.subscribeSafely
import com.liulishuo.supra.center.moshi.applyBySafe
import com.liulishuo.supra.center.thread.SchedulerProvider
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.models.ChannelMediaOptions
import io.agora.rtm.ChannelAttributeOptions
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmMessage
import io.agora.rtm.jni.CONNECTION_STATE
import io.reactivex.Completable

private const val TAG = "AgoraChannel"

class AgoraChannel(
        private val viewModel: ChannelViewModel,
        private val channelId: String,
        private val uid: Long
) : ChatBarListener {

    /**
     * Set by initEngine and set back to null by leaveRtcChannel, after which every audio method
     * here becomes a no-op.
     */
    private var rtcEngine: RtcEngine? = null

    // 异步set进来，需要加volatile
    @Volatile
    private var rtmClient: RtmClient? = null

    /**
     * Created only inside the RTM login success callback in join, so sendMessage silently does
     * nothing before then.
     */
    private var rtmChannel: RtmChannel? = null

    // 需要记录当前频道最新的消息时间戳，以防旧消息覆盖新消息
    private val attributeListeners = mutableMapOf<String, (value: String, updated: Boolean) -> Unit>()
    /**
     * Keyed by message type; a later addMessageListener for the same type replaces the earlier
     * handler.
     */
    private val messageHandlers = mutableMapOf<Int, (ChatMessage) -> Unit>()
    /**
     * Keyed by the type of the action payload, not by the outer message type.
     */
    private val actionHandlers = mutableMapOf<Int, (ChatActionSync) -> Unit>()
    /**
     * Last lastUpdateTs accepted per attribute key; an attribute whose timestamp is not newer than
     * this is dropped.
     */
    private var attributeUpdateTimestamps = mutableMapOf<String, Long>()
    /**
     * Last actionAtInUsec handled per ordered message type; a missing entry counts as 0.
     */
    private var messageTimestamps = mutableMapOf<Int, Long>()
    /**
     * Types registered as ordered; entries are only ever added, so a type stays ordered for the
     * life of this object, and registering it twice adds a duplicate without changing behaviour.
     */
    private val orderedMessageTypes = mutableListOf<Int>()

    /**
     * Receives RTM channel callbacks once join passes it to createChannel; its handleAttributes is
     * also reused by fetchChannelAttributes.
     */
    private val rtmEventListener = object : RtmChannelListenerAdapter() {
        override fun onMessageReceived(message: RtmMessage?, member: RtmChannelMember?) {
            // 收到消息的处理逻辑
            try {
                BarLogger.instance.log(TAG, "channelId=$channelId" + ":onMessageReceived: ${message?.text}")
                // When parsing yields null, nothing below runs and the message is dropped.
                val chatMessage = message?.text.applyBySafe<ChatMessage>()

                if (chatMessage != null) {
                    // Round and seq are copied from every parsed message, including ones the
                    // ordering check below then discards as stale.
                    viewModel.deskChannelInfo.roundNumber = chatMessage.round
                    viewModel.deskChannelInfo.seq = chatMessage.seq

                    if (orderedMessageTypes.contains(chatMessage.type)) {
                        val actionAt = chatMessage.actionAtInUsec.toLong()
                        // Strictly newer only: with a stored 500, a message at 400 or 500 is
                        // dropped and one at 600 is handled and becomes the new mark. The mark is
                        // written after the handler, so a handler that throws leaves it unchanged
                        // and the same timestamp is accepted again.
                        if (actionAt > (messageTimestamps[chatMessage.type] ?: 0L)) {
                            handleMessage(chatMessage)

                            messageTimestamps[chatMessage.type] = actionAt
                        }
                    } else {
                        handleMessage(chatMessage)
                    }
                }
            } catch (e: Throwable) {
                BarLogger.instance.logThrowable(TAG, e, "onAttributesUpdated fail")
            }
        }

        // Routes to actionHandlers by the payload's own type, or to messageHandlers by message
        // type; an unregistered type or a missing action payload is ignored.
        private fun handleMessage(chatMessage: ChatMessage) {
            // type 3 carries an action sync payload
            if (chatMessage.type == 3) {
                chatMessage.actionMsg?.run {
                    actionHandlers[type]?.invoke(this)
                }
            } else {
                messageHandlers[chatMessage.type]?.invoke(chatMessage)
            }
        }

        // Shared by live updates (updated = true) and full fetches (updated = false); because of
        // the per-key timestamp filter, a fetch only delivers attributes changed since they were
        // last seen.
        fun handleAttributes(attributes: List<RtmChannelAttribute>?, updated: Boolean) {
            try {
                attributes?.forEach { att ->
                    if (att.lastUpdateTs <= (attributeUpdateTimestamps[att.key] ?: 0L)) {
                        return@forEach
                    }

                    BarLogger.instance.log(TAG, "channelId=$channelId" + ":onAttributesUpdated item: $att")
                    // A listener fires when its key is a prefix of the attribute key, so one
                    // registered for "ab" receives both "ab" and "abc", and several listeners can
                    // fire for one attribute.
                    attributeListeners.forEach { (key, listener) ->
                        if (key == att.key || att.key.startsWith(key)) {
                            listener.invoke(att.value, updated)
                        }
                    }

                    // Recorded only after all listeners return; if one throws, the catch below
                    // ends the whole batch and this key stays unrecorded.
                    attributeUpdateTimestamps[att.key] = att.lastUpdateTs
                }
            } catch (e: Throwable) {
                BarLogger.instance.logThrowable(TAG, e, "onAttributesUpdated fail")
            }
        }

        override fun onAttributesUpdated(attributes: List<RtmChannelAttribute>?) {
            handleAttributes(attributes, true)
        }

        override fun onMemberCountUpdated(count: Int) {
            viewModel.deskChannelInfo.userCount = count
        }
    }

    private val rtcEventHandler = object : RtcEngineEventAdapter() {
        override fun onAudioVolumeIndication(
                speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?,
                totalVolume: Int
        ) {
            // Volume reports are ignored unless the channel status matches StatusFilter.CHECKER.
            if (StatusFilter.CHECKER.matches(viewModel.channelStatus)) {
                speakers?.forEach { info ->
                    // uid 0 stands for the local user
                    if (info.uid == 0) {
                        viewModel.durationManager.onVolumeChanged(info.volume)
                    }

                    // Every speaker, the local one included, is passed on with its uid and volume.
                    viewModel.onUserSpeaking(info.uid, info.volume)
                }
            }
        }
    }

    /**
     * Must precede join, since it creates both SDK objects every other method relies on;
     * exceptions from creation propagate to the caller as declared.
     */
    @Throws(Exception::class)
    fun initEngine(context: Context, appId: String) {
        rtcEngine = RtcEngine.create(context, appId, rtcEventHandler)

        rtmClient = RtmClient.createInstance(context, appId, object : RtmClientListenerAdapter() {
            // Kept by the listener so each callback can compare against the previous state.
            private var lastConnectionState: Int? = null

            override fun onConnectionStateChanged(state: Int, reason: Int) {
                super.onConnectionStateChanged(state, reason)

                // Only a reconnecting-to-connected transition refreshes the channel detail and
                // re-reads all attributes, so changes made while disconnected still reach the
                // listeners; the first connection after login does neither.
                if (state == CONNECTION_STATE.CONNECTION_STATE_CONNECTED.swigValue()) {
                    if (lastConnectionState == CONNECTION_STATE.CONNECTION_STATE_RECONNECTING.swigValue()) {
                        viewModel.updateChannelDetail(false)
                        fetchChannelAttributes()

                        lastConnectionState = state
                        return
                    }
                }

                // A connected-to-reconnecting transition is reported as an InternetDisconnected
                // analytics event carrying the channel, round and room type.
                if (state == CONNECTION_STATE.CONNECTION_STATE_RECONNECTING.swigValue()) {
                    if (lastConnectionState == CONNECTION_STATE.CONNECTION_STATE_CONNECTED.swigValue()) {
                        SensorsAnalytics.trackEventWithPairs("InternetDisconnected",
                                "channel_id" to viewModel.channelId,
                                "round_n" to viewModel.deskChannelInfo.roundNumber,
                                "room_type" to viewModel.channelType)
                    }
                }

                lastConnectionState = state
            }
        })
    }

    /**
     * The RTM token is used at once for login and the RTC token only inside the login success
     * callback, so a failed RTM login never reaches RTC. Does nothing if initEngine has not run.
     */
    fun join(audience: Boolean, rtcAccessToken: String, rtmAccessToken: String) {
        rtmClient?.login(rtmAccessToken, uid.toString(), object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) {
                BarLogger.instance.log(TAG, "login channelId=$channelId rtm success")
                rtmChannel = rtmClient?.createChannel(channelId, rtmEventListener)
                // The join result is only logged by JoinRtmCallback; RTC setup below continues
                // whether or not the RTM channel join succeeds.
                rtmChannel?.join(JoinRtmCallback())

                // Auto-subscribe is off for audio and video, and remote audio is also muted below,
                // so callers must unmute remote audio explicitly.
                val options = ChannelMediaOptions()
                options.apply {
                    autoSubscribeAudio = false
                    autoSubscribeVideo = false
                }

                // Local audio starts muted as well, whatever the role.
                rtcEngine?.muteLocalAudioStream(true)
                // 默认会自动订阅其他人的音频流，手动暂停订阅
                rtcEngine?.muteAllRemoteAudioStreams(true)
                rtcEngine?.setChannelProfile(1)
                rtcEngine?.setAudioProfile(Constants.AudioProfile.getValue(Constants.AudioProfile.DEFAULT), 3)
                rtcEngine?.enableAudio()
                // 启动音量提示功能
                rtcEngine?.enableAudioVolumeIndication(1000, 3, true)
                // Audience users only listen; broadcasters may also send audio.
                if (audience) {
                    rtcEngine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
                } else {
                    rtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
                }

                rtcEngine?.enableLocalAudio(true)

                // uid is narrowed from Long to Int, keeping only its low 32 bits. If the engine is
                // already gone, the callback returns without any outcome.
                val code = rtcEngine?.joinChannel(rtcAccessToken, channelId, "", uid.toInt(), options) ?: return
                // Zero means the join request was accepted; any other code is logged with its
                // description and handled as a full desk, closing the channel.
                if (code == 0) {
                    BarLogger.instance.log(TAG, "join rtc onSuccess")
                    viewModel.mayLeaveChannel()
                } else {
                    BarLogger.instance.logMessage(TAG, "join rtc error code: $code")
                    BarLogger.instance.logMessage(TAG, "join rtc error message: ${RtcEngine.getErrorDescription(code)}")
                    viewModel.showToast(R.string.bar_desk_is_full)
                    viewModel.finishChannel()
                }
            }

            // A failed RTM login ends the channel the same way as a rejected RTC join.
            override fun onFailure(error: ErrorInfo?) {
                BarLogger.instance.logMessage(TAG, "join rtm error: $error")
                viewModel.showToast(R.string.bar_desk_is_full)
                viewModel.finishChannel()
            }
        })
    }

    fun setSpeakerphoneEnabled(enabled: Boolean) {
        rtcEngine?.setEnableSpeakerphone(enabled)
    }

    fun muteAllRemoteAudio(mute: Boolean) {
        rtcEngine?.muteAllRemoteAudioStreams(mute)
    }

    /**
     * targetUserId must be a decimal number within Int range, or toInt throws
     * NumberFormatException.
     */
    fun muteRemoteAudio(targetUserId: String, mute: Boolean) {
        rtcEngine?.muteRemoteAudioStream(targetUserId.toInt(), mute)
    }

    fun muteLocalAudio(mute: Boolean) {
        rtcEngine?.muteLocalAudioStream(mute)
    }

    /**
     * Sent with no callback, so delivery failures are not reported.
     */
    fun sendMessage(data: String) {
        rtmClient?.createMessage(data)?.run {
            rtmChannel?.sendMessage(this, null)
        }
    }

    /**
     * Deletes with member notification disabled, so other members get no onAttributesUpdated for
     * it, unlike updateAttribute.
     */
    fun deleteAttribute(key: String) {
        rtmClient?.deleteChannelAttributesByKeys(channelId, listOf(key), ChannelAttributeOptions(false), DeleteAttributeCallback(key))
    }

    /**
     * If leaveChannel throws, the field keeps its value; otherwise it is cleared even though the
     * engine itself lives on until destroy.
     */
    fun leaveRtcChannel() {
        try {
            rtcEngine?.leaveChannel()
            rtcEngine = null
            BarLogger.instance.log(TAG, "channelId=$channelId" + ":rtc leaveChannel success")
        } catch (e: Throwable) {
            BarLogger.instance.logMessage(TAG, "channelId=$channelId" + ":rtc leaveChannel fail: $e")
        }
    }

    /**
     * Logs out of RTM without a callback; the client itself is kept for destroy to release.
     */
    fun quit() {
        try {
            leaveRtcChannel()
            rtmClient?.logout(null)
        } catch (e: Throwable) {
            BarLogger.instance.logMessage(TAG, "channelId=$channelId" + ":quit fail: $e")
        }
    }

    /**
     * RtcEngine.destroy is static and tears down the SDK engine. The RTM client is released on the
     * single scheduler after the field is cleared, so concurrent callers see null instead of a
     * released client.
     */
    fun destroy() {
        RtcEngine.destroy()

        Completable.fromAction {
            val cli = rtmClient
            rtmClient = null
            cli?.release()
        }.subscribeOn(SchedulerProvider.singleScheduler()).subscribeSafely()
    }

    /**
     * Writes a single key with member notification enabled, so peers receive it through
     * onAttributesUpdated. Before initEngine it does nothing and calls neither callback.
     */
    override fun updateAttribute(key: String, json: String, failCallBack: (() -> Unit)?, successCallBack: (() -> Unit)?) {
        val list: List<RtmChannelAttribute> = listOf(RtmChannelAttribute(key, json))
        rtmClient?.addOrUpdateChannelAttributes(
                channelId,
                list, ChannelAttributeOptions(true),
                UpdateAttributeCallback(failCallBack, key, successCallBack)
        )
    }

    /**
     * Registering a type again replaces its handler; ordered = true marks the type permanently, so
     * a later registration with false does not undo it.
     */
    override fun addMessageListener(type: Int, ordered: Boolean, block: (ChatMessage) -> Unit) {
        messageHandlers[type] = block
        if (ordered) {
            orderedMessageTypes.add(type)
        }
    }

    fun registerActionHandler(type: Int, block: (ChatActionSync) -> Unit) {
        actionHandlers[type] = block
    }

    fun registerAttributeListener(key: String, block: (value: String, updated: Boolean) -> Unit) {
        attributeListeners[key] = block
    }

    /**
     * The callback receives the first returned attribute's value, or null when none came back; on
     * a failed request it is never called.
     */
    fun getAttribute(key: String, callBack: (value: String?) -> Unit) {
        rtmClient?.getChannelAttributesByKeys(
                channelId,
                listOf(key),
                AttributeFetchCallback(callBack, key)
        )
    }

    /**
     * Runs after a reconnect and can be called on demand; results go through the same timestamp
     * filter with updated = false.
     */
    fun fetchChannelAttributes() {
        rtmClient?.getChannelAttributes(channelId, object : ResultCallback<List<RtmChannelAttribute>> {
            override fun onSuccess(attributes: List<RtmChannelAttribute>?) {
                rtmEventListener.handleAttributes(attributes, false)
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                BarLogger.instance.logMessage(TAG, "getChannelAttributes fail: $errorInfo")
            }
        })
    }
}
