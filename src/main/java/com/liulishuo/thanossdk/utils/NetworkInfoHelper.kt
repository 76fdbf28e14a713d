package com.liulishuo.thanossdk.utils

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.liulishuo.thanossdk.AppContextHolder
import java.net.InetAddress
import thanos.NetworkTransactionMetricsRequest

/**
 * The device's current network, read from the system services of the stored app context. Without
 * a context every answer is the unknown one.
 */
@Suppress("DEPRECATION")
object NetworkInfoHelper {

    private fun connectivity(): ConnectivityManager? =
        AppContextHolder.getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    private fun telephony(): TelephonyManager? =
        AppContextHolder.getContext()?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    fun networkState(): NetworkTransactionMetricsRequest.NetworkState {
        val manager = connectivity() ?: return NetworkTransactionMetricsRequest.NetworkState.UNKNOWN
        val info = manager.activeNetworkInfo
        return when {
            info == null || !info.isConnected -> NetworkTransactionMetricsRequest.NetworkState.NOT_REACHABLE
            info.type == ConnectivityManager.TYPE_WIFI -> NetworkTransactionMetricsRequest.NetworkState.WIFI
            else -> NetworkTransactionMetricsRequest.NetworkState.WWAN
        }
    }

    fun isInWifi(): Boolean = networkState() == NetworkTransactionMetricsRequest.NetworkState.WIFI

    /**
     * Name of the mobile network the device is registered on, e.g. "China Mobile".
     */
    fun networkOperator(): String = telephony()?.networkOperatorName.orEmpty().ifEmpty { "unknown" }

    /**
     * Name of the carrier of the SIM card.
     */
    fun carrierName(): String = telephony()?.simOperatorName.orEmpty().ifEmpty { "unknown" }

    /**
     * "WIFI" on Wi-Fi, else the mobile network's type such as "LTE".
     */
    fun radioAccessTechnology(): String {
        val info = connectivity()?.activeNetworkInfo ?: return "unknown"
        if (info.type == ConnectivityManager.TYPE_WIFI) return "WIFI"
        return info.subtypeName.orEmpty().ifEmpty { "unknown" }
    }

    /**
     * True when no lookup happens for [domain]: it is missing or already an IP address.
     */
    fun shouldSkipDns(domain: String?): Boolean {
        if (domain.isNullOrEmpty()) return true
        val isIpv4 = domain.split('.').let { parts ->
            parts.size == 4 && parts.all { it.toIntOrNull() in 0..255 }
        }
        return isIpv4 || domain.contains(':') && runCatching { InetAddress.getByName(domain) }.isSuccess
    }
}
