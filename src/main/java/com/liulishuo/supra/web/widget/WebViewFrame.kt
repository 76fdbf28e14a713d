/*
 * Hosts an Android WebView in a constraint layout with a navigation bar, a progress bar and a
 * retry overlay, and connects it to the lingoweb loader and the Bard JS bridge. The constructor
 * sets up WebView settings, the loader, the chrome client, the page client and then Bard, in that
 * order, because Bard setup needs the loader. Callers load pages through loadUrl, which authorizes
 * the URL, applies any fit mode from its query string, decorates it, and loads it either directly
 * or through the loader. Fit modes, the bridge's fit-mode callback and setHasActionBar all change
 * the navigation bar's visibility. destroyWebView tears the WebView down.
 */
package com.liulishuo.supra.web.widget

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.liulishuo.lingoweb.Bard
import com.liulishuo.lingoweb.BardAuthData
import com.liulishuo.lingoweb.BardAuthListener
import com.liulishuo.lingoweb.BardContainerMethods
import com.liulishuo.lingoweb.BardUrlBridge
import com.liulishuo.lingoweb.OkHttpRequester
import com.liulishuo.lingoweb.WebLoader
import com.liulishuo.lingoweb.toStringTransformation
import com.liulishuo.lingoweb.withActivity
import com.liulishuo.brick.util.BrickUtils
import com.liulishuo.lingoweb.utils.UserAgentUtils
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.util.StatusBarUtils
import com.liulishuo.supra.ui.util.DisplayUtils
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setSafeClickListener
import com.liulishuo.supra.ui.util.setVisible
import com.liulishuo.supra.ui.util.setVisibleIf
import com.liulishuo.supra.web.R
import com.liulishuo.supra.web.WebLog
import com.liulishuo.supra.web.bard.BardAuthUtil
import com.liulishuo.supra.web.bridge.WebViewController
import com.liulishuo.supra.web.bridge.WebViewScriptRunner
import com.liulishuo.supra.web.compat.android.AndroidWebViewClient
import com.liulishuo.supra.web.compat.android.PageListener
import com.liulishuo.supra.web.frame.WebLayoutBinding
import com.liulishuo.supra.web.js.WebJSHandler
import com.liulishuo.supra.web.js.WebJsBridge
import okhttp3.OkHttpClient

