/*
 * Runs a network diagnosis for a list of hosts and hands the encoded result to apiListener.
 * startReport checks the feature flag, the in-progress flag and the time of the last report, then
 * queues one job on a single shared background thread. That job collects device network details,
 * shell pings, a traceroute built from TTL-limited shell pings, TCP connect timings, local DNS
 * lookups and HTTP DNS lookups for every host, in that order, and gathers them into one
 * NetworkDiagnosisReport. The executor, the in-progress flag and the last report time live in the
 * companion, so all instances share them. Progress and completion callbacks are posted to the main
 * thread.
 */
package com.liulishuo.thanossdk.network.report

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import com.liulishuo.thanossdk.AppContextHolder
import com.liulishuo.thanossdk.api.InitedApi
import com.liulishuo.thanossdk.api.apiListener
import com.liulishuo.thanossdk.network.dns.provider.AliYunDnsProvider
import com.liulishuo.thanossdk.network.dns.provider.BaiShanYunDnsProvider
import com.liulishuo.thanossdk.network.dns.provider.DnspodEnterpriseProvider
import com.liulishuo.thanossdk.network.model.NetworkDataProvider
import com.liulishuo.thanossdk.networkReportHosts
import com.liulishuo.thanossdk.read
import com.liulishuo.thanossdk.utils.FeatureFlags
import com.liulishuo.thanossdk.utils.NetworkInfoHelper
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import okhttp3.OkHttpClient
import okio.ByteString.Companion.toByteString
import thanos.DeviceNetworkInfo
import thanos.NetworkDNSReport
import thanos.NetworkDiagnosisReport
import thanos.NetworkPingReport
import thanos.NetworkTraceRouteReport
import thanos.Thanos

class NetworkReportHelper {

    /**
     * Each instance has its own handler on the main looper, so onProgress and onComplete run on
     * the main thread while the work runs on the executor.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // A single thread, shared by all instances, so queued reports run one after another and
        // never in parallel.
        private val executor = Executors.newSingleThreadExecutor()
        // The setting "supra.server" (a system property) points the checks at that server's host.
        private val defaultHosts = System.getProperty("supra.server")?.let { listOf(java.net.URI(it).host) }
            ?: listOf("assets-b.content.example", "api.backend.example", "assets.content.example", "baidu.com", "google.com")
        // Set to true by startReport before the job is queued, and cleared in the job's finally
        // block.
        private val reporting = AtomicBoolean(false)

        // Stamped when a report is accepted, not when it ends. It starts at 0, so the first check
        // in a process never counts as recent.
        private var lastReportTime: Long = 0
    }

    fun isReporting(): Boolean = reporting.get()

    fun isRecentlyReported(): Boolean {
        // The window is 1000 * 60 * 30 = 1,800,000 ms (30 minutes), and a report exactly at the
        // edge still counts as recent.
        return (System.currentTimeMillis() - lastReportTime) <= (1000 * 60 * 30)
    }

    /**
     * runCommand fills at most one of these two lists.
     */
    data class CommandOutPut(val successPrintln: List<String>? = null,
        val errorPrintln: List<String>? = null)

