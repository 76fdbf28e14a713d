/*
 * Collects timing, size and outcome data for each OkHttp call and reports it once as a single
 * NetworkMetrics message. OkHttp drives the override callbacks in event order, and each hop of the
 * call fills the current request, response and size builders. responseBodyEnd, or callFailed,
 * appends that hop as one NetworkTransactionMetrics entry, and a redirect swaps in fresh builders
 * for the next hop. callEnd or callFailed then builds the message once and hands it to
 * apiListener. The companion keeps a synchronized registry of live listeners, so a background
 * event can mark every in-flight call.
 */
package com.liulishuo.thanossdk.network

import com.liulishuo.thanossdk.TaskTracker
import com.liulishuo.thanossdk.api.apiListener
import com.liulishuo.thanossdk.callback.BooleanCallback
import com.liulishuo.thanossdk.network.report.NetworkErrorWatcher
import com.liulishuo.thanossdk.utils.Clock
import com.liulishuo.thanossdk.utils.FeatureFlags
import com.liulishuo.thanossdk.utils.NetworkInfoHelper
import com.liulishuo.thanossdk.utils.ThanosSelfLog

import java.io.IOException
import java.io.InterruptedIOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

import okio.ByteString

import thanos.NetworkMetrics
import thanos.NetworkTransactionMetrics
import thanos.NetworkTransactionMetricsCommonSize
import thanos.NetworkTransactionMetricsRequest
import thanos.NetworkTransactionMetricsResponse
import thanos.Thanos

/**
 * One instance serves one call across all its hops. The five builders are replaced after each
 * redirect hop. isRedirect reflects the latest response headers. connectionPooled turns true once
 * a hop's body has finished. metricsSent makes sending happen at most once.
 */
