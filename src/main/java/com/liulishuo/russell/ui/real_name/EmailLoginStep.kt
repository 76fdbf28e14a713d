package com.liulishuo.russell.ui.real_name

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.StepRunner

class EmailLoginStep(
  private val fork: EmailLoginFork
) : (StepRunner, AuthContext) -> Unit {
  override fun invoke(
    runner: StepRunner,
    data: AuthContext
  ) {
    // Registers EmailLoginProcessor with the runner, then runs it through the adapter chain that
    // calls login.
    runner.createStepHandler(EmailLoginProcessor)
    runner.runStep(
      EmailLoginProcessor,
      EmailLoginAdapter(EmailLoginInvoker(this))
    )
  }

  internal fun login(context: Context) = fork.login(context)
}
