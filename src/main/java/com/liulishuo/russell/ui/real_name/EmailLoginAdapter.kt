package com.liulishuo.russell.ui.real_name

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthStepFactory
import com.liulishuo.russell.internal.Either

/**
 * The step input is Unit; the invoker runs the email login.
 */
class EmailLoginAdapter(
  private val invoker: EmailLoginInvoker
): AuthStepFactory<Unit, Unit> {
  override fun invoke(
    state: AuthContext,
    input: Unit,
    context: Context,
    consumer: (Either<Throwable, Unit>) -> Unit
  ): () -> Unit = invoker(state, input, context, consumer)
}
