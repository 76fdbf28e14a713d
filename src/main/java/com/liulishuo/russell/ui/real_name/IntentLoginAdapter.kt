package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.content.Intent
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthStepFactory
import com.liulishuo.russell.internal.Either

/**
 * The step input is the Boolean the invoker hands to the login.
 */
class IntentLoginAdapter(
  private val invoker: IntentInvoker
): AuthStepFactory<Boolean, Intent> {
  override fun invoke(
    state: AuthContext,
    input: Boolean,
    context: Context,
    consumer: (Either<Throwable, Intent>) -> Unit
  ): () -> Unit = invoker(state, input, context, consumer)
}
