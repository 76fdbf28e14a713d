/*
 * Runs two stages: first a real-name status is obtained through startFresh with
 * RealNameStatusTracker and the wrapped factory, then that status's own result step runs with the
 * same context, input and callback. Disposables from both stages go into one CompositeDisposable,
 * returned as the cancel function.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.RealName
import com.liulishuo.russell.StepFactory
import com.liulishuo.russell.startFresh
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal class RealNameStatusStep(private val origin: StepFactory<Boolean?, RealName.Status>) : (AuthContext, Boolean, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit {
  override fun invoke(
    c: AuthContext,
    input: Boolean,
    android: Context,
    callback: (Either<Throwable, RealName.Status>) -> Unit
  ): () -> Unit {
    return CompositeDisposable().also { composite ->
      composite.add(
        c.startFresh(RealNameStatusTracker, origin, android) {
          // A result arriving after cancellation is dropped, so neither the callback nor the
          // second stage runs.
          if (!composite.isDisposed) {
            when (it) {
              is Left -> {
                callback(Left(it.value))
              }
              is Right -> {
                composite.add(it.value.result(c, input, android, callback))
              }
            }
          }
        }
      )
    }
  }
}
