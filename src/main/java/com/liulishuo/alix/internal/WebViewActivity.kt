/*
 * Shows a web page inside an activity. The URL arrives as an intent extra, and onCreate builds a
 * WebView at runtime, wraps it in a WebLoader with an OkHttp requester, attaches a JS bridge whose
 * handler can toggle immersive mode, and then loads the URL. Resource requests go through a
 * ResourceInterceptor before the default handling, and load errors show an error overlay plus a
 * blocking retry dialog. The order in onCreate matters because each init step reads fields the
 * previous one sets.
 */
package com.liulishuo.alix.internal

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.annotation.Nullable
import androidx.annotation.RequiresApi

import com.liulishuo.alix.AlixLogger
import com.liulishuo.alix.NetworkMonitor
import com.liulishuo.alix.R
import com.liulishuo.alix.VoiceRateController
import com.liulishuo.alix.fetchConfig
import com.liulishuo.alix.internal.jsbridge.AlixJSBridge
import com.liulishuo.alix.internal.jsbridge.AlixJSHandler
import com.liulishuo.alix.support.ConfigHelper
import com.liulishuo.alix.support.NetworkUtils
import com.liulishuo.alix.support.SoftKeyboardHelper
import com.liulishuo.alix.support.StatusBarUtils
import com.liulishuo.alix.support.UrlWhitelistChecker
import com.liulishuo.lingoweb.OkHttpRequester
import com.liulishuo.lingoweb.WebLoader
import com.liulishuo.lingoweb.WebViewAdapter
import com.liulishuo.lingoweb.cache.ResourceInterceptor
import com.liulishuo.lingoweb.utils.WebUtils
import com.otaliastudios.cameraview.CameraView

import okhttp3.OkHttpClient

/**
 * Open so subclasses can supply a bridge delegate through createBridgeDelegate or replace
 * fetchNetworkConfig.
 */
open class WebViewActivity : BaseFragmentActivity() {
    private var webView: WebView? = null
    private var container: ViewGroup? = null
    private var progressBar: ProgressBar? = null
    private var errorView: View? = null
    private var lingoWebClient: WebLoader? = null
    private var cameraView: CameraView? = null
    /**
     * Set in initWebView during onCreate; onBackPressed and onDestroy read it, so both rely on
     * onCreate having reached initWebView.
     */
    private lateinit var alixJSHandler: AlixJSHandler
    private val TAG = "WebViewActivity"

    private fun getUrlFromIntent(): String? = intent.getStringExtra(EXTRA_URL)

