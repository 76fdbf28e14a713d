/*
 * Wraps one Agora RtmClient for peer-to-peer text messages. The expected order is init, then
 * login, then sendMessage, then logout or destroy; before init, every call does nothing because
 * rtmClient is null. Connection changes and incoming messages go from the listener object to each
 * registered ConnectionListener. Results of the asynchronous login, send and logout calls go to an
 * optional ResultCallback2, which receives a fixed fallback code when the SDK gives no ErrorInfo.
 */
package com.liulishuo.alix.realtime

import android.content.Context
import android.util.Log
import com.liulishuo.alix.AlixLogger
import com.liulishuo.alix.internal.AlixHolder
import com.liulishuo.alix.rtc.ConnectionListener
import com.liulishuo.alix.realtime2.ResultCallback2
import com.liulishuo.alix.storage.CacheDirs
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import io.agora.rtm.RtmStatusCode
import io.agora.rtm.SendMessageOptions
import java.util.concurrent.CopyOnWriteArraySet

/**
 * RTM manager
 */
internal class RtmChatManager {
  private val tag = "AgoraRealTimeMessage"
  private var rtmClient: RtmClient? = null
  /**
   * A copy-on-write set means a listener can be added or removed while a callback is iterating
   * over the set.
   */
  private val listeners: CopyOnWriteArraySet<ConnectionListener> = CopyOnWriteArraySet()

  // RTM listener
  private val listener = object : RtmClientListener {
    override fun onConnectionStateChanged(state: Int, reason: Int) {
      // Aborted is reported to listeners as onDisconnected; states other than these three are
      // ignored.
      when (state) {
        RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED -> {
          Log.d(tag, "abort")
          AlixLogger.trackPairs(tag, "connnection_state_aborted")
          listeners.forEach {
            it.onDisconnected()
          }
        }

        RtmStatusCode.ConnectionState.CONNECTION_STATE_RECONNECTING -> {
          Log.d(tag, "connnecting")
          AlixLogger.trackPairs(tag, "connnecting")
          listeners.forEach {
            it.onReconnecting()
          }
        }

        RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED -> {
          Log.d(tag, "connected")
          AlixLogger.trackPairs(tag, "connnection_state_connected")
          listeners.forEach {
            it.onConnected()
          }
        }
      }
    }

    override fun onMessageReceived(message: RtmMessage?, peerId: String) {
      AlixLogger.trackPairs(
          tag,
          "onMessageReceived",
          "peerId" to peerId,
          "text" to message?.text
      )
      // A null message is logged and then dropped; listeners receive only its text and the sender
      // id.
      if (message != null) {
        listeners.forEach {
          it.onMessageReceived(message.text, peerId)
        }
      }
    }

    // Peer status changes and token expiry are tracked and not forwarded to listeners.
    override fun onPeersOnlineStatusChanged(peersOnlineStatus: MutableMap<String, Int>?) {
      AlixLogger.trackPairs(
          tag,
          "onPeersOnlineStatusChanged"
      )
    }

    override fun onTokenExpired() {
      AlixLogger.trackPairs(
          tag,
          "onTokenExpired"
      )
    }
  }

  /**
   * Destroy RTM object
   */
  fun destroy() {
    Log.d(tag, "destroy")
    AlixLogger.trackPairs(tag, "Destroy")
    // With a null callback, the result of the logout is only logged. release runs right after the
    // logout request is made, without waiting for its result.
    logout(null)
    rtmClient?.release()
    rtmClient = null
  }

  /**
   * Initialization
   */
  fun init(context: Context, callback: ResultCallback2?): Boolean {
    Log.d(tag, "init")
    AlixLogger.trackPairs(tag, "init")
    try {
      rtmClient = RtmClient.createInstance(context, AlixHolder.envConfig.appId, listener)
      rtmClient?.setLogFile(CacheDirs.getRtmLogPath())
      return true
    } catch (e: java.lang.Exception) {
      Log.d(tag, "init exception: ${e.message}")
      AlixLogger.trackImmediatePairs(
          tag,
          "init_error",
          "msg" to e.message
      )
      // The callback is used only on failure; on success init returns true and leaves the callback
      // untouched. A null exception message becomes the string "null" through toString().
      callback?.onFailure(100001, e.message.toString())
    }
    return false
  }

