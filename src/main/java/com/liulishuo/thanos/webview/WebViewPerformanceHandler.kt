/*
 * Singleton that holds the WebViewPagePerformance builder and keeps its app_on_background flag in
 * step with the foreground results it receives as a BooleanCallback. The builder starts with
 * app_on_background set to the inverse of apiListener.isEnabled() when it is created, and each
 * onResult call overwrites that value.
 */
package com.liulishuo.thanos.webview

import com.liulishuo.thanossdk.api.apiListener
import com.liulishuo.thanossdk.callback.BooleanCallback
import com.liulishuo.thanossdk.utils.FeatureFlags
import java.util.HashMap
import thanos.WebViewPagePerformance
import thanos.WebViewPerformanceResourceMetrics

object WebViewPerformanceHandler : BooleanCallback {

    /**
     * Other classes can read the builder, for example the failed-finish message reads originalUrl,
     * but only this object can replace it.
     */
    var performanceBuilder = createWebViewPagePerformanceBuilder()
        private set

    private var initialized = true

    private val resourceTypesByUrl = HashMap<String, WebViewPerformanceResourceMetrics.ResourceFromType>()

    private val resourceTypesByOrigin = HashMap<String, WebViewPerformanceResourceMetrics.ResourceFromType>()

    /**
     * Public and mutable, and read at invoke time by the failed-finish log message.
     */
    var isCanSendMessage = true

    /**
     * The feature flag is read once, when the object is first initialized.
     */
    private val enabled = FeatureFlags.isWebViewPagePerformanceEnabled()

    private fun createWebViewPagePerformanceBuilder(): WebViewPagePerformance.Builder {
        return WebViewPagePerformance.Builder()
            .app_on_background(!apiListener.isEnabled())
    }

    override fun onResult(isForeground: Boolean) {
        // For example, onResult(false) sets app_on_background to true.
        performanceBuilder.app_on_background = !isForeground
    }
}
