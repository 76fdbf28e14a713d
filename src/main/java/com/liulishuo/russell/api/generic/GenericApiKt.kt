/*
 * Builds anonymous one-stage and two-stage api objects from step functions and routes their final
 * results to optional callbacks.
 */
package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Outcome
import com.liulishuo.russell.internal.Either

/**
 * Wraps this step as a one-stage api. With a null callback, results are dropped.
 */
internal fun <A, R> ((Outcome<A>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit).internalGenericApi1(
    context: AuthContext,
    callback: ((Either<Throwable, R>) -> Unit)?
) =
    object : GenericApi1Impl<A, R>(
        context, this@internalGenericApi1
    ) {
        override fun onResult(result: Either<Throwable, R>) {
            callback?.invoke(result)
        }
    }

/**
 * The outer step here yields another step. internalGenericApi1 wraps it with inner as that stage's
 * callback, so inner receives the produced step, while callback receives whatever reaches
 * onResult2.
 */
internal fun <A, B, R> ((Outcome<A>, AuthContext, Context, (Either<Throwable, Outcome<(Outcome<B>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit).internalGenericApi2(
    context: AuthContext,
    inner: ((Either<Throwable, (Outcome<B>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit>) -> Unit)?,
    callback: ((Either<Throwable, R>) -> Unit)?
) =
    object :
        GenericApi2Impl<A, B, R>(
            context,
            this@internalGenericApi2.internalGenericApi1(
                context,
                inner
            )
        ) {
        override fun onResult2(result: Either<Throwable, R>) {
            callback?.invoke(result)
        }
    }.apply {
        // The object is initialized before it is returned, so callers only get an initialized
        // instance.
        initialize()
    }
