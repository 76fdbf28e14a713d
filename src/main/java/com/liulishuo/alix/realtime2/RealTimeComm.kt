/*
 * Wraps an RTM messaging client and an RTC voice client in one process-wide object and forwards
 * their events to a single RealTimeMediaCallback. Shared flags track whether each client is
 * initialised, whether RTM is logged in, and which channel was last joined. Callers set the
 * callback with init, which also registers both listeners, then call create to initialise the
 * clients and receive onReady. After that, startRtm logs in, enterChannel joins or switches the
 * voice channel, and sendMessage sends peer messages. destroy detaches the listeners, releases
 * both clients and clears every flag, so init and create are needed again before reuse.
 */
package com.liulishuo.alix.realtime2

import android.content.Context
import android.util.Log
import com.liulishuo.alix.AlixLogger
import com.liulishuo.alix.rtc.AgoraEventListener
import com.liulishuo.alix.rtc.ConnectionListener
import com.liulishuo.alix.realtime.AgoraVoiceManager
import com.liulishuo.alix.realtime.RtmChatManager
import io.agora.rtc.IRtcEngineEventHandler
import java.lang.ref.WeakReference

object RealTimeComm {
  private val tag = "RealTimeCommService"
  private val rtmClient = RtmChatManager()
  private val rtcClient = AgoraVoiceManager()
  /**
   * Held weakly so this singleton does not keep the Context alive; create replaces it each time.
   */
  private var contextRef: WeakReference<Context>? = null
  private var callback: RealTimeMediaCallback? = null
  /**
   * Becomes true only when onJoinChannelSuccess reports a non-null channel, and becomes false on
   * onLeaveChannel or destroy.
   */
  private var joined = false
  /**
   * Once true, create skips re-initialising this client until destroy clears the flag.
   */
  private var rtmReady=false
  private var rtcReady=false
  /**
   * Set by StartRtmCallback on success so that later startRtm calls skip the login.
   */
  private var rtmLogged:Boolean=false
  /**
   * Holds the channel from the last join event, and enterChannel compares against it.
   */
  private var channelId = ""

  /**
   * Incoming peer messages are passed to the callback. If no callback has been set yet, the
   * message is only logged.
   */
  private val connectionListener = object : ConnectionListener.ConnectionListenerAdapter() {
    override fun onMessageReceived(message: String, peerId: String) {
      callback?.onMessageReceived(message, peerId)
      AlixLogger.trackPairs(tag, "onMessageReceived", "message" to message, "peerId" to peerId)
    }
  }

  private val agoraListener = object : AgoraEventListener.AgoraEventAdapter() {
    override fun onError(code: Int) {
      AlixLogger.trackPairs(tag, "onError", "error" to code)
      // Type 2 marks an RTC error, as RealTimeMediaCallback.onError defines it.
      callback?.onError(2, code)
    }

    override fun onReconnecting() {
      AlixLogger.trackPairs(tag, "onReConnecting")
      callback?.onReconnecting()
    }

    override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
      super.onRtcStats(stats)
      Log.d(tag, "stats: $stats")
      callback?.onStats(stats)
    }

    override fun onConnected() {
      AlixLogger.trackPairs(tag, "onConnected")
      callback?.onConnected()
    }

    override fun onWarning(warn: Int) {
      AlixLogger.trackPairs(tag, "onWarning", "warn" to warn)
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
      AlixLogger.trackPairs(tag, "onLeaveChannel")
      // Cleared here so the next enterChannel joins directly instead of comparing channel ids.
      joined = false
      callback?.onLeaveChannel()
    }

    override fun onConnectionLost() {
      AlixLogger.trackPairs(tag, "onConnectionLost")
      callback?.onConnectionLost()
    }

