/*
 * Adapts an Either completion callback to an RxJava 1 SingleSubscriber: each invocation forwards a
 * Left's throwable to onError or a Right's Outcome to onSuccess.
 */
package com.liulishuo.russell.api.rxjava1

import com.liulishuo.russell.Outcome
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import rx.SingleSubscriber

internal class RxJava1ToSingleTracedCallback(private val outer: SingleOnSubscribeAdapter<*>, private val subscriber: SingleSubscriber<Outcome<*>>) : (Either<Throwable, Outcome<*>>) -> Unit {
  override fun invoke(it: Either<Throwable, Outcome<*>>) {
    when (it) {
      is Left -> subscriber.onError(it.value)
      is Right -> subscriber.onSuccess(it.value)
    }
  }
}
