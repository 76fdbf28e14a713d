/*
 * Supplies an OkHttp EventListener.Factory that gives each call either a WebSocket-handshake
 * listener or an HTTP listener, chosen from the request headers; clearHttpListeners forwards to
 * HttpEventListener.
 */
package com.liulishuo.thanossdk.network

import okhttp3.Call
import okhttp3.EventListener

class ThanosEventListeners {

    companion object {

        private val TAG = "ThanosEventListener"

        val factory: EventListener.Factory
            get() = RoutingEventListenerFactory

        fun clearHttpListeners() {
            HttpEventListener.clearListeners()
        }

        private object RoutingEventListenerFactory : EventListener.Factory {
            override fun create(call: Call): EventListener {
                val request = call?.request()
                // Header values are compared exactly, so a request sending "Connection: upgrade"
                // in lower case is routed to the HTTP listener.
                val isHandshakeCall = request != null && request.header("Upgrade") == "websocket" && request.header("Connection") == "Upgrade"
                return when {
                    isHandshakeCall -> WebSocketEventListener.createListener(call)
                    else -> HttpEventListener.createEventListener(call)
                }
            }
        }
    }
}
