package com.liulishuo.russell.ui.real_name

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthStepFactory
import com.liulishuo.russell.internal.Either

/**
 * The step input must be Unit. Null or any other value fails the cast.
 */
class EmailLoginAdapter(
  private val invoker: EmailLoginInvoker
): AuthStepFactory {
  override fun invoke(
    state: AuthContext,
    input: Any?,
    context: Context,
    consumer: (Either<Throwable, Any?>) -> Unit
  ): () -> Unit = invoker(state, input as Unit, context, consumer)
}
