package com.liulishuo.supra.testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The WeChat app, a host program: the test does its part. It is installed as a package of its name
 * signed with the certificate the OpenSDK checks (the SDK's own constant) and declaring its pay
 * entry; what the app sends it is the activity the app starts; it answers through the OpenSDK's
 * own channel, to the entry activity the SDK names, which is then run.
 */
object WechatApp {
  const val PACKAGE = "com.tencent.mm"

  private val app get() = ApplicationProvider.getApplicationContext<Application>()

  fun install() {
    val certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
      .apply { isAccessible = true }.get(null) as String
    shadowOf(app.packageManager).installPackage(PackageInfo().apply {
      packageName = PACKAGE
      @Suppress("DEPRECATION")
      signatures = arrayOf(Signature(certificate))
      applicationInfo = ApplicationInfo().apply {
        packageName = PACKAGE
        metaData = Bundle().apply {
          putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "$PACKAGE.plugin.wallet_index.ui.OrderHandlerUI")
        }
      }
    })
  }

  /** The latest request the app sent to WeChat, or null. */
  fun request(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
    .lastOrNull { it.component?.packageName == PACKAGE }

  /**
   * WeChat answers with [resp] to `<package>.wxapi.<entry>` as the OpenSDK's channel sends it; the
   * activity the manifest names for it is run and returned.
   */
  fun answer(resp: BaseResp, entry: String): Activity {
    MMessageActV2.send(app, MMessageActV2.Args().apply {
      targetPkgName = app.packageName
      targetClassName = "${app.packageName}.wxapi.$entry"
      content = "weixin://sendresp"
      bundle = Bundle().also(resp::toBundle).apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
    })
    val intent = shadowOf(app).nextStartedActivity
    val info = app.packageManager.getActivityInfo(intent.component!!, 0)
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(info.targetActivity ?: info.name) as Class<Activity>
    return Robolectric.buildActivity(type, intent).create().get()
  }
}
