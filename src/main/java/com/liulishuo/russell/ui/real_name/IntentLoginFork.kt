/*
 * Forks the auth flow into an intent-based login. It ignores self and nop and always hands fork a
 * new IntentLoginStep wrapping itself. The held login maps a Context and Boolean to a Single
 * Intent.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.content.Intent
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.StepRunner
import io.reactivex.Single

class IntentLoginFork(
  val login: (Context, Boolean) -> Single<Intent>
) : (AuthContext, ((StepRunner, AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext {
  override fun invoke(
    self: AuthContext,
    fork: ((StepRunner, AuthContext) -> Unit) -> AuthContext,
    nop: () -> AuthContext
  ): AuthContext = fork(IntentLoginStep(this))
}
