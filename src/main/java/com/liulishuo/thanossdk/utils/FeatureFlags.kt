/*
 * Answers whether each SDK feature may run, reading boolean switches from apiHandler's extras. A
 * key mapped to true disables its feature, and a missing key or null extras leaves it on. Client
 * error, client log and network metrics also require apiHandler to exist and be initialized.
 * WebSocket metrics, WebView page performance and network diagnosis default to enabled even when
 * apiHandler is null.
 */
package com.liulishuo.thanossdk.utils

import com.liulishuo.thanossdk.Features
import com.liulishuo.thanossdk.api.apiHandler

class FeatureFlags {
    companion object FeatureChecker {

        private fun isFlagSet(extras: HashMap<String, Boolean>?, key: String): Boolean {
            // A null map, a missing key and a stored false all give false.
            return extras?.get(key) ?: false
        }

        fun isClientErrorEnabled(): Boolean {
            val flags = apiHandler?.extras
            if (isFlagSet(flags, Features.ClientError.name)) return false
            // With a null apiHandler the feature is reported off.
            return apiHandler?.isInitialized() ?: false
        }

        fun isClientLogEnabled(): Boolean {
            val flags = apiHandler?.extras
            if (isFlagSet(flags, Features.ClientLog.name)) return false
            return apiHandler?.isInitialized() ?: false
        }

        fun isNetworkMetricsEnabled(): Boolean {
            val flags = apiHandler?.extras
            if (isFlagSet(flags, Features.NetworkMetrics.name)) return false
            return apiHandler?.isInitialized() ?: false
        }

        fun isWebSocketMetricsEnabled(): Boolean {
            val flags = apiHandler?.extras
            if (isFlagSet(flags, Features.WebSocketMetrics.name)) return false
            // Unlike the first three checks, initialization is not required here.
            return true
        }

        fun isWebViewPagePerformanceEnabled(): Boolean {
            val flags = apiHandler?.extras
            if (isFlagSet(flags, Features.WebViewPagePerformance.name)) return false
            return true
        }

        fun isNetworkDiagnosisReportEnabled(): Boolean {
            val flags = apiHandler?.extras
            if (isFlagSet(flags, Features.NetworkDiagnosisReport.name)) return false
            return true
        }
    }
}
