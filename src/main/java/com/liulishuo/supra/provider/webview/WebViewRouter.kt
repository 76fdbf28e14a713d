/*
 * Opens the web view screen through ARouter, passing the URL, title and forceNotEntranceUrl flag
 * as extras under those key names. The flag defaults to true.
 */
package com.liulishuo.supra.provider.webview

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

object WebViewRouter {

  fun openWebView(
      context: Context,
      url: String,
      title: String,
      forceNotEntranceUrl: Boolean = true
  ) {
    ARouter.getInstance().build("/webView/detail")
        .withString("url", url)
        .withString("title", title)
        .withBoolean("forceNotEntranceUrl", forceNotEntranceUrl)
        .navigation(context)
  }
}
