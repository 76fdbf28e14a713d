/*
 * Wraps a newly created captcha utility and its config bean into a GeetestHandle, after
 * initializing the utility and registering its teardown through the caller's dispose hook.
 */
package com.liulishuo.russell.geetest

import android.content.Context
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3GeetestUtils
import com.liulishuo.russell.GeetestHandle
import com.liulishuo.russell.internal.Disposable

fun createGT3GeetestUtilsBind(context: Context, dispose: (Disposable) -> Unit): GeetestHandle {

  val utils = GT3GeetestUtils(context)
  val listener = GT3ConfigBean()

  listener.setListener(ForwardingGeetestListener(null))
  utils.init(listener)

  dispose { utils.destory() }

  return GeetestHandle(utils, listener)
}
