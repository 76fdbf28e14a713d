/*
 * Registers LoginIntentProcessor with the runner and only then runs it through the
 * IntentLoginAdapter and IntentInvoker chain. login forwards the context and acceptedKey flag to
 * the fork's login function.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.StepRunner

class IntentLoginStep(
  private val fork: IntentLoginFork
) : (StepRunner, AuthContext) -> Unit {
  override fun invoke(
    runner: StepRunner,
    data: AuthContext
  ) {
    runner.createStepHandler(LoginIntentProcessor)
    runner.runStep(
      LoginIntentProcessor,
      IntentLoginAdapter(IntentInvoker(this))
    )
  }

  internal fun login(context: Context, acceptedKey: Boolean) = fork.login(context, acceptedKey)
}
