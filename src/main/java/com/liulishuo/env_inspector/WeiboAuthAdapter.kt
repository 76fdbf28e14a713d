/*
 * Wraps a four-argument function as an AuthStepFactory. Each invoke passes context, input,
 * currentActivity and nextStep straight to factory and returns the () -> Unit it gives back,
 * unchanged.
 */
package com.liulishuo.env_inspector

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthStepFactory
import com.liulishuo.russell.internal.Either

class WeiboAuthAdapter<T, R>(
    private val factory: (AuthContext, T, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit
) : AuthStepFactory<T, R> {
    override fun invoke(
            context: AuthContext,
            input: T,
            currentActivity: Context,
            nextStep: (Either<Throwable, R>) -> Unit
    ): () -> Unit = factory(context, input, currentActivity, nextStep)
}