    /**
     * 全双工通话加入频道时
     *
     * @channel 频道Id
     * @userId userId
     * @elapsed 耗时
     */
    override fun onJoinChannelSuccess(channel: String?, userId: Int, elapsed: Int) {
      AlixLogger.trackPairs(
          tag,
          "onJoinChannelSuccess",
          "channel" to channel,
          "userId" to userId,
          "elapased" to elapsed)
      // A null channel is logged only: joined stays unchanged and no callback fires.
      if (channel != null) {
        joined = true
        channelId = channel
        callback?.onJoinChannel(channel)
      }
    }
  }

  /**
   * 初始化rtm和rtc,已成功的不再重复初始化,并回调结果
   */
  fun create(context: Context) {
    AlixLogger.trackPairs(tag, "create")

    contextRef?.clear()
    contextRef = null
    contextRef = WeakReference(context)

    //加载rtm
    if(!rtmReady) {
       // A failure is also reported through InitCallback as a type-1 error.
       rtmReady=rtmClient.init(context, InitCallback())
    }

    //加载rtc
    if(!rtcReady) {
       rtcReady=rtcClient.init(context)
    }

    // onReady(true) needs both clients. Example: RTM init succeeds but RTC returns false, so
    // onReady(false) is sent, and the next create retries only RTC.
    when (rtcReady && rtmReady) {
      true -> callback?.onReady(true)
      else -> callback?.onReady(false)
    }

  }

  /**
   * 重置,离开频道
   */
  fun reset(){
    AlixLogger.trackPairs(tag, "reset")
    // Only leaves the channel; the callback, listeners and ready flags stay in place.
    leaveChannel()
  }

  /**
   * 释放rtm和rtc并重置状态
   */
  fun destroy() {
    AlixLogger.trackPairs(tag, "destroy","currentChannelId" to channelId)

    // Fired while channelId still holds the last joined channel, before it is cleared below.
    callback?.onChannelClosed(channelId)

    // Once detached, the listeners are re-attached only by a later init.
    rtcClient.removeListener(agoraListener)
    rtmClient.removeListener(connectionListener)

    rtmClient.destroy()
    rtcClient.destroy()

    //重置flag
    channelId =""
    joined = false
    rtcReady=false
    rtmReady=false
    rtmLogged=false
  }

  /**
   * 进入频道,已在其他频道时先离开
   */
  fun enterChannel(channelName: String, optionUserId: Int) {
    AlixLogger.trackPairs(
        tag,
        "enterChannel",
        "channelName" to channelName,
        "optionUserId" to optionUserId)

    // joined changes only when the join or leave events arrive, not when these calls are made.
    if(!joined){
      rtcClient.joinChannel(channelName,optionUserId)
    }else {
      //频道相同
      if(channelName==channelId){
        AlixLogger.trackPairs(
            tag,
            "enterChannel_same",
            "channelName" to channelName,
            "optionUserId" to optionUserId)
        callback?.onJoinChannel(channelName)
      }else{
        //频道不同则leave后join
        rtcClient.leaveChannel()
        rtcClient.joinChannel(channelName, optionUserId)
        AlixLogger.trackPairs(
            tag,
            "enterChannel_changed",
            "channelName" to channelName,
            "optionUserId" to optionUserId)
      }
    }
  }

  /**
   * 设置回调并注册监听
   */
  fun init(onRealTimeMediaCallback: RealTimeMediaCallback) {
    AlixLogger.trackPairs(tag, "init")
    // Replaces any earlier callback, so only the latest one receives events.
    this.callback = onRealTimeMediaCallback
    rtcClient.addListener(agoraListener)
    rtmClient.addListener(connectionListener)
  }

  /**
   * 离开频道:
   *     1. 断开频道链接;
   *     2. 只是单纯的断开,声音回调等还保留;
   *     3. 这时候可以继续进入或者调用reset;
   *     4. 持有callback,以供回调;
   */
  fun leaveChannel() {
    AlixLogger.trackPairs(tag, "leaveChannel")
    // joined is cleared later by onLeaveChannel, not here.
    rtcClient.leaveChannel()
  }

  /**
   * 发送消息
   */
  fun sendMessage(receiverId: String, message: String, resultCallback: ResultCallback2?) {
    AlixLogger.trackPairs(
        tag,
        "sendMessage",
        "receiverId" to receiverId,
        "message" to message)

    // Wrapped so a send failure reaches both the caller and the shared callback.
    rtmClient.sendMessage(receiverId, message, SendMessageCallback(resultCallback))
  }

  /**
   * RTM登陆
   */
  fun startRtm(resultCallback: ResultCallback2?) {
    AlixLogger.trackPairs(tag, "startRtm")
    // If already logged in, the caller is told success immediately without contacting RTM.
    when (rtmLogged) {
      false -> rtmClient.login(StartRtmCallback(resultCallback))
      else-> resultCallback?.onSuccess()
    }

  }

  /**
   * Success is only logged; a failure becomes a type-1 error on the shared callback.
   */
  class InitCallback : ResultCallback2 {
    override fun onSuccess() {
      AlixLogger.trackPairs(tag, "init_success")
    }

    override fun onFailure(errorCode: Int, errorMsg: String) {
      callback?.onError(1, errorCode)
      AlixLogger.trackImmediatePairs(
          tag,
          "init_fail",
          "errorCode" to errorCode,
          "errorMsg" to errorMsg)
    }
  }

  class StartRtmCallback(private val resultCallback: ResultCallback2?) : ResultCallback2 {
    override fun onSuccess() {
      // Set before forwarding, so a startRtm called from inside the success handler
      // short-circuits.
      rtmLogged = true
      AlixLogger.trackPairs(tag, "startRtm_onSuccess")
      resultCallback?.onSuccess()
    }

    override fun onFailure(errorCode: Int, errorMsg: String) {
      // On failure the caller is notified first, then the shared callback as a type-1 error.
      resultCallback?.onFailure(errorCode, errorMsg)
      AlixLogger.trackImmediatePairs(
          tag,
          "startRtm_onFailure",
          "errorCode" to errorCode,
          "errorMsg" to errorMsg)
      callback?.onError(1, errorCode)
    }

  }

  /**
   * Reports a send result to the caller. Failures are also raised as type-1 errors on the shared
   * callback.
   */
  class SendMessageCallback(private val resultCallback: ResultCallback2?) : ResultCallback2 {
    override fun onSuccess() {
      resultCallback?.onSuccess()
      AlixLogger.trackPairs(tag, "onSuccess")
    }

    override fun onFailure(errorCode: Int, errorMsg: String) {
      Log.d(tag, "sendMessage failure")
      AlixLogger.trackImmediatePairs(tag, "nFailure")
      resultCallback?.onFailure(errorCode, errorMsg)
      callback?.onError(1, errorCode)
    }

  }
}