internal class HttpEventListener(
    private val metricsBuilder: NetworkMetrics.Builder,
    private var transactionMetricsBuilder: NetworkTransactionMetrics.Builder,
    private var requestCommonSizeBuilder: NetworkTransactionMetricsCommonSize.Builder,
    private var responseCommonSizeBuilder: NetworkTransactionMetricsCommonSize.Builder,
    private var requestBuilder: NetworkTransactionMetricsRequest.Builder,
    private var responseBuilder: NetworkTransactionMetricsResponse.Builder,
    private var isRedirect: Boolean,
    private var connectionPooled: Boolean,
    private var isReusedConnection: Boolean,
    private var metricsSent: Boolean,
    private var redirectCount: Int
) : EventListener() {
    /**
     * Holds the Location header of a redirect response, so the next hop's request URL is recorded
     * as that target rather than the call's original URL; it is consumed and cleared in
     * requestHeadersStart.
     */
    private var pendingUrl: String? = null

    init {
        // Every listener joins the registry on creation and leaves it in callEnd or callFailed, or
        // when clearListeners wipes the list.
        eventListenerRecords.add(this)
    }

    companion object : BooleanCallback {
        private const val logTag = "HttpEventListener"
        /**
         * The wrapper locks single operations only, so iteration must hold the list's monitor, as
         * onResult does.
         */
        private val eventListenerRecords = Collections.synchronizedList(mutableListOf<HttpEventListener>())

        /**
         * When the feature flag is off, OkHttp's no-op NONE listener is returned and nothing is
         * recorded. Otherwise the call's background flag starts as the negation of
         * apiListener.isEnabled(), and its start time is taken in microseconds. The call argument
         * is used only for the log line.
         */
        fun createEventListener(call: Call?): EventListener {
            return if (FeatureFlags.isNetworkMetricsEnabled()) {
                HttpEventListener(
                    metricsBuilder = NetworkMetrics.Builder().apply {
                        app_on_background = !apiListener.isEnabled()
                        request_start_timestamp_usec = Clock.getMicroSecondTime()
                    },
                    transactionMetricsBuilder = NetworkTransactionMetrics.Builder(),
                    requestCommonSizeBuilder = NetworkTransactionMetricsCommonSize.Builder(),
                    responseCommonSizeBuilder = NetworkTransactionMetricsCommonSize.Builder(),
                    requestBuilder = NetworkTransactionMetricsRequest.Builder(),
                    responseBuilder = NetworkTransactionMetricsResponse.Builder(),
                    isRedirect = false,
                    connectionPooled = false,
                    isReusedConnection = false,
                    metricsSent = false,
                    redirectCount = 0
                ).also {
                    ThanosSelfLog.verbose(logTag) {
                        val url = call?.request()?.url
                        "callUrl = $url"
                    }
                }
            } else {
                NONE
            }
        }

        fun clearListeners() = eventListenerRecords.clear()

        /**
         * Subscribes the companion to app state changes, which arrive through onResult.
         */
        fun register() {
            apiListener.addAppStateListener(this)
        }

        /**
         * Only a move to the background changes anything: every registered call is flagged and
         * never unflagged, so a call that was in flight while backgrounded stays reported as
         * background.
         */
        override fun onResult(isForeground: Boolean) {
            if (!isForeground) {
                // set All ever created EventListener to background
                synchronized(eventListenerRecords) {
                    eventListenerRecords.forEach {
                        it.metricsBuilder.app_on_background = true
                    }
                }
            }
        }
    }

    /**
     * Builds the size builders into the request and response, stamps the reuse flag, and appends
     * the hop; sizes set on the builders after this call are not seen.
     */
    private fun NetworkTransactionMetrics.Builder.addToMetrics() {
        metricsBuilder.network_transaction_metrics.add(
            request(requestBuilder.common_size(requestCommonSizeBuilder.build()).build())
                .response(responseBuilder.common_size(responseCommonSizeBuilder.build()).build())
                .is_reused_connection(isReusedConnection)
                .build()
        )
    }

    private fun Int?.orZero(): Int = this ?: 0

    private fun Long?.orZero(): Long = this ?: 0

    /**
     * Each timestamp is cut to whole milliseconds before subtracting, and missing fields count as
     * 0. For example, a DNS start of 1_500_900 and end of 1_503_100 usec give 1503 - 1500 = 3 ms.
     * A missing start gives the end value itself.
     */
    private fun NetworkMetrics.printNetwork() {
        ThanosSelfLog.verbose(logTag) {
            this@printNetwork.toString()
        }
        ThanosSelfLog.verbose(logTag) {
            buildString {
                appendLine()
                appendLine("Timing:")
                val totalTime = this@printNetwork.request_end_timestamp_usec.orZero() / 1000 -
                    this@printNetwork.request_start_timestamp_usec.orZero() / 1000
                appendLine("任务总耗时:  $totalTime)ms")
                appendLine("app_on_background：${this@printNetwork.app_on_background} ")
                this@printNetwork.network_transaction_metrics.forEach {
                    appendLine("   当前请求: ${it.request.url}")
                    appendLine("   开始请求时间: ${(it.fetch_start_timestamp_usec.orZero() / 1000).formatTime()}")
                    val dnsTime = it.dns_end_lookup_timestamp_usec.orZero() / 1000 -
                        it.dns_start_lookup_timestamp_usec.orZero() / 1000
                    appendLine("   DNS 解析耗时: ${dnsTime}ms")
                    val tcpTime = it.tcp_end_timestamp_usec.orZero() / 1000 -
                        it.tcp_start_timestamp_usec.orZero() / 1000
                    appendLine("   TCP 建连耗时(包括 TLS 握手时间): ${tcpTime}ms")
                    val tlsTime = it.tls_end_timestamp_usec.orZero() / 1000 -
                        it.tls_start_timestamp_usec.orZero() / 1000
                    appendLine("   TLS 握手耗时: ${tlsTime}ms")
                    val sendClientRequestTime = it.request_end_timestamp_usec.orZero() / 1000 -
                        it.request_start_timestamp_usec.orZero() / 1000
                    appendLine("   客户端发送HTTP请求到服务器所耗费的时间: ${sendClientRequestTime}ms")
                    val responseReachClientTime = it.response_start_timestamp_usec.orZero() / 1000 -
                        it.request_end_timestamp_usec.orZero() / 1000
                    appendLine("   响应报文首字节到达时间: ${responseReachClientTime}ms")
                    val startReceiveDataTime = it.response_end_timestamp_usec.orZero() / 1000 -
                        it.response_start_timestamp_usec.orZero() / 1000
                    appendLine("   客户端从开始接收数据到接收完所有数据的时间: ${startReceiveDataTime}ms")
                    val taskTotalTime = it.response_end_timestamp_usec.orZero() / 1000 -
                        it.fetch_start_timestamp_usec.orZero() / 1000
                    appendLine("   当前请求网络耗时: ${taskTotalTime}ms")
                }
            }
        }
    }

    /**
     * The guard matters because callFailed sends directly, and a single call can reach this method
     * from more than one path. The NETWORK check reads the current hop's response builder, and the
     * watcher gets the first recorded hop's URL, or an empty string if none was appended.
     */
    private fun sendNetworkMetrics() {
        if (!metricsSent) {
            metricsSent = true
            if (responseBuilder.error_type == NetworkTransactionMetricsResponse.ErrorType.NETWORK) {
                val url = metricsBuilder.network_transaction_metrics.firstOrNull()?.request?.url ?: ""
                NetworkErrorWatcher.getInstance()?.httpErrorHappen(url)
            }
            // The end timestamp is taken here, at send time, so the total reported by printNetwork
            // runs from listener creation to this moment.
            val metrics = metricsBuilder.redirect_count(redirectCount).apply {
                request_end_timestamp_usec = Clock.getMicroSecondTime()
            }.build()
            if (ThanosSelfLog.isEnabled()) {
                metrics.printNetwork()
            }
            // The lambda captures the already built metrics and wraps their encoded bytes in a
            // Thanos message named "NetworkMetrics", together with whatever common property it is
            // given.
            apiListener.setCommonPropertyProvider {
                Thanos.Builder().common_property(it).message_name("NetworkMetrics")
                    .message_bytes(ByteString.of(*metrics.encode())).build().encode()
            }
        }
    }

    /**
     * A new formatter is made per call. The value is read as milliseconds since the epoch and
     * shown in the default time zone.
     */
    private fun Long.formatTime(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        return sdf.format(Date(this))
    }

    /**
     * Decrements the counter that callStart incremented. Metrics are sent from here only when the
     * last response seen was not a redirect. The listener leaves the registry either way.
     */
    override fun callEnd(call: Call) {
        TaskTracker.decrease()
        if (!isRedirect) {
            sendNetworkMetrics()
        }
        eventListenerRecords.remove(this)
    }

    /**
     * Also decrements TaskTracker. It records request context and the exception text, appends the
     * current hop and sends, so a failure still produces one report.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        TaskTracker.decrease()
        requestBuilder.url = call?.request()?.url?.toString().unknown()
        requestBuilder.network_operator = NetworkInfoHelper.networkOperator()
        requestBuilder.network_state = NetworkInfoHelper.networkState()
        requestBuilder.radio_access_technology = NetworkInfoHelper.radioAccessTechnology()
        responseBuilder.error_code = ioe?.toString().unknown()
        responseBuilder.apply {
            // If the call was cancelled and the exception is an InterruptedIOException whose text
            // contains "timeout", the error is NETWORK; any other cancelled failure is CANCEL. A
            // failure without cancellation is always NETWORK.
            error_type = if (call?.isCanceled() == true && ioe != null) {
                if (ioe is InterruptedIOException) {
                    if (ioe.toString().contains("timeout")) NetworkTransactionMetricsResponse.ErrorType.NETWORK
                    else NetworkTransactionMetricsResponse.ErrorType.CANCEL
                } else {
                    NetworkTransactionMetricsResponse.ErrorType.CANCEL
                }
            } else {
                NetworkTransactionMetricsResponse.ErrorType.NETWORK
            }
        }
        transactionMetricsBuilder.addToMetrics()
        sendNetworkMetrics()
        eventListenerRecords.remove(this)
    }

    override fun callStart(call: Call) {
        // Marks the start of the whole fetch. Later callbacks may overwrite the NONE error type
        // with HTTP, CANCEL or NETWORK.
        TaskTracker.increase()
        transactionMetricsBuilder.fetch_start_timestamp_usec = Clock.getMicroSecondTime()
        responseBuilder.error_type = NetworkTransactionMetricsResponse.ErrorType.NONE
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        transactionMetricsBuilder.tcp_end_timestamp_usec = Clock.getMicroSecondTime()
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        // Records the address and proxy of the failed attempt. If OkHttp then succeeds on another
        // route, connectionAcquired overwrites both values.
        requestBuilder.ip = inetSocketAddress?.address?.hostAddress.unknown()
        transactionMetricsBuilder.is_proxy_connection = Proxy.NO_PROXY != proxy
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        transactionMetricsBuilder.tcp_start_timestamp_usec = Clock.getMicroSecondTime()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        // On a redirect hop the builder is new, so the fetch start is restamped here. Because this
        // runs after dnsStart, it is this time that remains.
        if (isRedirect) {
            transactionMetricsBuilder.fetch_start_timestamp_usec = Clock.getMicroSecondTime()
        }
        // No connectStart for this hop means the connection came from the pool, so this hop did
        // no DNS, TCP or TLS work.
        isReusedConnection = transactionMetricsBuilder.tcp_start_timestamp_usec == null

        // Zeroing makes the log show 0 ms for DNS, TCP and TLS on reused connections instead of
        // stale or negative spans.
        if (isReusedConnection) {
            transactionMetricsBuilder.dns_start_lookup_timestamp_usec = 0
            transactionMetricsBuilder.dns_end_lookup_timestamp_usec = 0
            transactionMetricsBuilder.tls_start_timestamp_usec = 0
            transactionMetricsBuilder.tls_end_timestamp_usec = 0
            transactionMetricsBuilder.tcp_start_timestamp_usec = 0
            transactionMetricsBuilder.tcp_end_timestamp_usec = 0
        }
        transactionMetricsBuilder.is_proxy_connection = Proxy.NO_PROXY != connection?.route()?.proxy
        requestBuilder.ip = connection?.route()?.socketAddress?.address?.hostAddress.unknown()
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        // Cleared on release, while responseBodyEnd sets it back to true after appending a hop.
        connectionPooled = false
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        // For domains that NetworkInfoHelper says to skip, both DNS timestamps are zeroed, so the
        // lookup reads as 0 ms.
        if (NetworkInfoHelper.shouldSkipDns(domainName)) {
            transactionMetricsBuilder.dns_start_lookup_timestamp_usec = 0
            transactionMetricsBuilder.dns_end_lookup_timestamp_usec = 0
        } else {
            transactionMetricsBuilder.dns_end_lookup_timestamp_usec = Clock.getMicroSecondTime()
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        // On a redirect hop the fetch start is restamped at lookup start, but connectionAcquired
        // may restamp it again later.
        if (isRedirect) {
            transactionMetricsBuilder.fetch_start_timestamp_usec = Clock.getMicroSecondTime()
        }
        transactionMetricsBuilder.dns_start_lookup_timestamp_usec = Clock.getMicroSecondTime()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        // No request body means this is never called, and body_length stays null; the totals then
        // count it as 0.
        requestCommonSizeBuilder.body_length = byteCount
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        // Header size counts the header bytes plus the length of the tag's string form. A null
        // request or tag adds 0.
        requestCommonSizeBuilder.header_length =
            request?.headers?.byteCount().orZero() + request?.tag()?.toString()?.length.orZero()
    }

    override fun requestHeadersStart(call: Call) {
        transactionMetricsBuilder.request_start_timestamp_usec = Clock.getMicroSecondTime()
        // On a later hop of the same call, the fetch start moves to when that hop's headers begin.
        if (connectionPooled) {
            transactionMetricsBuilder.fetch_start_timestamp_usec = Clock.getMicroSecondTime()
        }
        // Network state is sampled per hop, so each transaction reflects conditions when its
        // request began.
        requestBuilder.network_operator = NetworkInfoHelper.networkOperator()
        requestBuilder.network_state = NetworkInfoHelper.networkState()
        requestBuilder.radio_access_technology = NetworkInfoHelper.radioAccessTechnology()
        requestBuilder.url = call?.request()?.url?.toString().unknown()
        // For a redirect hop, the target taken from Location replaces the original URL recorded
        // just above.
        pendingUrl?.let {
            requestBuilder.url = it
            pendingUrl = null
        }
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        transactionMetricsBuilder.response_end_timestamp_usec = Clock.getMicroSecondTime()
        // A call cancelled while reading the body is marked CANCEL, and the check below keeps that
        // hop out of the report.
        if (call?.isCanceled() == true) {
            responseBuilder.error_type = NetworkTransactionMetricsResponse.ErrorType.CANCEL
        }
        responseCommonSizeBuilder.body_length = byteCount
        // The total is headers plus body, for example 320 + 1024 = 1344 bytes.
        responseCommonSizeBuilder.total_length =
            responseCommonSizeBuilder.header_length.orZero() + responseCommonSizeBuilder.body_length.orZero()
        // connectionPooled being set means an earlier hop of this call already finished a body, so
        // this hop counts as reused.
        if (connectionPooled) {
            isReusedConnection = true
        }

        // 如果是取消的请求，则不上报
        if (call?.isCanceled() != true) {
            transactionMetricsBuilder.addToMetrics()
        }

        connectionPooled = true
        // Fresh builders make the next hop start empty. With one redirect before the final
        // response, the report holds two transactions and a redirect_count of 1.
        if (isRedirect) {
            transactionMetricsBuilder = NetworkTransactionMetrics.Builder()
            requestCommonSizeBuilder = NetworkTransactionMetricsCommonSize.Builder()
            responseCommonSizeBuilder = NetworkTransactionMetricsCommonSize.Builder()
            requestBuilder = NetworkTransactionMetricsRequest.Builder()
            responseBuilder = NetworkTransactionMetricsResponse.Builder()
            redirectCount++
        }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        // A null response yields status 0, which the range check below classes as an HTTP error.
        val statusCode = response?.code.orZero()
        responseBuilder.x_b3_trace_id = response?.header("X-B3-Traceid").unknown()
        transactionMetricsBuilder.network_protocol_name = response?.protocol?.name.unknown()
        // This flag decides whether responseBodyEnd resets the builders and whether callEnd sends.
        isRedirect = response?.isRedirect == true
        if (isRedirect) {
            response?.header("Location")?.let {
                pendingUrl = it
            }
        }

        response?.let {
            // OkHttp gives receivedResponseAtMillis in milliseconds; multiplying by 1000 puts it
            // in the same microsecond unit as the other fields.
            transactionMetricsBuilder.response_start_timestamp_usec = it.receivedResponseAtMillis * 1000
        }

        /*
         * 记录响应头数据大小( HTTP Header )
         */
        responseCommonSizeBuilder.header_length = response?.headers?.byteCount().orZero()

        /*
         * 记录状态码/错误码
         */
        if (statusCode < 200 || statusCode >= 400) {
            // Codes below 200 or at least 400 are HTTP errors, for example 404 or 503. A 301 or
            // 304 leaves the error type unchanged.
            responseBuilder.error_type = NetworkTransactionMetricsResponse.ErrorType.HTTP
        }

        // The reason phrase is stored as the error code even for successful responses.
        responseBuilder.error_code = response?.message.unknown()
        responseBuilder.status_code = statusCode
    }

    override fun responseHeadersStart(call: Call) {
        // Request headers and body are finished when response headers start, so the request total
        // and the request end time are fixed here.
        requestCommonSizeBuilder.total_length =
            requestCommonSizeBuilder.body_length.orZero() + requestCommonSizeBuilder.header_length.orZero()
        transactionMetricsBuilder.request_end_timestamp_usec = Clock.getMicroSecondTime()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        transactionMetricsBuilder.tls_end_timestamp_usec = Clock.getMicroSecondTime()
    }

    override fun secureConnectStart(call: Call) {
        transactionMetricsBuilder.tls_start_timestamp_usec = Clock.getMicroSecondTime()
    }

    /**
     * Turns a missing string into the literal "unknown", so string fields are never left unset.
     */
    private fun String?.unknown(): String {
        return this ?: "unknown"
    }
}
