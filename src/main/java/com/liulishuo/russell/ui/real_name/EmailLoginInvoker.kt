/*
 * Runs the email login synchronously by calling step.login(context), then reports Right(Unit) to
 * the consumer. It returns disposed because nothing is left to cancel. state and input are unused,
 * and if login throws, the consumer is never called.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

class EmailLoginInvoker(
  private val step: EmailLoginStep
): (AuthContext, Unit, Context, (Either<Throwable, Unit>) -> Unit) -> () -> Unit {
  override fun invoke(
    state: AuthContext,
    input: Unit,
    context: Context,
    consumer: (Either<Throwable, Unit>) -> Unit
  ): () -> Unit {
    invokeStep { step.login(context) }
    consumer(Right(Unit))
    return disposed
  }
}

/** Runs the step's body in place; the email login reports nothing back. */
private inline fun invokeStep(block: () -> Unit) = block()
