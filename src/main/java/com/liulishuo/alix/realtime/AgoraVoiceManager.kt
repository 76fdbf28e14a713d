/*
 * Wraps one Agora RtcEngine for a voice call. init creates and configures the engine with the app
 * id from AlixHolder, joinChannel and leaveChannel drive the call, and destroy tears it down.
 * Engine callbacks arrive in the handler object, which passes each of them on to every registered
 * AgoraEventListener and logs most of them through AlixLogger. Calls must follow init, because
 * every engine call goes through the nullable rtcEngine reference, which quietly does nothing
 * while the reference is null.
 */
package com.liulishuo.alix.realtime

import android.content.Context
import android.util.Log
import com.liulishuo.alix.AlixLogger
import com.liulishuo.alix.internal.AlixHolder
import com.liulishuo.alix.rtc.AgoraEventListener
import com.liulishuo.alix.storage.CacheDirs
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import java.util.concurrent.CopyOnWriteArraySet

/**
 * RTC manager
 */
internal class AgoraVoiceManager {
  private val tag = "AgoraRealTimeVoice"
  // RTC engine object
  private var rtcEngine: RtcEngine? = null

  /**
   * A copy-on-write set lets each forEach in the handler walk a snapshot, so adding or removing a
   * listener during a callback, even from another thread, does not throw; adding the same listener
   * twice keeps one entry.
   */
  private val listeners: CopyOnWriteArraySet<AgoraEventListener> = CopyOnWriteArraySet()

  // RTC event handler
  private val handler = object : IRtcEngineEventHandler() {
    override fun onConnectionLost() {
      listeners.forEach {
        it.onConnectionLost()

      }
      AlixLogger.trackPairs(
          tag,
          "onConnectionLost"
      )
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
      AlixLogger.trackPairs(
          tag,
          "onConnectionStateChanged",
          "state" to state,
          "reason" to reason
      )
      // Only the connected and reconnecting states reach listeners; every other state is logged
      // and nothing more.
      when (state) {
        Constants.CONNECTION_STATE_CONNECTED -> {
          listeners.forEach {
            it.onConnected()
          }
        }

        Constants.CONNECTION_STATE_RECONNECTING -> {
          listeners.forEach {
            it.onReconnecting()

          }
        }
      }
    }

    override fun onError(error: Int) {
      listeners.forEach {
        it.onError(error)

      }
      AlixLogger.trackPairs(
          tag,
          "onError",
          "error" to error
      )
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
      listeners.forEach {
        it.onJoinChannelSuccess(channel, uid, elapsed)
      }
      AlixLogger.trackPairs(
          tag,
          "onJoinChannelSuccess"
      )
    }

    override fun onLeaveChannel(stats: RtcStats?) {
      listeners.forEach {
        it.onLeaveChannel(stats)
      }
      AlixLogger.trackPairs(
          tag,
          "onLeaveChannel"
      )
    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
      listeners.forEach {
        it.onRejoinChannelSuccess(channel, uid, elapsed)
      }
      AlixLogger.trackPairs(
          tag,
          "onRejoinChannelSuccess"
      )
    }

    override fun onRtcStats(stats: RtcStats?) {
      // Forwarded without a tracking call, unlike the other handler callbacks.
      super.onRtcStats(stats)
      listeners.forEach {
        it.onRtcStats(stats)

      }
    }

    override fun onWarning(warn: Int) {
      listeners.forEach {
        it.onWarning(warn)
      }
      AlixLogger.trackPairs(
          tag,
          "onWarning",
          "warn" to warn
      )
    }
  }

  /**
   * Destroy RTC object
   */
  fun destroy() {
    AlixLogger.trackPairs(tag, "destroy")
    // Leaving first sends the leave request while the engine still exists; leaveChannel catches
    // its own exceptions, so destroy continues either way.
    leaveChannel()
    RtcEngine.destroy()
    // Clearing the reference turns later join and leave calls into no-ops until init runs again.
    rtcEngine = null
  }

  /**
   * Initialization
   */
  fun init(context: Context): Boolean {
    AlixLogger.trackPairs(tag, "init")
    try {
      val appId = AlixHolder.envConfig.appId
      // The handler is registered here, so every engine event from this point on reaches the
      // listener set.
      rtcEngine = RtcEngine.create(context, appId, handler)
      // Communication mode
      rtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)

      // Default audio profile with audio scenario 3
      rtcEngine?.setAudioProfile(
          Constants.AUDIO_PROFILE_DEFAULT,
          3
      )
      // Force the output to speaker
      rtcEngine?.setDefaultAudioRoutetoSpeakerphone(true)
      rtcEngine?.setLogFile(CacheDirs.getRtcLogPath())
      // If a setter below create throws, rtcEngine stays assigned even though init returns false.
      return true
    } catch (e: Exception) {
      AlixLogger.trackPairs(
          tag,
          "init_error",
          "msg" to e.message
      )
      Log.e(tag, "init failure: ${e.message}")
    }
    return false
  }

  fun joinChannel(channelName: String, uid: Int) {
    AlixLogger.trackPairs(
        tag,
        "joinChannel",
        "channelName" to channelName,
        "userId" to uid
    )
    try {
      // Synchronous failures are caught below; results that arrive later come through the
      // handler's onError or onJoinChannelSuccess.
      rtcEngine?.joinChannel("", channelName, "", uid)
    } catch (e: java.lang.Exception) {
      AlixLogger.trackImmediatePairs(
          tag,
          "joinChannel_error",
          "channelName" to channelName,
          "userId" to uid,
          "error" to e.message
      )
    }
  }

  /**
   * Leave channel
   */
  fun leaveChannel() {
    AlixLogger.trackPairs(
        tag,
        "leaveChannel"
    )
    try {
      rtcEngine?.leaveChannel()
    } catch (e: java.lang.Exception) {
      AlixLogger.trackImmediatePairs(tag, "leaveChannel_fail", "msg" to e.message)
    }
  }

  fun addListener(realTimeVoiceEventListener: AgoraEventListener) {
    listeners.add(realTimeVoiceEventListener)
  }

  fun removeListener(realTimeVoiceEventListener: AgoraEventListener) {
    listeners.remove(realTimeVoiceEventListener)
  }
}
