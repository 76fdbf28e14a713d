/*
 * Rewrites an HttpUrl by passing one shared builder through two stages: effects keyed by query
 * parameter name, then decorators. An exception in any single step is logged and skipped, so the
 * builder keeps the value from the step before it. The companion's factory wires activity and view
 * effects to this bridge. It also records the back button and status bar styles read from the url
 * and reports them after each rewrite.
 */
package com.liulishuo.lingoweb

import android.app.Activity
import android.view.View
import com.liulishuo.lingoweb.utils.bindFirstOf3
import com.liulishuo.lingoweb.utils.bindFirstOf4
import okhttp3.HttpUrl

class BardUrlBridge(
    private val decorators: List<(HttpUrl, HttpUrl.Builder) -> HttpUrl.Builder>,
    private val effects: Map<String, (String, HttpUrl, HttpUrl.Builder) -> HttpUrl.Builder>
) : (HttpUrl) -> HttpUrl {

    override fun invoke(url: HttpUrl): HttpUrl {
        // With nothing configured, the same url instance is returned without building a copy.
        if (decorators.isEmpty() && effects.isEmpty()) {
            return url
        }

        var builder = url.newBuilder()

        url.queryParameterNames.forEach {
            try {
                // Only parameter names with a registered effect and a non-null value run, and each
                // effect gets the first value of that name. Every effect is also given the
                // original url rather than the partly built one.
                effects[it]?.let { effect ->
                    url.queryParameter(it)?.let { value ->
                        builder = effect(value, url, builder)
                    }
                }
            } catch (ex: Exception) {
                LingoLog.error("error evaluating url effect: $it on $url", ex)
            }
        }

        // Decorators run after all effects, in list order, so they see the builder as already
        // changed by the effects.
        decorators.forEach {
            try {
                builder = it(url, builder)
            } catch (ex: Exception) {
                LingoLog.error("error applying url decorator: $it for $url", ex)
            }
        }

        val result = builder.build()
        return result
    }

    companion object {
        fun from(
            activity: Activity,
            webView: View,
            callback: (BackButtonStyle, BardContainerMethods.StatusBarStyle?) -> Unit
        ): (HttpUrl) -> HttpUrl {
            // These captured vars are shared between the effect lambdas and the returned function,
            // and are reset at the start of every call.
            var backButtonStyle: BackButtonStyle? = null
            var statusBarStyle: BardContainerMethods.StatusBarStyle? = null

            val inner = BardUrlBridge(
                decorators = listOf(
                    ::addStatusBarHeight.bindFirstOf3(activity)
                ),

                effects = mapOf(
                    "webviewFitMode" to ::applyFitMode.bindFirstOf4(activity),
                    "bgColor" to ::applyBackgroundColor.bindFirstOf4(webView),
                    "statusBarStyle" to { v: String, url: HttpUrl, builder: HttpUrl.Builder ->
                        try {
                            // On an unknown name, valueOf throws, the style stays null, and the
                            // raw string is still passed to applyStatusBarStyle below.
                            statusBarStyle = BardContainerMethods.StatusBarStyle.valueOf(v)
                        } catch (ex: Throwable) {
                            LingoLog.error("unknown statusbar style $v", ex)
                        }

                        applyStatusBarStyle(activity, v, url, builder)
                    },
                    "backButtonStyle" to { v: String, _: HttpUrl, builder: HttpUrl.Builder ->
                        try {
                            backButtonStyle = BackButtonStyle.valueOf(v)
                        } catch (ex: Throwable) {
                            LingoLog.error("unknown backbutton style $v", ex)
                        }

                        // This effect only records the style and leaves the url unchanged.
                        builder
                    }
                )
            )

            val f = { url: HttpUrl ->
                // reset
                backButtonStyle = null
                statusBarStyle = null

                val result = inner(url)

                // report the styles picked up from the url
                backButtonStyle?.let { callback(it, statusBarStyle) }
                result
            }

            return f
        }
    }

}
