/*
 * Implements every RtmClientListener callback, so an open subclass needs to override only the
 * events it cares about. Connection state changes and received peer messages are logged at debug
 * level. The file, image, media progress, peer status and token expiry callbacks have empty
 * bodies.
 */
package com.liulishuo.supra.bar.rtm

import com.liulishuo.supra.bar.BarLogger

import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage

open class RtmClientListenerAdapter : RtmClientListener {

  override fun onConnectionStateChanged(state: Int, reason: Int) {
    BarLogger.log("RtmClientListenerAdapter", "onConnectionStateChanged:state=$state, reason=$reason")
  }

  /**
   * This callback and the other empty ones below ignore their input, so those events pass without
   * any effect unless a subclass overrides them.
   */
  override fun onFileMessageReceivedFromPeer(message: RtmFileMessage?, peerId: String?) {

  }

  override fun onImageMessageReceivedFromPeer(message: RtmImageMessage?, peerId: String?) {

  }

  override fun onMediaDownloadingProgress(progress: RtmMediaOperationProgress?, bytes: Long) {

  }

  override fun onMediaUploadingProgress(progress: RtmMediaOperationProgress?, bytes: Long) {

  }

  override fun onMessageReceived(message: RtmMessage?, peerId: String?) {
    // The message is logged through its string form, and a null message prints as "null".
    BarLogger.log("RtmClientListenerAdapter", "onMessageReceived:$message")
  }

  override fun onPeersOnlineStatusChanged(peersStatus: MutableMap<String, Int>?) {

  }

  override fun onTokenExpired() {

  }
}
