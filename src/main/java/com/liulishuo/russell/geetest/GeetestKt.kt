package com.liulishuo.russell.geetest

import android.content.Context
import com.geetest.sdk.b_2
import com.geetest.sdk.d_2
import com.liulishuo.russell.GeetestHandle
import com.liulishuo.russell.internal.Disposable

fun createGT3GeetestUtilsBind(context: Context, dispose: (Disposable) -> Unit): GeetestHandle {

  val utils = d_2(context)
  val listener = b_2()

  listener.p(ForwardingGeetestListener())
  utils.e(listener)

  // The teardown call runs only when the caller's disposal hook fires, not here.
  dispose { utils.a() }

  return GeetestHandle(utils, listener)
}
