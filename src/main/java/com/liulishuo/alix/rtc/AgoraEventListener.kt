/*
 * Defines the callbacks through which RTC engine events reach a listener: connection state
 * changes, error and warning codes, channel join, rejoin and leave, and statistics. A listener
 * either implements them all or extends the nested no-op adapter.
 */
package com.liulishuo.alix.rtc

import io.agora.rtc.IRtcEngineEventHandler

/**
 * The RTC engine's events as AgoraVoiceManager hands them on.
 */
interface AgoraEventListener {
    fun onConnected()

    fun onConnectionLost()

    fun onReconnecting()

    fun onError(code: Int)

    fun onWarning(warn: Int)

    /**
     * channel is nullable, so implementations check it before use.
     */
    fun onJoinChannelSuccess(channel: String?, userId: Int, elapsed: Int)

    fun onRejoinChannelSuccess(channel: String?, userId: Int, elapsed: Int)

    /**
     * stats is nullable here and in onRtcStats, so implementations check it before reading its
     * fields.
     */
    fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?)

    fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?)

    /** Ignores every event, so a listener overrides only the ones it needs. */
    open class AgoraEventAdapter : AgoraEventListener {
        override fun onConnected() {}

        override fun onConnectionLost() {}

        override fun onReconnecting() {}

        override fun onError(code: Int) {}

        override fun onWarning(warn: Int) {}

        override fun onJoinChannelSuccess(channel: String?, userId: Int, elapsed: Int) {}

        override fun onRejoinChannelSuccess(channel: String?, userId: Int, elapsed: Int) {}

        override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {}

        override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {}
    }
}
