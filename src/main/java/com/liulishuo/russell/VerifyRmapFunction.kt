/*
 * Wraps a step function so that each call gets its own CompositeDisposable. That disposable is
 * shared with the VerifyRmapLambda that post-processes the result. Disposing the returned value
 * cancels the wrapped work and makes the lambda ignore any later result.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either

internal class VerifyRmapFunction(
  private val function: (ProcessInput<*>, AuthContext, Context, (Either<Throwable, Any?>) -> Unit) -> () -> Unit
) : (ProcessInput<*>, AuthContext, Context, (Either<Throwable, Any?>) -> Unit) -> () -> Unit {
  override fun invoke(
    p1: ProcessInput<*>,
    p2: AuthContext,
    p3: Context,
    p4: (Either<Throwable, Any?>) -> Unit
  ): () -> Unit {
    val disposable = CompositeDisposable()
    // The wrapped call's cancel function goes into the disposable. The lambda holds the same
    // disposable, so it can tell when the flow has been cancelled.
    disposable.addOrDispose(function(p1, p2, p3, VerifyRmapLambda(disposable, p1, p2, p3, p4, this)))
    return disposable
  }
}

/** The rmap functions that own the require and respond lambdas are of the same form. */
internal typealias RequireOwner = VerifyRmapFunction
internal typealias RespondOwner = VerifyRmapFunction
