/*
 * Navigates to the route held by a string through ARouter, adding flags and optionally asking for
 * a result. Arrival or loss is reported to an optional callback as true or false. Any throwable
 * raised while parsing or navigating is logged and swallowed, so callers never see it.
 */
package com.liulishuo.supra.provider.router

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.supra.ProviderLogger

// A flags value of -1 leaves the intent flags to ARouter.
fun String.routeTo(
    context: Context,
    requestCode: Int? = null,
    flags: Int = -1,
    callback: ((success: Boolean) -> Unit)? = null
) {
  try {
    val navCallback = object : NavCallback() {
      override fun onArrival(postcard: Postcard?) {
        callback?.invoke(true)
      }

      override fun onLost(postcard: Postcard?) {
        callback?.invoke(false)
      }
    }
    val uri = Uri.parse(this)
    // The request code is used only with an Activity context; other contexts navigate without a
    // result.
    if (null != requestCode && context is Activity) {
      ARouter.getInstance()
          .build(uri)
          .addFlags(flags).navigation(context, requestCode, navCallback)
    } else {
      ARouter.getInstance()
          .build(uri)
          .addFlags(flags).navigation(context, navCallback)
    }
  } catch (throwable: Throwable) {
    // The callback is not invoked from this failure path.
    ProviderLogger.error("toRouter", throwable, "fail to handle uri from $this")
  }
}
