/*
 * Adapts a StepFactory into a plain step function by transforming either its outcome or its input.
 * Each helper returns a lambda that calls createStep only when invoked, with the given context as
 * receiver.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either

interface StepProcessorUtils {

    /**
     * g receives every outcome, Left or Right, so it may turn errors into values or values into
     * errors.
     */
    fun <T, R, A> mapResult(
        stepRunner: StepFactory<T, R>,
        g: (Either<Throwable, R>) -> Either<Throwable, A>
    ): (AuthContext, T, Context, (Either<Throwable, A>) -> Unit) -> () -> Unit =
        { context: AuthContext, params: T, platform: Context, f: (Either<Throwable, A>) -> Unit ->
            with(stepRunner) {
                context.createStep(params, platform) {
                    f(g(it))
                }
            }
        }

    /**
     * g runs synchronously before the step starts; if it throws, createStep is never called and
     * the exception reaches the caller.
     */
    fun <T, R, A> mapInput(
        stepRunner: StepFactory<T, R>,
        g: (A) -> T
    ): (AuthContext, A, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit =
        { context: AuthContext, params: A, platform: Context, f: (Either<Throwable, R>) -> Unit ->
            with(stepRunner) {
                context.createStep(g(params), platform, f)
            }
        }

    /**
     * The companion implements the interface itself, so its default helpers work without a
     * separate instance.
     */
    companion object : StepProcessorUtils {
        /** The helpers themselves, as the one-tap code reaches them. */
        val defaultImpl: StepProcessorUtils
            get() = this
    }
}
