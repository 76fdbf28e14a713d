/*
 * Keeps one WebSocket metrics builder for each handshake key and fills it with the connection's
 * url, ip, proxy flag and built handshake, plus error details when there are any. A session is
 * created the first time its key is seen, and the map keeps keys in insertion order.
 * recordHandshake is synchronized, so callers on different threads cannot race on the shared map.
 */
package com.liulishuo.thanossdk.network

import thanos.WebSocketHandshake
import thanos.WebSocketMetrics
import thanos.WebSocketTransactionMetrics

object HandshakeMetricsRegistry {
    private val sessions: MutableMap<String, SessionMetrics> = LinkedHashMap<String, SessionMetrics>()
    @Synchronized
    fun recordHandshake(
        sendSecValue: String,
        url: String,
        ip: String,
        isProxyConnection: Boolean,
        builder: WebSocketHandshake.Builder,
        errorType: WebSocketMetrics.ErrorType?,
        errorCode: String?
    ) {
        // Repeated calls with the same key write into the same builder, so later values replace
        // earlier ones.
        val session = sessions.getOrPut(sendSecValue) { SessionMetrics() }
        session.getMetrics().url(url).ip(ip).shake_hands(builder.build())
            .is_proxy_connection(isProxyConnection)
        // A null errorType or NONE leaves untouched any error fields that an earlier call for the
        // same key already set.
        if (errorType != null) {
            if (errorType != WebSocketMetrics.ErrorType.NONE) {
                session.getMetrics().error_code(errorCode).error_type(errorType)
            }
        }
    }

    /**
     * Holds the metrics builder for one handshake key.
     */
    private class SessionMetrics {
        private val transactions: MutableMap<Int?, WebSocketTransactionMetrics.Builder> =
            LinkedHashMap<Int?, WebSocketTransactionMetrics.Builder>()

        private val metrics: WebSocketMetrics.Builder = WebSocketMetrics.Builder()

        fun getMetrics(): WebSocketMetrics.Builder = metrics
    }
}
