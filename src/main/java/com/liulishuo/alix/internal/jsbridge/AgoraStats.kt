/*
 * Converts Agora RTC call statistics into the SDK's network snapshot type and reports a selected
 * subset of a stat sample to analytics and to the local log. The extension on RtcStats copies each
 * field one to one. reportRtcStats builds a single parameter map and sends that same map to both
 * the tracker and AlixLogger.
 */
package com.liulishuo.alix.internal.jsbridge

import com.liulishuo.alix.AlixLogger
import com.liulishuo.alix.AlixTracker
import com.liulishuo.alix.NetworkMonitor

import io.agora.rtc.IRtcEngineEventHandler

/**
 * Module-wide log tag that reportRtcStats uses for its AlixLogger entries.
 */
internal val TAG = "AlixJSHandler"

/**
 * Field-for-field copy with no unit conversion or derived values, so the units in the comments
 * below carry over unchanged into NetworkMonitor.Instant.
 */
internal fun IRtcEngineEventHandler.RtcStats.toNetworkInstant() = NetworkMonitor.Instant(
    // 通话时长，单位为秒。
    totalDuration = totalDuration,
    // 发送字节数，单位为字节。
    txBytes = txBytes,
    // 接收字节数，单位为字节。
    rxBytes = rxBytes,
    // 音频发送字节数，单位为字节。
    txAudioBytes = txAudioBytes,
    // 视频发送字节数，单位为字节。
    txVideoBytes = txVideoBytes,
    // 音频接收字节数，单位为字节。
    rxAudioBytes = rxAudioBytes,
    // 视频接收字节数，单位为字节。
    rxVideoBytes = rxVideoBytes,
    // Tx(Transmitted Bytes) 发送码率，单位为 kbps。(发送数据字节数×8)÷通话时长
    txKBitRate = txKBitRate,
    // Rx(Received Bytes) 接收码率，单位为 kbps。(接收数据字节数×8)÷通话时长
    rxKBitRate = rxKBitRate,
    // 音频发送码率，单位为 kbps。(音频发送字节数×8)÷通话时长
    txAudioKBitRate = txAudioKBitRate,
    // 音频接收码率，单位为kbps。(音频接收字节数×8)÷通话时长
    rxAudioKBitRate = rxAudioKBitRate,
    // 视频发送码率，单位为 kbps。(视频发送字节数×8)÷通话时长
    txVideoKBitRate = txVideoKBitRate,
    // 视频接收码率，单位为 kbps。(视频接收字节数×8)÷通话时长
    rxVideoKBitRate = rxVideoKBitRate,
    // 用户数量
    users = users,
    // 传输延迟，单位为 ms。表示 SDK 发送音/视频数据包到服务器的延迟。
    lastmileDelay = lastmileDelay,
    // Tx Packet Loss Rate，发送丢包率，
    txPacketLossRate = txPacketLossRate,
    rxPacketLossRate = rxPacketLossRate,
    // 当前系统的 CPU 使用率 (%)。
    cpuTotalUsage = cpuTotalUsage,
    // 当前 App 的 CPU 使用率 (%)。
    cpuAppUsage = cpuAppUsage
)


/**
 * Sends one analytics event under category "alix_sdk" and mirrors it to AlixLogger under the
 * "onRtcStats" name.
 */
internal fun AlixTracker.reportRtcStats(stat: NetworkMonitor.Stat) {
    // Null values are replaced so that every key is always present: a missing config version
    // becomes -1, and a missing instant metric becomes 0. For example, a sample with no
    // lastmileDelay is reported as lastmile_delay = 0.
    mapOf(
        Pair("version", stat.config.version ?: -1),
        Pair("lastmile_delay", stat.instant.lastmileDelay ?: 0),
        Pair("tx_kbit_rate", stat.instant.txKBitRate ?: 0),
        Pair("rx_kbit_rate", stat.instant.rxKBitRate ?: 0),
        Pair("tx_packet_loss_rate", stat.instant.txPacketLossRate ?: 0),
        Pair("rx_packet_loss_rate", stat.instant.rxPacketLossRate ?: 0),
    ).also {
        track(
            category = "alix_sdk",
            eventDefId = "alix_agora_rtc_stat",
            params = it)
        AlixLogger.track(tag = TAG, eventName = "onRtcStats", params = it)
    }
}
