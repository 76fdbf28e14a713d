package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either

/**
 * Makes one step: runs it for input and hands its outcome, a failure or an R, to callback. The
 * returned function cancels it. An implementer gives one of the four forms below; each of the
 * others reaches it.
 */
interface StepFactory<T, R> {
    operator fun AuthContext.invoke(input: T, android: Context, callback: (Either<Throwable, R>) -> Unit): () -> Unit =
        createStep(input, android, callback)

    fun AuthContext.createStep(input: T, android: Context, callback: (Either<Throwable, R>) -> Unit): () -> Unit =
        verify(this, input, android, callback)

    fun verify(authContext: AuthContext, input: T, android: Context, callback: (Either<Throwable, R>) -> Unit): () -> Unit =
        authContext.authorize(input, android, callback)

    fun AuthContext.authorize(input: T, android: Context, callback: (Either<Throwable, R>) -> Unit): () -> Unit =
        invoke(input, android, callback)
}

/**
 * A step given as a plain function, as runners store them.
 */
interface AuthStepFactory<T, R> : (AuthContext, T, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit

fun <T, R> AuthStepFactory(
    f: (AuthContext, T, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit
): AuthStepFactory<T, R> = f as? AuthStepFactory<T, R> ?: object : AuthStepFactory<T, R> {
    override fun invoke(p1: AuthContext, p2: T, p3: Context, p4: (Either<Throwable, R>) -> Unit): () -> Unit =
        f(p1, p2, p3, p4)
}

/** A step written as an AuthContext extension, as StepRunner.runStep takes it. */
fun <T, R> StepHandler(
    step: AuthContext.(T, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit
): AuthStepFactory<T, R> = AuthStepFactory { context, input, android, callback -> context.step(input, android, callback) }

/** A replacement handler for a step, as ProcessorResolver.swizzle takes it. */
class SwizzledProcessor<T, R>(
    private val step: (AuthContext, T, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit
) : StepFactory<T, R> {
    override fun AuthContext.invoke(input: T, android: Context, callback: (Either<Throwable, R>) -> Unit): () -> Unit =
        step(this, input, android, callback)
}

fun <T, R> StepFactory<T, R>.asAuthStepFactory(): AuthStepFactory<T, R> =
    AuthStepFactory { context, input, android, callback -> with(this) { context.invoke(input, android, callback) } }
