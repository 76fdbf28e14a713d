/*
 * `WebViewClient` that forwards page-start and error callbacks to an optional `PageListener` and
 * logs SSL errors. It sends mailto: and tel: links to the system through an ACTION_VIEW intent,
 * and also any scheme listed in `allowedSchemes`, which is currently empty. If the renderer dies
 * inside an Activity, it detaches and destroys the view, finishes the Activity and reports an
 * `OutOfMemoryError` to `CrashHandler`.
 */
package com.liulishuo.supra.web.compat.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import com.liulishuo.supra.center.crash.CrashHandler
import com.liulishuo.supra.web.WebLog

open class AndroidWebViewClient(private val webView: WebView) : WebViewClient() {

    // 允许系统打开的协议
    private val allowedSchemes = listOf<String>()

    var listener: PageListener? = null

    override fun onPageStarted(
        view: WebView,
        url: String?,
        favicon: Bitmap?
    ) {
        listener?.onPageStarted(view,url,favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        listener?.onReceivedError(view,errorCode,description,failingUrl)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, e: SslError?) {
        WebLog.logWarning(TAG, "ssl error -> $e")
        // The default handling cancels the request, so the page does not load past the SSL error.
        super.onReceivedSslError(view, handler, e)
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        val activity = view.context as? Activity
        // Without an Activity, the default returns false and the system kills the app process.
        if (activity == null) {
            return super.onRenderProcessGone(view, detail)
        }
        // The view is removed from its parent before `destroy`, so no destroyed `WebView` stays in
        // the hierarchy.
        view.parent.let { (it as? ViewGroup) }.let { it?.removeView(view) }
        webView.destroy()
        activity.finish()

        CrashHandler.reportThrowable(OutOfMemoryError("Webview#OnRenderProcessGone $detail"))

        // Returning true tells the system the crash is handled, so the app process survives.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        WebLog.logDebug(TAG, "shouldOverrideUrlLoading : $url")
        // True stops the `WebView` from loading the URL; false lets it load normally.
        return if (isExternalUrl(url)) {
            dispatchToSystem(url)
            true
        } else {
            false
        }
    }

    private fun isExternalUrl(url: String?) = when {
        url.isNullOrEmpty() -> false
        // Matching is case-sensitive, so "MAILTO:" is not treated as external.
        url.startsWith("mailto:", false) -> true
        url.startsWith("tel:", false) -> true
        allowedSchemes.find { url.startsWith("$it://", false) } != null -> true
        else -> false
    }

    private fun dispatchToSystem(url: String?) = try {
        WebLog.logDebug(TAG, "dispatch $url to system")
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        webView.context.startActivity(intent)
    } catch (ignore: Exception) {
        WebLog.logError(TAG, ignore, "dispatch $url to system error")
    }

    companion object {

        private const val TAG = "AndroidWebViewClient"
    }
}
