/*
 * Bridges the Single from step.login(context, input) to the step callback. A success arrives as
 * Right(intent) and an error as Left(e). The returned function disposes the subscription, which
 * cancels a pending login. state is unused.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.content.Intent
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.internal.Either

class IntentInvoker(
  private val step: IntentLoginStep
): (AuthContext, Boolean, Context, (Either<Throwable, Intent>) -> Unit) -> () -> Unit {
  override fun invoke(
    state: AuthContext,
    input: Boolean,
    context: Context,
    consumer: (Either<Throwable, Intent>) -> Unit
  ): () -> Unit {
    val disposable = step
      .login(context, input)
      .subscribe(
        IntentSuccessConsumer(consumer),
        IntentErrorConsumer(consumer)
      )
    return IntentDisposer(disposable)
  }
}
