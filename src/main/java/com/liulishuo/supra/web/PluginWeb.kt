/*
 * Registers the web feature as a plugin whose API builds Intents for WebViewActivity. Callers
 * reach the activity through the IntentProvider interface instead of the activity class.
 */
package com.liulishuo.supra.web

import android.app.Activity
import android.content.Intent
import com.liulishuo.glue.FeaturePlugin
import com.liulishuo.glue.annotation.PluginApiImpl
import com.liulishuo.supra.provider.webview.IntentProvider

@PluginApiImpl
class PluginWeb : FeaturePlugin<IntentProvider> {

  private class PluginWebApi : IntentProvider {
    override fun createIntent(activity: Activity, url: String?): Intent {
      // A null URL becomes an empty string, because createIntent requires a non-null url.
      return WebViewActivity.createIntent(activity, url ?: "")
    }
  }

  override val api: IntentProvider = PluginWebApi()
}
