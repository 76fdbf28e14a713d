package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Intent
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.ui.loginFlow
import io.reactivex.functions.Function
import io.reactivex.w

internal class AuthIntentMapper(
  private val name: String,
  private val listener: RealNamePhoneAuthListener,
  private val activity: PhoneAuthActivity
) : Function<AuthenticationResult, w<Intent>> {
  override fun apply(it: AuthenticationResult): w<Intent> {
    // Each result becomes a w<Intent> built by the activity from getLoginFlow() and the listener's
    // context.
    return activity.toSingle(loginFlow, it, listener.context)
  }
}
