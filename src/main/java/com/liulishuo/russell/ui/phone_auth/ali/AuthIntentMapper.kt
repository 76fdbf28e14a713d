package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Intent
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.ui.loginFlow
import io.reactivex.functions.Function
import io.reactivex.Single

internal class AuthIntentMapper(
  private val name: String,
  private val listener: RealNamePhoneAuthListener,
  private val activity: PhoneAuthActivity
) : Function<AuthenticationResult, Single<Intent>> {
  override fun apply(it: AuthenticationResult): Single<Intent> {
    // Each result becomes a Single<Intent> built by the activity from getLoginFlow() and the listener's
    // context.
    return with(activity) { loginFlow.toSingle(it, listener.context) }
  }
}
