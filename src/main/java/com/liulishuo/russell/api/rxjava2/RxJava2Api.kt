package com.liulishuo.russell.api.rxjava2

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Binding
import com.liulishuo.russell.Gt3BindingInterface
import com.liulishuo.russell.Outcome
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import io.reactivex.Single

/**
 * RxJava2 binding for the [Russell Api][AuthContext]
 */
interface RxJava2Api : AuthContext {

  /**
   * Results that arrive after the subscriber has disposed are dropped instead of being emitted to
   * a disposed emitter.
   */
  fun <T, R> ((Outcome<T>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit).toSingleTraced(
    input: T,
    android: Context
  ): Single<Outcome<R>> = Single.create { emitter ->
    val disposable = startFresh(
      input,
      android,
      callback = {
        if (emitter.isDisposed) return@startFresh
        when (it) {
          is Left -> emitter.onError(it.value)
          is Right -> emitter.onSuccess(it.value)
        }
      }
    )
    // disposing the subscription cancels the running process
    emitter.setCancellable { disposable() }
  }

  /**
   * Runs the processor and emits only the result of its [Outcome].
   */
  fun <T, R> ((Outcome<T>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit).toSingle(input: T, android: Context): Single<R> {
    // Keeps only the result and discards the rest of the Outcome. Errors still propagate unchanged
    // through the Single.
    val result = toSingleTraced(input, android).map { it.result }
    return result
  }

  /**
   * Wraps the input together with the activity and the gt3 binding and runs the processor on the activity.
   */
  fun <T, R> ((Outcome<Binding<T>>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit).toSingle(
    activity: Activity,
    gt3Bind: Gt3BindingInterface,
    input: T
  ): Single<R> = toSingle(
    input = Binding(activity, gt3Bind, input),
    android = activity
  )
}

/**
 * processor run on input in this context, as a Single of its result. Top-level: as a member it
 * would have the JVM signature of the extension form above.
 */
@JvmName("toSingleOf")
fun <T, R> RxJava2Api.toSingle(
  processor: (Outcome<T>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit,
  input: T,
  android: Context
): Single<R> = processor.toSingle(input, android)