    /**
     * Standard output is read to the end first, and the error stream is read only when stdout was
     * empty. Returns null when both are empty or when starting or reading the process throws. The
     * process is destroyed in every case.
     */
    private fun runCommand(cmd: String): CommandOutPut? {
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(cmd)
            val successLines = BufferedReader(InputStreamReader(process.inputStream)).readLines()
            if (successLines.isNotEmpty()) {
                return CommandOutPut(successPrintln = successLines)
            }
            val errorLines = BufferedReader(InputStreamReader(process.errorStream)).readLines()
            if (errorLines.isNotEmpty()) {
                return CommandOutPut(errorPrintln = errorLines)
            }
        } catch (_: Exception) {
        } finally {
            process?.destroy()
        }
        return null
    }

    /**
     * Any text that does not parse gives 0.0, so a malformed ping field turns into zero instead of
     * failing the report; parseIntOrZero does the same with 0.
     */
    fun parseDoubleOrZero(string: String): Double {
        return try {
            string.toDouble()
        } catch (_: Exception) {
            0.0
        }
    }

    fun parseIntOrZero(string: String): Int {
        return try {
            string.toInt()
        } catch (_: Exception) {
            0
        }
    }

    fun extractIp(string: String): String {
        val matcher = Pattern.compile("(\\d+.\\d+.\\d+.\\d+)")
                .matcher(string)
        return if (matcher.find()) {
            matcher.group(1)
        } else ""
    }

    private fun parsePingRecord(msg: String,
        builder: NetworkPingReport.Builder) {
        val regex = Pattern.compile("(\\d+)[\\w.:\\s]*=(\\d+)" +
                "[\\w.:\\s]*=(\\d+)[\\w.:\\s]*=(\\d+.?\\d*)")
        val m = regex.matcher(msg)
        if (m.find()) {
            // The last group is multiplied by 1000, so "12.3" becomes 12300. A line that does not
            // match adds no record.
            builder.records.add(NetworkPingReport.PingRecord(
                true,
                "",
                parseIntOrZero(m.group(1)),
                parseIntOrZero(m.group(2)),
                parseIntOrZero(m.group(3)),
                (parseDoubleOrZero(m.group(4)) * 1000).toLong()
            ))
        }
    }

    /**
     * The sequence number continues from the last record (its icmp_seq + 1), or is 0 for an empty
     * list. The whole line, including its "ping:" prefix, becomes the error code. Always returns
     * true.
     */
    private fun addPingError(msg: String,
        builder: NetworkPingReport.Builder): Boolean {
        builder.records.add(NetworkPingReport.PingRecord.Builder()
            .is_finished(false)
            .error_code(msg)
            .icmp_seq(builder.records.lastOrNull()?.icmp_seq?.plus(1) ?: 0)
            .build())
        return true
    }

    /**
     * Reads the output of one single-packet, TTL-limited ping. Each matching line overwrites what
     * earlier lines set. Returns true only when the destination itself replied.
     */
    private fun parseTraceHop(output: CommandOutPut,
        builder: NetworkTraceRouteReport.TraceRouteRecord.Builder): Boolean {
        var finished = false
        var unknownError = true
        output.successPrintln?.forEach {
            // An intermediate router answered. The probe counts as finished and carries the
            // router's IP, but the trace does not stop here.
            if (it.contains("Time to live exceeded")) {
                unknownError = false
                builder.is_finished(true)
                    .rout_ip_address(extractIp(it))
            } else if (it.contains("icmp_seq") && it.contains("ttl")) {
                finished = true
                unknownError = false
                builder.is_finished(true)
                    .rout_ip_address(extractIp(it))
            } else if (it.startsWith("ping:")) {
                unknownError = false
                builder.is_finished(false)
                    .error_code(it.replace("ping:", ""))
            }
        }
        output.errorPrintln?.forEach {
            if (it.startsWith("ping:")) {
                unknownError = false
                builder.is_finished(false)
                    .error_code(it.replace("ping:", ""))
            }
        }
        // No recognised line at all is recorded as a timeout.
        if (unknownError) {
            builder.is_finished(false)
                .error_code("Request timed out")
        }
        return finished
    }

    private fun parsePingOutput(output: CommandOutPut, host: String,
        pkgSize: Int): NetworkPingReport {
        val builder = NetworkPingReport.Builder()
            .original_address(host)
            .send_bytes_length(pkgSize)
        try {
            // If the host cannot be resolved, the IP is left as "" and the ping results are still
            // parsed.
            builder.ip_address = InetAddress.getByName(host).hostAddress
        } catch (_: Exception) {
            builder.ip_address = ""
        }
        output.successPrintln?.forEach { line ->
            if (line.contains("icmp_seq") && line.contains("ttl")) {
                parsePingRecord(line, builder)
                return@forEach
            }
            if (line.startsWith("ping:")) {
                addPingError(line, builder)
                return@forEach
            }
        }
        output.errorPrintln?.forEach {
            if (it.startsWith("ping:")) {
                addPingError(it, builder)
            }
        }
        // Makes sure every report has at least one record: a single timeout record with sequence
        // 0.
        if (builder.records.isNullOrEmpty()) {
            builder.records.add(NetworkPingReport.PingRecord.Builder()
                .is_finished(false)
                .error_code("Request timed out")
                .icmp_seq(0)
                .build())
        }
        return builder.build()
    }


    private fun pingViaShell(host: String, pkgSize: Int,
        timeout: Int): NetworkPingReport? {
        // -W takes seconds, so the timeout in ms is divided by 1000: 5000 gives 5, and anything
        // under 1000 gives 0. Returns null when the command failed or printed nothing.
        val commandOutput = runCommand("ping -c 5 -s $pkgSize -W ${(timeout / 1000)} $host")
        return commandOutput?.let {
            return@let parsePingOutput(it, host, pkgSize)
        }
    }

    /**
     * Makes five TCP connect attempts. Each uses a new socket that `use` closes. A success stores
     * the time in microseconds from nanoTime; a failure stores the exception message, or the class
     * name when the message is null.
     */
    private fun pingViaSocket(host: String, port: Int,
        timeout: Int): NetworkPingReport {
        val builder = NetworkPingReport.Builder()
            .original_address(host)
            .port(port)
        try {
            builder.ip_address = InetAddress.getByName(host).hostAddress
        } catch (_: Exception) {
            builder.ip_address = ""
        }
        repeat(5) {
            val pingRecord = NetworkPingReport.PingRecord.Builder()
            try {
                val startTime = System.nanoTime()
                Socket().run {
                    use {
                        connect(InetSocketAddress(host, port), timeout)
                        pingRecord.is_finished(true)
                            .time_usec((System.nanoTime() - startTime) / 1000)
                    }
                }
            } catch (e: Exception) {
                pingRecord.is_finished(false)
                    .error_code(e.message ?: ("exception type = ${e.javaClass.name}, " +
                            "error msg null"))
            }
            builder.records.add(pingRecord.build())
        }
        return builder.build()
    }

    private fun traceRoute(host: String, pkgSize: Int,
        pkgCount: Int, timeout: Int): NetworkTraceRouteReport {
        val builder = NetworkTraceRouteReport.Builder()
            .original_address(host)
            .packet_bytes_length(pkgSize)
            .packet_count(pkgCount)
        try {
            builder.ip_address = InetAddress.getByName(host).hostAddress
        } catch (_: Exception) {
            builder.ip_address = ""
        }
        // run plus return@run lets the loop stop early, like a break out of repeat.
        run { // simulate break
            // The TTL is it + 1, so 1 through 30. Each hop sends pkgCount single-packet pings.
            repeat(30) {
                val hopBuilder = NetworkTraceRouteReport.TraceRouteHopRecord.Builder()
                var finished = false
                (0 until pkgCount).forEach { _ ->
                    val recordBuilder = NetworkTraceRouteReport.TraceRouteRecord.Builder()
                    val startTime = System.nanoTime()
                    // ping -n -s packetsize -t TTL -c count addressOrDomain
                    val output = runCommand("ping -n -s $pkgSize -W ${timeout / 1000} " +
                            "-t ${it + 1} -c 1 $host")
                    val endTime = System.nanoTime()
                    // Each probe overwrites this, so only the last probe of a hop decides whether
                    // the trace stops.
                    finished = output?.let { result -> parseTraceHop(result, recordBuilder) } ?: false
                    // A duration is set only when a router or the destination replied. It is
                    // measured around runCommand, so it includes the time to start the process.
                    if (recordBuilder.is_finished == true) {
                        recordBuilder.duration_usec((endTime - startTime) / 1000)
                    }
                    hopBuilder.records.add(recordBuilder.build())
                }
                builder.records.add(hopBuilder.build())
                // The trace stops after the hop where the destination answered. Otherwise all 30
                // hops are recorded.
                if (finished) {
                    return@run
                }
            }
        }
        // Equals the number of hop records; for example, 12 when the destination first answered at
        // TTL 12.
        builder.max_hop_count(builder.records.size)
        return builder.build()
    }

    /**
     * A failed lookup is swallowed and gives a LOCAL report with an empty IP list.
     */
    private fun resolveDns(domain: String): NetworkDNSReport {
        val builder = NetworkDNSReport.Builder()
            .domain(domain)
        try {
            InetAddress.getAllByName(domain).forEach { address ->
                builder.ips.add(address.hostAddress)
            }
        } catch (_: Exception) {
        }
        builder.dns_type(NetworkDNSReport.DNSType.LOCAL)
        return builder.build()
    }

    private fun buildDeviceNetworkInfo(
        telephonyManager: TelephonyManager): DeviceNetworkInfo {
        val deviceNetworkInfo = DeviceNetworkInfo.Builder()
        deviceNetworkInfo.state(DeviceNetworkInfo.NetworkState.fromValue(
            NetworkInfoHelper.networkState().value))
        deviceNetworkInfo.carrier_name(NetworkInfoHelper.carrierName())
        // The SIM operator is split into country and network codes; for example, "46000" gives
        // "460" and "00". A string of three or fewer characters leaves both unset.
        val operator = telephonyManager.simOperator
        if (operator.length > 3) {
            deviceNetworkInfo
                .mobile_country_code(operator.substring(0, 3))
                .mobile_network_code(operator.substring(3))
        }
        deviceNetworkInfo.iso_country_code(telephonyManager.simCountryIso)
        deviceNetworkInfo.radio_access_technology(NetworkInfoHelper.radioAccessTechnology())
        // Checked for null because getNetworkInterfaces may return null when no interface is
        // found.
        var networkInterfaces = NetworkInterface.getNetworkInterfaces()
        while (networkInterfaces != null && networkInterfaces.hasMoreElements()) {
            val networkInterface = networkInterfaces.nextElement()
            // This is set once per interface and stays true once any VPN interface is seen.
            deviceNetworkInfo.use_vpn(deviceNetworkInfo.use_vpn == true ||
                    "tun0" == networkInterface.name ||
                    "ppp0" == networkInterface.name)
            val addresses = networkInterface.inetAddresses
            while (addresses.hasMoreElements()) {
                val address = addresses.nextElement()
                if (address.isLoopbackAddress) {
                    continue
                }
                address.hostAddress?.let {
                    val flag = when (address is Inet4Address) {
                        true -> "V4"
                        false -> "V6"
                    }
                    // The key is the interface name plus "/V4" or "/V6", such as "wlan0/V4". A
                    // later address of the same family on the same interface overwrites an earlier
                    // one.
                    deviceNetworkInfo.ip_config[networkInterface.name + "/$flag"] = it
                }
            }
        }
        return deviceNetworkInfo.build()
    }

    /**
     * Returns one HTTP-type report for each of the three providers, in list order. The providers
     * share one OkHttpClient.Builder.
     */
    fun queryHttpDns(domain: String): MutableList<NetworkDNSReport> {
        val httpClientBuilder = OkHttpClient.Builder()
        val dataProviders: List<NetworkDataProvider> = listOf(
            // DES takes an 8-byte key: the placeholder has that length, so the query can run.
            DnspodEnterpriseProvider(httpClientBuilder, "YOUR_DNSPOD_ID", "YOUR_KEY"),
            BaiShanYunDnsProvider(httpClientBuilder),
            AliYunDnsProvider(httpClientBuilder, "YOUR_ALIYUN_ACCOUNT_ID")
        )
        val results: MutableList<NetworkDNSReport> = mutableListOf()
        dataProviders.forEach {
            val fetchResult = it.fetch(domain)
            val builder = NetworkDNSReport.Builder()
                .dns_type(NetworkDNSReport.DNSType.HTTP)
                .domain(domain)
                .http_dns_service_address(it.getUrl())
            val urls = fetchResult.urls
            // IPs are set only when the fetch succeeded and returned some. Otherwise the report
            // still carries the domain and the service address.
            if (fetchResult.success == true && !urls.isNullOrEmpty()) {
                builder.ips = urls
            }
            results += builder.build()
        }
        return results
    }


    /**
     * Returns true only when a job was queued; results arrive through the callbacks and
     * apiListener. When the feature flag is off it returns false without calling onError.
     */
    fun startReport(onProgress: ((Int) -> Unit)? = null,
        onError: ((NetworkReportError) -> Unit)? = null,
        onComplete: (() -> Unit)? = null, checkFrequency: Boolean): Boolean {
        if (!FeatureFlags.isNetworkDiagnosisReportEnabled()) {
            return false
        }
        if (isReporting()) {
            onError?.invoke(NetworkReportError.BUSY)
            return false
        }
        if (checkFrequency && isRecentlyReported()) {
            onError?.invoke(NetworkReportError.TOO_FREQUENTLY)
            return false
        }
        val api = (apiListener as? InitedApi)?.config
        val remoteConfig = api?.run { read(networkReportHosts) }?.takeIf { it.isNotEmpty() }
        // The remote host list replaces the defaults entirely whenever it is present (an empty one
        // is none: it would leave no host to divide the progress by).
        val hosts = (remoteConfig ?: defaultHosts).toTypedArray()
        // The flag and the time are set on the calling thread before submitting, so a second call
        // made right away is rejected as busy.
        reporting.set(true)
        lastReportTime = System.currentTimeMillis()
        val builder = NetworkDiagnosisReport.Builder()
        val pingTimeout = 5000
        executor.submit {
            try {
                var state = 0
                // If there is no context, this cast throws; the finally block still clears the
                // flag and posts onComplete.
                val telephonyManager = AppContextHolder.getContext()?.getSystemService(
                    Context.TELEPHONY_SERVICE) as TelephonyManager
                onProgress?.let { postProgress(it, 5) }
                state += 5
                builder.network_info = buildDeviceNetworkInfo(telephonyManager)
                onProgress?.let { postProgress(it, 10) }
                state += 5
                // Progress steps use integer division. With 5 hosts: pings add 6 each (reaching
                // 40), traceroutes 6 each (70) and TCP pings 3 each (85). With 4 hosts the totals
                // are 38, 66 and 78.
                val pingStep = 30 / hosts.size
                // mapNotNull drops hosts whose shell ping produced nothing, but `also` still runs
                // on the null result, so progress advances for every host.
                builder.ping_reports = hosts.mapNotNull {
                    pingViaShell(it, 56, pingTimeout).also {
                        state += pingStep
                        onProgress?.let { callback -> postProgress(callback, state) }
                    }
                }
                val traceRouteStep = 30 / hosts.size
                builder.trace_route_reports = hosts.map {
                    // Each hop sends three 56-byte probes.
                    traceRoute(it, 56, 3, pingTimeout).also {
                        state += traceRouteStep
                        onProgress?.let { callback -> postProgress(callback, state) }
                    }
                }
                val tcpPingStep = 15 / hosts.size
                builder.tcp_ping_reports = hosts.map {
                    pingViaSocket(it, 80, pingTimeout).also {
                        state += tcpPingStep
                        onProgress?.let { callback -> postProgress(callback, state) }
                    }
                }
                builder.local_dns_reports = hosts.map {
                    resolveDns(it)
                }
                // Fixed values, so progress reaches 90 and then 100 however the earlier steps
                // rounded.
                onProgress?.let { postProgress(it, 90) }
                hosts.forEach {
                    builder.http_dns_reports.addAll(queryHttpDns(it))
                }
                onProgress?.let { postProgress(it, 100) }
                apiListener?.apply {
                    // The report is sent through apiListener, which adds the common property and posts
                    // it as a Thanos message named "NetworkDiagnosisReport".
                    setCommonPropertyProvider {
                        // The lambda's argument is the common property. Each call encodes the
                        // report as it stands in the builder and returns the encoded Thanos
                        // message that wraps those bytes.
                        builder.build().encode().run {
                            Thanos.Builder().common_property(it)
                                .message_name("NetworkDiagnosisReport")
                                .message_bytes(toByteString(0, size))
                                .build().encode()
                        }
                    }
                }
            } finally {
                // Runs even when a step throws, so another report can start and onComplete is
                // always posted to the main thread.
                reporting.set(false)
                handler.post {
                    onComplete?.invoke()
                }
            }
        }
        return true
    }

    /**
     * Posts the callback to the main looper, so the progress value reaches the callback on the
     * main thread rather than on the executor thread.
     */
    fun postProgress(onProgress: ((Int) -> Unit), progress: Int) {
        handler.post {
            onProgress.invoke(progress)
        }
    }

}
