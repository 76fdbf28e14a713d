package com.liulishuo.alix.rtc

/**
 * The RTM connection's events and the peer messages, as RtmChatManager hands them on.
 */
interface ConnectionListener {
    fun onConnected()

    fun onReconnecting()

    fun onDisconnected()

    fun onMessageReceived(message: String, peerId: String)

    /** Ignores every event, so a listener overrides only the ones it needs. */
    open class ConnectionListenerAdapter : ConnectionListener {
        override fun onConnected() {}

        override fun onReconnecting() {}

        override fun onDisconnected() {}

        override fun onMessageReceived(message: String, peerId: String) {}
    }
}
