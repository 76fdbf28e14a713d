/*
 * Gives the RTC engine an event handler that only logs its callbacks: errors go to error level
 * with the engine's description of the code, and the other events go to debug level. Because the
 * class is open, a subclass can override the callbacks it needs and keep the logging for the rest,
 * unless its override skips the call to super.
 */
package com.liulishuo.supra.bar.rtm

import com.liulishuo.supra.bar.BarLogger

import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

open class RtcEngineEventAdapter : IRtcEngineEventHandler() {

  override fun onActiveSpeaker(uid: Int) {
    BarLogger.log("RtcEngineEventAdapter", "onActiveSpeaker:" + uid)
  }

  override fun onError(code: Int) {
    // The numeric code is turned into the engine's own text so the log can be read without looking
    // the code up.
    val description = RtcEngine.getErrorDescription(code)
    BarLogger.logMessage("RtcEngineEventAdapter", "onError code $code message $description")
  }

  override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
    BarLogger.log("RtcEngineEventAdapter", "onJoinChannelSuccess channel $channel uid $uid")
  }

  /**
   * The call statistics are ignored, so only the fact of leaving is logged.
   */
  override fun onLeaveChannel(stats: RtcStats?) {
    BarLogger.log("RtcEngineEventAdapter", "local user leaveChannel!")
  }

  override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
    BarLogger.log("RtcEngineEventAdapter", "onRemoteAudioStateChanged->$uid, state->$state, reason->$reason")
  }

  override fun onUserJoined(uid: Int, elapsed: Int) {
    BarLogger.log("RtcEngineEventAdapter", "user $uid joined!")
  }

  override fun onUserOffline(uid: Int, reason: Int) {
    BarLogger.log("RtcEngineEventAdapter", "user $uid offline! reason:$reason")
  }
}
