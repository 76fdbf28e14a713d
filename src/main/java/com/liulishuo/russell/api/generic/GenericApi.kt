package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Processor
import com.liulishuo.russell.internal.Either

/** A call of one step: step1 gives its input and starts it, cancel stops it. */
interface GenericApi<in A> : Cancellable {
    fun step1(input: A, android: Context)
}

/**
 * A call of two steps: step1 starts the first, step0 gives the input of the second, which runs
 * once both are there.
 */
interface GenericApi2<in A, in B> : GenericApi<A> {
    fun step0(input: B, android: Context)
}

/** processor as a one-step call in context; its results go to callback. */
fun <A, R> createGenericApi1(
    processor: Processor<A, R>,
    context: AuthContext,
    callback: ((Either<Throwable, R>) -> Unit)?
): GenericApi<A> = processor.internalGenericApi1(context, callback)

@JvmName("createGenericApi1Of")
fun <A, R> Processor<A, R>.createGenericApi1(
    context: AuthContext,
    callback: ((Either<Throwable, R>) -> Unit)?
): GenericApi<A> = createGenericApi1(this, context, callback)

/**
 * processor, whose result is the second step, as a two-step call in context: inner sees the first
 * step's result, callback the second's.
 */
fun <A, B, R> createGenericApi2(
    processor: Processor<A, Processor<B, R>>,
    context: AuthContext,
    inner: ((Either<Throwable, Processor<B, R>>) -> Unit)?,
    callback: ((Either<Throwable, R>) -> Unit)?
): GenericApi2<A, B> = processor.internalGenericApi2(context, inner, callback)
