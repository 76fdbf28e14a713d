/*
 * Forks the auth flow into an email login. It ignores self and nop and always passes a new
 * EmailLoginStep wrapping itself to fork, so that step can call the held login.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.StepRunner

class EmailLoginFork(
  val login: (Context) -> Unit
) : (AuthContext, ((StepRunner, AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext {
  override fun invoke(
    self: AuthContext,
    fork: ((StepRunner, AuthContext) -> Unit) -> AuthContext,
    nop: () -> AuthContext
  ): AuthContext = fork(EmailLoginStep(this))
}
