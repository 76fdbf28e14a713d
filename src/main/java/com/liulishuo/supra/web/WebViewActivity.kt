/*
 * Shows a URL in a web view frame. The activity can be opened by ARouter at "/webView/detail" or
 * through createIntent. In onCreate, ARouter first fills the @Autowired fields from the extras,
 * then the layout is set and the frame is set up with a title, a download handler and a
 * back-button handler. Finally the URL is loaded. Back presses go to the frame first, and the web
 * view is destroyed with the activity.
 */
package com.liulishuo.supra.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.viewbinding.viewBindingActivity
import com.liulishuo.supra.web.databinding.WebActivityBinding

@Route(path = "/webView/detail")
open class WebViewActivity : BaseActivity() {

  private val viewBinding by viewBindingActivity(WebActivityBinding::bind)

  @JvmField
  @Autowired(name = "url")
  var urlExtra: String? = null

  @JvmField
  @Autowired(name = "title")
  var titleExtra: String? = null

  @JvmField
  @Autowired(name = "forceNotEntranceUrl")
  var forceNotEntranceUrl: Boolean = true

  @JvmField
  @Autowired(name = "withoutCache")
  var withoutCache = false

  companion object {
    /**
     * This sets only the "url" extra, so the title stays null and the other flags keep their
     * defaults.
     */
    fun createIntent(context: Context, url: String): Intent {
      val intent = Intent().also {
        it.putExtra("url", url)
        it.setClass(context, WebViewActivity::class.java)
      }
      return intent
    }
  }

  private fun setupDownloadListener() {
    // Downloads are handed to an external app and this page is closed.
    viewBinding.webViewFrame.setDownloadListener { url, _, _, _, _ ->
      val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
      }
      startActivity(intent)
      finish()
    }
  }

  override fun onBackPressed() {
    val webViewFrame = viewBinding.webViewFrame
    // When the frame reports that it handled the back press, the activity stays open.
    val needOverrideBackPress = webViewFrame.canHandleBack()
    if (!needOverrideBackPress) {
      super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ARouter.getInstance().inject(this)
    // The binding is made with WebActivityBinding::bind, which needs existing views, so the layout
    // must be set before the first viewBinding access below.
    setContentView(R.layout.web_activity)
    setupDownloadListener()
    viewBinding.webViewFrame.setTitle(titleExtra)
    viewBinding.webViewFrame.setStartMainIconClickListener {
      onBackPressed()
    }

    // A "url" string extra on the launching intent takes priority over the injected urlExtra. If
    // both are null, an empty string is loaded.
    val url = (intent?.getStringExtra("url") ?: urlExtra).orEmpty()
    viewBinding.webViewFrame.loadUrl(this, url, forceNotEntranceUrl = forceNotEntranceUrl)
  }

  override fun onDestroy() {
    super.onDestroy()
    // The web view is released only after the base class has finished its own teardown.
    viewBinding.webViewFrame.destroyWebView()
  }
}