@Suppress("TooManyFunctions")
class WebViewFrame @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Inflated with this layout passed as the parent, so the WebView, navigation bar and overlays
   * live inside this frame.
   */
  private val viewBinding = WebLayoutBinding.inflate(LayoutInflater.from(context), this)
  /**
   * jsBridge, jsHandler and bard are set only when initBard finds a BaseActivity context;
   * otherwise they stay uninitialized.
   */
  private lateinit var jsBridge: WebJsBridge
  private lateinit var jsHandler: WebJSHandler
  private lateinit var lingoWeb: WebLoader
  private lateinit var bard: Bard

  /**
   * Re-cast on every read; null whenever the context is not a BaseActivity, for example a wrapped
   * context.
   */
  val activity: BaseActivity? get() = context as? BaseActivity

  /**
   * initBard must come after initLingoWeb because it builds the JS handler with lingoWeb and
   * attaches Bard to it.
   */
  init {
    configureWebSettings()
    initLingoWeb()
    initChromeClient()
    initWebViewClient()
    initBard()

    // The retry button reloads the page, shows the WebView again and hides the error overlay that
    // onReceivedError showed.
    viewBinding.tvConfirm.setSafeClickListener {
      viewBinding.wvAndroid.reload()
      viewBinding.wvAndroid.setVisible()
      viewBinding.clLoading.setGone()
    }
  }

  private fun bindBackIconClick() {
    viewBinding.navigationBar.setStartMainIconClickListener { onBackIconClick(it) }
  }

  /**
   * Goes back inside the page while the loader reports navigable history; only when there is none
   * does it fall through to the activity's back handling.
   */
  private fun onBackIconClick(view: View) {
    if (lingoWeb.hasNavigableHistory()) {
      viewBinding.wvAndroid.goBack()
    } else {
      handleBack()
    }
  }

  /**
   * Reads the webviewFitMode query parameter; a missing or unknown value changes nothing, and so
   * does a context without an activity. Immersion also turns off fitsSystemWindows on the bar's
   * parent so content can draw under the status bar. For example, "?webviewFitMode=fullscreen"
   * hides the bar and sets FLAG_FULLSCREEN on the window.
   */
  private fun applyFitMode(uri: Uri) {
    val window = activity?.window ?: return
    when (uri.getQueryParameter("webviewFitMode")) {
      "normal" -> {
        viewBinding.navigationBar.visibility = View.VISIBLE
      }

      "immersion" -> {
        viewBinding.navigationBar.visibility = View.GONE
        StatusBarUtils.setStatusBarStyle(window)
        (viewBinding.navigationBar.parent as View).fitsSystemWindows = false
        applyImmersiveInsets(window.decorView)
      }

      "fullscreen" -> {
        viewBinding.navigationBar.visibility = View.GONE
        window.setFlags(
          WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
      }
    }
  }

  /**
   * Reacts only to inset events that report the status bar as visible with a non-zero height. Such
   * an event sets the view's bottom padding to that height and colors the status bar white.
   */
  private fun applyImmersiveInsets(view: View) {
    val activity = activity ?: return
    val window = activity.window ?: return
    DisplayUtils.setWindowInsetsListener(activity) { visible, statusBarHeight ->
      if (!visible) return@setWindowInsetsListener

      if (DisplayUtils.isNotZero(statusBarHeight)) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, statusBarHeight)
        StatusBarUtils.setStatusBarColor(window, ContextCompat.getColor(context, R.color.ui_white))
      }
    }
  }

  private fun initBard() {
    val baseActivity = activity ?: return
    val bardContainer = BardContainerMethods.withActivity(
      baseActivity,
      BardContainerMethods.FitMode.FitModeConfig.create(mStatusBarStyle = BardContainerMethods.StatusBarStyle.light)
    )

    jsHandler = WebJSHandler(baseActivity, viewBinding.wvAndroid, lingoWeb, viewBinding.navigationBar)
    jsBridge = WebJsBridge(WebViewScriptRunner(viewBinding.wvAndroid), jsHandler)

    bard = Bard.createBuilder(baseActivity)
      .setContainerMethods(object : BardContainerMethods by bardContainer {
        override fun changeWebviewFitMode(
          bard: Bard,
          payload: BardContainerMethods.FitMode,
          callback: (Unit?, Throwable?) -> Unit
        ) {
          // 切换成功后同步导航栏的显示状态
          bardContainer.changeWebviewFitMode(bard, payload) { result, error ->
            if (result != null) {
              // The bar is shown only for the normal mode and hidden for any other mode. A failed
              // switch leaves it unchanged, but the result and error are still forwarded.
              viewBinding.navigationBar.setVisibleIf(payload == BardContainerMethods.FitMode.normal)
            }
            callback(result, error)
          }
        }
      })
      .setMethods(object : BardAuthListener {
        // Always answers with locally built auth data and no error.
        override fun requestAuth(bard: Bard, unit: Unit, callback: (BardAuthData?, Throwable?) -> Unit) {
          callback(BardAuthUtil.buildAuthData(), null)
        }

        override fun revokeAuth(bard: Bard, notUsed: Unit, callback: (Unit?, Throwable?) -> Unit) {
          // Revoking auth closes the screen through the JS handler, then reports completion with a
          // null result and a null error.
          jsHandler.finishActivity()
          callback(null, null)
        }
      })
      .build(context, jsBridge)

    lingoWeb.attachBard(bard, activity?.lifecycle)
  }

  private fun initLingoWeb() {
    val controller = WebViewController(viewBinding.wvAndroid)
    val okHttpRequester = OkHttpRequester(OkHttpClient.Builder())
    lingoWeb = WebLoader(controller, okHttpRequester)
    // Appends the project name, app version name and device model to the WebView's user agent.
    lingoWeb.setUserAgentSuffix(
      CenterConfig.projectName, BrickUtils.getVersionName(context), UserAgentUtils.getDeviceModel(context)
    )
  }

  private fun initChromeClient() {
    viewBinding.wvAndroid.webChromeClient = object : WebChromeClient() {

      override fun onProgressChanged(webView: WebView, newProgress: Int) {
        viewBinding.progressBar.progress = newProgress
        // The bar is hidden at 100 percent, and nothing in this class makes it visible again.
        if (newProgress == 100) {
          viewBinding.progressBar.visibility = GONE
        }
      }

      override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
      ): Boolean {
        return true
      }
    }
  }

  /**
   * A textZoom of 100 keeps page text independent of the system font scale. Wide viewport plus
   * overview mode fit the page to the screen width. Zoom stays supported without on-screen
   * controls, and media may play without a user gesture.
   */
  private fun configureWebSettings() {
    viewBinding.wvAndroid.apply {
      settings.cacheMode = WebSettings.LOAD_DEFAULT
      settings.setSupportZoom(true)
      settings.domStorageEnabled = true
      settings.useWideViewPort = true
      settings.loadWithOverviewMode = true
      settings.builtInZoomControls = false
      settings.pluginState = WebSettings.PluginState.ON_DEMAND
      settings.mediaPlaybackRequiresUserGesture = false
      settings.textZoom = 100
    }
  }

  private fun initWebViewClient() {
    viewBinding.wvAndroid.webViewClient = AndroidWebViewClient(viewBinding.wvAndroid).apply {
      listener = object : PageListener {
        override fun onReceivedError(view: WebView?, code: Int?, message: String?, url: String?) {
          // If the activity is null, null == false is false, so the overlay is shown only for a
          // live activity that is not finishing. The warning is logged in every case.
          if (activity?.isFinishing == false) {
            viewBinding.clLoading.setVisible()
          }
          WebLog.logWarning("WebViewFrame", "loading error url: $url")
        }
      }
    }
  }

  private fun handleUrlFitMode(url: String) {
    // URLs that fail to parse are ignored, so no fit mode is applied.
    runCatching { Uri.parse(url) }.getOrNull()?.apply {
      applyFitMode(this)
    }
  }

  /** 处理返回按钮 */
  private fun handleBack() {
    (context as? BaseActivity)?.onBackPressed()
  }

  /**
   * A null url, or one that BardAuthUtil refuses, returns without loading anything. The fit mode
   * is read from the authorized URL before decoration. forceNotEntranceUrl sends the decorated URL
   * straight to the WebView instead of through lingoWeb.
   */
  fun loadUrl(activity: Activity, url: String?, forceNotEntranceUrl: Boolean) {
    // 进行 URL 鉴权
    val authorizedUrl = url?.let { BardAuthUtil.authorizeUrl(it) }
    if (authorizedUrl == null) {
      // url 鉴权不通过
      return
    }

    // The bridge callback ignores both of its arguments; only the string transformation is used.
    val decorateUrl = BardUrlBridge.from(activity, viewBinding.wvAndroid) { _, _ -> }.toStringTransformation()

    handleUrlFitMode(authorizedUrl)

    if (forceNotEntranceUrl) {
      viewBinding.wvAndroid.loadUrl(decorateUrl(authorizedUrl))
    } else {
      lingoWeb.loadUrl(decorateUrl(authorizedUrl))
    }
  }

  /**
   * Delegates to the JS handler, so this needs the BaseActivity context that initBard requires.
   */
  fun canHandleBack() = jsHandler.handleBackPressed()

  fun destroyWebView() {
    // Blanks the page, detaches the child views, then destroys the WebView. An exception at any
    // step is swallowed, and the steps after it are skipped.
    runCatching {
      viewBinding.wvAndroid.loadUrl("about:blank")
      removeAllViewsInLayout()
      viewBinding.wvAndroid.removeAllViewsInLayout()
      viewBinding.wvAndroid.destroy()
    }
  }

  fun setDownloadListener(listener: DownloadListener?) {
    viewBinding.wvAndroid.setDownloadListener(listener)
  }

  /**
   * Passing true rebinds the back-icon click to in-page back navigation. This replaces any
   * listener set earlier through setStartMainIconClickListener, so set a custom listener after
   * this call.
   */
  fun setHasActionBar(hasActionBar: Boolean) {
    if (hasActionBar) {
      bindBackIconClick()
      viewBinding.navigationBar.visibility = VISIBLE
    } else {
      viewBinding.navigationBar.visibility = GONE
    }
  }

  fun setStartMainIcon(@DrawableRes id: Int) {
    viewBinding.navigationBar.setStartMainIcon(ContextCompat.getDrawable(context, id))
  }

  fun setStartMainIconClickListener(listener: OnClickListener) {
    viewBinding.navigationBar.setStartMainIconClickListener(listener)
  }

  fun setTitle(title: String?) {
    viewBinding.navigationBar.setTitle(title)
  }
}
