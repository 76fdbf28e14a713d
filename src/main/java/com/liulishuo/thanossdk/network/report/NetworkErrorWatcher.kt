/*
 * Decides when a burst of HTTP failures to watched hosts should set off a network report. Each
 * failure from a watched host, while the network is reachable, is timestamped under a lock. When
 * ten or more fall within five minutes and thirty minutes have passed since the last report, it
 * posts FlushTask to the main thread to poll listeners and starts a report through
 * NetworkReportHelper. One shared instance is kept in the companion object.
 */
package com.liulishuo.thanossdk.network.report

import android.os.Handler
import android.os.Looper
import com.liulishuo.thanossdk.api.InitedApi
import com.liulishuo.thanossdk.api.apiHandler
import com.liulishuo.thanossdk.utils.NetworkInfoHelper
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import thanos.NetworkTransactionMetricsRequest

class NetworkErrorWatcher(private val watchDomains: List<String>) {
    private val reportHelper: NetworkReportHelper = NetworkReportHelper()

    private var errorTimestamps: MutableList<Long> = mutableListOf()
    private val mainHandler = Handler(Looper.getMainLooper())

    private var lastReportTime = 0L

    fun httpErrorHappen(url: String) {
        // A string okhttp cannot parse as a URL is ignored, and hosts are compared exactly, so a
        // subdomain of a watched host does not count.
        val domain = url.toHttpUrlOrNull()?.host ?: return
        if (!watchDomains.contains(domain)) return
        if (NetworkInfoHelper.networkState() == NetworkTransactionMetricsRequest.NetworkState.NOT_REACHABLE) return

        // The lock keeps the timestamp list and lastReportTime consistent when callers on
        // different threads report failures.
        synchronized(this) {
            val currentTime = System.currentTimeMillis()
            errorTimestamps.add(currentTime)
            // Only errors from the last 5 minutes count; a report is made at most once per 30 minutes.
            errorTimestamps.removeAll { currentTime - it > 300_000 }
            // Example: ten failures between t=0 and t=240s trigger a report. Since lastReportTime
            // starts at 0, the first qualifying burst is never held back by the interval.
            if (errorTimestamps.size >= 10 && currentTime - lastReportTime >= 30 * 60_000) {
                mainHandler.post(FlushTask)
                // Clearing means the next report needs ten fresh failures as well as the
                // thirty-minute gap.
                errorTimestamps.clear()
                lastReportTime = currentTime
                ThanosSelfLog.debug("NetworkReport") { "NetworkErrorWatcher: begin make network report" }
                reportHelper.startReport(reportCallback, null, {
                    ThanosSelfLog.debug("NetworkReport") { "NetworkErrorWatcher: make Report complete" }
                }, true)
            }
        }
    }

    private object FlushTask : Runnable {
        override fun run() {
            when (val handler = apiHandler) {
                is InitedApi -> {
                    handler.getNetworkReportListeners()?.let {
                        for (listener in it) {
                            // Listeners are asked in order, and polling stops at the first whose
                            // shouldReport returns true.
                            if (listener.shouldReport()) break
                        }
                    }
                }
            }
        }
    }

    companion object {
        private var instance: NetworkErrorWatcher? = null
        private var reportCallback: ((Int) -> Unit)? = null
        /**
         * A repeated call logs an error and returns the existing instance, ignoring the new
         * watchDomains.
         */
        fun createInstance(watchDomains: List<String>): NetworkErrorWatcher {
            if (getInstance() == null) {
                storeInstance(NetworkErrorWatcher(watchDomains))
            } else {
                ThanosSelfLog.error { "should not call NetworkErrorWatcher.createInstance() twice" }
            }
            return getInstance()!!
        }


        fun getInstance(): NetworkErrorWatcher? = instance

        private fun storeInstance(instance: NetworkErrorWatcher) {
            NetworkErrorWatcher.instance = instance
        }
    }
}