  /**
   * Add listener
   */
  fun addListener(realTimeMessageEventListener: ConnectionListener) {
    listeners.add(realTimeMessageEventListener)
  }

  /**
   * Send message
   */
  fun sendMessage(receiverId: String, message: String, callback: ResultCallback2?) {
    Log.d(tag, "sendMessage,  receiverId: $receiverId, message: $message")
    AlixLogger.trackPairs(
        tag,
        "sendMessage",
        "receiverId" to receiverId,
        "message" to message
    )

    // With no client, rtmMessage is null and the safe call skips sendMessageToPeer, so the
    // callback is never invoked.
    val rtmMessage: RtmMessage? = rtmClient?.createMessage()
    rtmMessage?.text = message

    rtmClient?.sendMessageToPeer(receiverId, rtmMessage, SendMessageOptions(),
        object : ResultCallback<Void> {
          override fun onSuccess(void: Void?) {
            Log.d(tag, "sendMessage success")
            AlixLogger.trackPairs(tag, "sendMessage_success")
            callback?.onSuccess()
          }

          override fun onFailure(info: ErrorInfo?) {
            Log.d(tag, "sendMessage failure: ${info?.errorCode}")
            AlixLogger.trackImmediatePairs(
                tag,
                "sendMessage_fail",
                "error_code" to info?.errorCode,
                "msg" to info?.errorDescription
            )
            // A null ErrorInfo yields onFailure(100004, ""); otherwise the SDK's own code and
            // description are passed through.
            callback?.onFailure(
                info?.errorCode ?: 100004,
                info?.errorDescription ?: ""
            )
          }
        })
  }

  /**
   * Login to RTM server
   */
  fun login(callback: ResultCallback2?) {
    val logger = AlixLogger
    logger.trackPairs(tag, "startRtm")

    // A missing delegate or a null client id both become "", which fails with code 100005 before
    // the SDK is called.
    val userId = AlixHolder.userInfoDelegate?.getClientId() ?: ""
    if (userId.isEmpty()) {
      Log.d(tag, "startRtm,  userId cannot be empty")
      logger.trackPairs(tag, "userid_empty")
      callback?.onFailure(100005, "")
      return
    } else {
      Log.d(tag, "startRtm,  userId: $userId")
      logger.trackPairs(
          tag,
          "startRtm",
          "userId" to userId
      )
    }

    rtmClient?.login(null, userId, object : ResultCallback<Void> {
      override fun onSuccess(void: Void?) {
        Log.d(tag, "login success")
        logger.trackPairs(tag, "startRtm_onSuccess")
        callback?.onSuccess()
      }

      override fun onFailure(info: ErrorInfo?) {
        Log.d(tag, "login failure: ${info?.errorCode}")
        logger.trackImmediatePairs(tag, "startRtm_fail",
            "code" to info?.errorCode,
            "msg" to info?.errorDescription
        )
        // The fallback code 100002 separates a login failure without ErrorInfo from the send and
        // logout fallbacks.
        callback?.onFailure(
            info?.errorCode ?: 100002,
            info?.errorDescription ?: ""
        )
      }
    })
  }

  /**
   *  Logout RTM server
   */
  fun logout(callback: ResultCallback2?) {
    Log.d(tag, "stopRtm")
    AlixLogger.trackPairs(tag, "stopRtm")

    // As with sendMessage, a null client means the callback never fires.
    rtmClient?.logout(object : ResultCallback<Void> {
      override fun onSuccess(void: Void?) {
        Log.d(tag, "logout success")
        AlixLogger.trackPairs(tag, "logout_rtm_success")
        callback?.onSuccess()
      }

      override fun onFailure(info: ErrorInfo?) {
        Log.d(tag, "logout failure: ${info?.errorCode}")
        AlixLogger.trackImmediatePairs(
            tag,
            "logout_rtm_fail",
            "errorCode" to info?.errorCode,
            "errorMsg" to info?.errorDescription
        )
        // The fallback code for logout is 100003.
        callback?.onFailure(
            info?.errorCode ?: 100003,
            info?.errorDescription ?: ""
        )
      }
    })
  }

  /**
   * Remove listener
   */
  fun removeListener(realTimeMessageEventListener: ConnectionListener) {
    listeners.remove(realTimeMessageEventListener)
  }
}
