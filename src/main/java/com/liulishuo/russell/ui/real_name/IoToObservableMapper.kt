/*
 * Turns a Left into a stream error and a Right into a one-item Observable. Used with switchMap,
 * the first Left ends the whole stream with that error.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class IoToObservableMapper<T> : Function<Either<Throwable, T>, Observable<T>> {
  override fun apply(it: Either<Throwable, T>): Observable<T> = when (it) {
    is Left -> Observable.error(it.value)
    is Right -> Observable.just(it.value)
  }
}
