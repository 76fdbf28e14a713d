/*
 * Routed entry for /alix/open: takes the url extra through ARouter injection, shows a full-screen
 * loading view, initialises Alix, hands the url to Alix.openWebView and finishes itself at once.
 */
package com.liulishuo.supra.web.alix

import android.os.Bundle
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.alix.Alix
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.ui.widget.ProgressLoadingView

@Route(path = "/alix/open")
class AlixEntranceActivity : BaseActivity() {

  @Autowired(name = "url")
  @JvmField
  var url: String = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection has to come before openWebView, or url stays at its empty default.
    ARouter.getInstance().inject(this)
    setContentView(ProgressLoadingView(this).apply {
      layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    })
    AlixContext.init(getApplication())
    Alix.openWebView(this, url)
    finish()
  }
}
