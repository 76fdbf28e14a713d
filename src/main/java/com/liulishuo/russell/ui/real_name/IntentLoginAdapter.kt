package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.content.Intent
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthStepFactory
import com.liulishuo.russell.internal.Either

/**
 * The step input must be a Boolean. Null or any other type fails the cast.
 */
class IntentLoginAdapter(
  private val invoker: IntentInvoker
): AuthStepFactory {
  override fun invoke(
    state: AuthContext,
    input: Any?,
    context: Context,
    consumer: (Either<Throwable, Any?>) -> Unit
  ): () -> Unit = invoker(state, input as Boolean, context, consumer)
}
