/*
 * Lists the events RealTimeComm delivers: readiness after create, typed errors, RTC connection
 * state, RTM peer messages, channel join and leave, call stats, and channel closure on destroy.
 * EmptyRealTimeMediaCallback gives empty bodies for all but onError, onMessageReceived and
 * onJoinChannel, which subclasses still have to implement.
 */
package com.liulishuo.alix.realtime2

import io.agora.rtc.IRtcEngineEventHandler

interface RealTimeMediaCallback {
  /**
   * 初始化rtm,rtc后回调
   *
   * @ready 是否初始化成功
   */
  fun onReady(ready: Boolean)

  /**
   * RTM或RTC出错
   *
   * @type 错误类型 1为RTM错误,2为RTC错误
   * @errorCode 错误码
   */
  fun onError(type: Int, errorCode: Int)

  /**
   * 连接成功
   */
  fun onConnected()

  /**
   * 连接丢失
   */
  fun onConnectionLost()

  /**
   * 正在重连
   */
  fun onReconnecting()

  /**
   * RTM消息回调
   */
  fun onMessageReceived(message: String, peerId: String)

  /**
   * 通话进入回调
   *
   * @channel 频道id
   */
  fun onJoinChannel(channel: String)

  /**
   * 通话断开
   */
  fun onLeaveChannel()

  /**
   * 通话质量回调
   */
  fun onStats(stats: IRtcEngineEventHandler.RtcStats?)

  /**
   * @channel 频道Id
   */
  fun onChannelClosed(channel: String)

  abstract class EmptyRealTimeMediaCallback : RealTimeMediaCallback {
    override fun onReady(ready: Boolean) {
    }

    override fun onConnectionLost() {
    }

    override fun onReconnecting() {
    }

    override fun onLeaveChannel() {
    }

    override fun onChannelClosed(channel: String) {
    }

    override fun onConnected() {
    }

    // stats may be null, because the RTC listener passes it through unchanged.
    override fun onStats(stats: IRtcEngineEventHandler.RtcStats?) {
    }
  }
}