    /**
     * Both HTTP and app caching are off, so pages come from the network unless the interceptor
     * answers; textZoom 100 pins text at its unscaled size.
     */
    private fun configureWebSettings() {
        webView?.settings?.apply {
            cacheMode = WebSettings.LOAD_NO_CACHE
            setAppCacheEnabled(false)
            setSupportZoom(true)
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = false
            // Lets pages start audio or video without a tap.
            setMediaPlaybackRequiresUserGesture(false)
            textZoom = 100
        }
        webView?.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
        }
    }

    private fun bindViews() {
        container = findViewById(R.id.web_view_container)
        progressBar = findViewById(R.id.web_view_progress)
        errorView = findViewById(R.id.web_view_error)
        cameraView = findViewById(R.id.web_view_cameraView)
    }

    private fun initStatusBar() {
        // Below this check the status and navigation bars keep their default look.
        if (StatusBarUtils.isMarshmallowOrAbove()) {
            window.decorView.setBackgroundColor(Color.WHITE)
            StatusBarUtils.setTranslucentStatusBar(this)
            StatusBarUtils.setStatusBarDarkMode(this, true)
            StatusBarUtils.setNavigationBarColor(this, Color.WHITE)
            StatusBarUtils.setNavigationBarDarkIcon(this)
        }
    }

    private fun initWebViewSettings() {
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                // Confirm JS alerts right away without showing a dialog
                result.confirm()
                return true
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                try {
                    progressBar?.progress = newProgress
                    // At 100 the bar is hidden; no shown code makes it visible again, so reloads
                    // run without it.
                    if (newProgress == 100) {
                        runOnUiThread {
                            progressBar?.visibility = View.GONE
                        }
                    }
                } catch (e: Throwable) {
                    Log.e(TAG, "error onProgressChanged", e)
                    AlixLogger.trackPairs(TAG, "onProgressChanged", "error" to e.message)
                }

            }
        }
        //客户端处理网络资源拦截器
        val resourceInterceptor = ResourceInterceptor(lingoWebClient!!)
        // Each request goes first to resourceInterceptor, which is built once from lingoWebClient;
        // a null result hands the request to the default WebViewClient handling.
        webView?.webViewClient = object : WebViewClient() {
            @Nullable
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                return resourceInterceptor.shouldInterceptRequest(view, request) ?: super.shouldInterceptRequest(view, request)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                AlixLogger.trackPairs(TAG, "onReceivedSslError", "url" to error?.url)
                // Proceed only when the checker accepts the error, otherwise fall back to the default handling
                UrlWhitelistChecker.checkWhitelisted(error?.primaryError ?: -1, error?.url ?: "") {
                    if (it) {
                        handler?.proceed();
                    } else {
                        super.onReceivedSslError(view, handler, error)
                    }
                }

            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // Skipped once the activity is finishing, so no overlay or dialog appears for a
                // closing screen.
                if (!this@WebViewActivity.isFinishing) {
                    errorView?.visibility = View.VISIBLE
                    AlixLogger.trackPairs(TAG, "onReceivedError", "errorCode" to errorCode, "description" to description,
                            "failingUrl" to failingUrl)
                    showRetry()
                }
            }
        }
    }

    private fun loadEntranceUrl(url: String?) {
        AlixLogger.trackPairs(TAG, "loadEntranceUrl", "url" to url)
        Log.d(TAG, "url is $url")
        // A null or empty URL finishes the activity at once; the handler and clients are already
        // set up by then, so onDestroy can still run normally.
        if (TextUtils.isEmpty(url)) {
            finish()
        } else {
            lingoWebClient?.loadUrl(url)
        }
    }

    private fun hideSystemUi() {
        // Immersive sticky mode: the bars hide, content lays out behind them, and a swipe shows
        // them only briefly.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        supportActionBar?.hide()
    }

    /**
     * Clears the hide flags but keeps LAYOUT_STABLE, then reapplies the translucent dark status
     * bar; unlike initStatusBar, it does not check isMarshmallowOrAbove.
     */
    private fun showSystemUi() {
        supportActionBar?.show()
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        StatusBarUtils.setTranslucentStatusBar(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    private fun applyFullscreen(isHidden: Boolean) {
        if (isHidden) {
            hideSystemUi()
        } else {
            showSystemUi()
        }
    }

    private fun showRetry() {
        AlixLogger.trackPairs(TAG, "tryAgain")
        // Cancel finishes the activity. Retry hides the overlay and reloads only if the network is
        // up; otherwise it opens a new dialog, so the user loops until connected or cancels.
        val dialog = AlertDialog.Builder(this).setTitle("获取数据失败,请稍后重试")
                .setPositiveButton(android.R.string.cancel, { dialog, _ ->
                    finish()
                }).setNegativeButton("重试") { dialog, _ ->
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        errorView?.visibility = View.GONE
                        webView?.reload()
                    } else {
                        showRetry()
                    }
                }.create()
        // Back and outside taps cannot dismiss it, so one of the two buttons must be chosen.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The dialog is built either way, but it is not shown on a finishing activity, which is
        // going away.
        if (isFinishing) return
        dialog.show()
    }

    /**
     * Subclasses override this to give the JS handler a VoiceRateController; the base passes null.
     */
    open fun createBridgeDelegate(): VoiceRateController? = null

    private fun initWebView() {
        webView = WebView(this)
        // Needs container from bindViews, because container?. silently skips adding the view; -1,
        // -1 is MATCH_PARENT for width and height.
        container?.addView(webView, -1, -1)

        // One adapter backs both the loader and the JS bridge.
        val adapter = WebViewAdapter(webView)
        val requester = OkHttpRequester(OkHttpClient.Builder())
        lingoWebClient = WebLoader(adapter, requester)
        // The user agent suffix carries the app id from AlixHolder's config, the app version name
        // and device info.
        lingoWebClient?.setUserAgentSuffix(AlixHolder.envConfig.getAppId(), ConfigHelper.getVersionName(this), WebUtils.getDeviceInfo(this))

        alixJSHandler = AlixJSHandler(this, this, cameraView, createBridgeDelegate())
        val jsBridge = AlixJSBridge(adapter, alixJSHandler)
        // A page asking to hide or show the status bar switches immersive mode through
        // applyFullscreen.
        alixJSHandler.setStatusBarCallback(object : AlixJSHandler.StatusBarCallback {
            override fun onHiddenChanged(hidden: Boolean) {
                applyFullscreen(hidden)
            }
        })
        //处理webview与Android交互
        lingoWebClient?.attachJsBridge(jsBridge)
    }

    fun getWebView(): WebView? = webView

    open fun fetchNetworkConfig() {
        // Errors are tracked, then swallowed by onErrorComplete, so the chain never fails; the
        // returned disposable is not kept.
        NetworkMonitor.fetchConfig().doOnError {
            AlixLogger.trackImmediatePairs(TAG, "network_config", "message" to it.message)
        }.ignoreElement().onErrorComplete().subscribe()
    }

    override fun onBackPressed() {
        // Precedence: the JS handler may consume back first, then WebView history, and only then
        // the normal close.
        if (alixJSHandler.onBackPressed()) {
            Log.d(TAG, "intercept close")
        } else if (webView != null && webView!!.canGoBack()) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //fetch network config at first
        fetchNetworkConfig()
        super.onCreate(savedInstanceState)
        AlixLogger.trackPairs(TAG, "onCreate")
        setContentView(R.layout.activity_web_view)
        SoftKeyboardHelper.attach(this)
        initStatusBar()
        // bindViews must run before initWebView, which needs container and cameraView. initWebView
        // must come before configureWebSettings and initWebViewSettings, which need webView and
        // lingoWebClient.
        bindViews()
        initWebView()
        configureWebSettings()
        initWebViewSettings()
        loadEntranceUrl(getUrlFromIntent())
    }

    override fun onDestroy() {
        super.onDestroy()
        AlixLogger.trackPairs(TAG, "onDestroy")
        // The handler is released after super.onDestroy has unregistered the activity.
        alixJSHandler.onDestroy()
    }

    companion object {
        private const val EXTRA_URL = "extra_url"
        fun launch(context: Context, url: String) {
            // Always starts this base class, not a subclass, with the URL stored under EXTRA_URL.
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            context.startActivity(intent)
        }
    }
}
