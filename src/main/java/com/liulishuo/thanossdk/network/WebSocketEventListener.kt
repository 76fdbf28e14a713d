/*
 * Collects timing and outcome data for one WebSocket handshake call and hands it to
 * HandshakeMetricsRegistry. createListener creates a listener only when the feature flag is on and
 * the request carries a Sec-WebSocket-Key header, and it registers the listener under that key.
 * OkHttp's callbacks then fill the handshake builder with microsecond timestamps, the remote
 * address, proxy use and the response code. report sends the record only while the key is still
 * registered, and it unregisters the key.
 */
package com.liulishuo.thanossdk.network

import com.liulishuo.thanossdk.utils.Clock
import com.liulishuo.thanossdk.utils.FeatureFlags
import java.io.IOException
import java.io.InterruptedIOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Response
import thanos.WebSocketHandshake
import thanos.WebSocketMetrics

internal class WebSocketEventListener(private val sendSecValue: String) : EventListener() {

    private val handshakeBuilder: WebSocketHandshake.Builder = WebSocketHandshake.Builder()
    private var startUrl: String = ""
    private var remoteAddress: String = ""
    private var errorType: WebSocketMetrics.ErrorType = WebSocketMetrics.ErrorType.NONE
    private var usesProxy: Boolean = false
    private var failureReason: String? = null

    companion object {
        // Listeners of handshakes in progress, keyed by the Sec-WebSocket-Key request header
        private val listeners = ConcurrentHashMap<String, WebSocketEventListener>()

        fun createListener(call: Call?): EventListener {
            val shouldTrack = FeatureFlags.isWebSocketMetricsEnabled()

            if (!shouldTrack) {
                return EventListener.NONE
            }

            val secValue: String? = call?.request()?.header("Sec-WebSocket-Key")

            return secValue?.let {
                WebSocketEventListener(it).apply {
                    // A second call with the same key replaces the earlier entry in the map.
                    listeners[it] = this
                }
            } ?: EventListener.NONE
        }
    }

    fun report() {
        // Removing the key first makes report a no-op once the entry is gone, so one registration
        // yields at most one record.
        listeners.remove(sendSecValue) ?: return
        handshakeBuilder.end_timestamp_usec = Clock.getMicroSecondTime()
        HandshakeMetricsRegistry.recordHandshake(sendSecValue, startUrl, remoteAddress, usesProxy, handshakeBuilder, errorType, failureReason)
    }

    private fun orUnknown(maybeNull: String?): String = maybeNull ?: "unknown"

    private fun Long?.orZero(): Long = this ?: 0L

    override fun callFailed(call: Call, ioe: IOException) {
        failureReason = orUnknown(ioe?.toString())

        // This counts as CANCEL only when the call was canceled and the exception is not an
        // InterruptedIOException whose text contains "timeout". A canceled call failing with such
        // a timeout is NETWORK, as is any failure of a call that was not canceled.
        errorType = if (call?.isCanceled() == true && ioe != null && (ioe !is InterruptedIOException || !ioe.toString().contains("timeout"))) {
            WebSocketMetrics.ErrorType.CANCEL
        } else {
            WebSocketMetrics.ErrorType.NETWORK
        }

        report()
    }

    override fun callStart(call: Call) {
        handshakeBuilder.start_timestamp_usec = Clock.getMicroSecondTime()
        startUrl = orUnknown(call?.request()?.url?.toString())
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        handshakeBuilder.tcp_end_timestamp_usec = Clock.getMicroSecondTime()
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        remoteAddress = orUnknown(inetSocketAddress?.address?.hostAddress)
        // Records the address of the failed attempt; connectionAcquired overwrites it if a later
        // route succeeds.
        usesProxy = Proxy.NO_PROXY != proxy
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        handshakeBuilder.tcp_start_timestamp_usec = Clock.getMicroSecondTime()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        remoteAddress = orUnknown(connection?.route()?.socketAddress?.address?.hostAddress)
        // If the connection or route is null, the comparison with NO_PROXY is true and the call is
        // recorded as using a proxy.
        usesProxy = Proxy.NO_PROXY != connection?.route()?.proxy
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        // A missing response code is stored as 0.
        handshakeBuilder.response_code = response?.code?.toLong().orZero()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        handshakeBuilder.tls_end_timestamp_usec = Clock.getMicroSecondTime()
    }

    override fun secureConnectStart(call: Call) {
        handshakeBuilder.tls_start_timestamp_usec = Clock.getMicroSecondTime()
    }
}
