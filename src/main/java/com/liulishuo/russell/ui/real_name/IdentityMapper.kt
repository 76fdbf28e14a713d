/*
 * Returns the given Observable unchanged, so switchMap with it switches to the newest inner
 * stream.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.internal.Either
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class IdentityMapper<T> : Function<Observable<Either<T, T>>, Observable<Either<T, T>>> {
  override fun apply(it: Observable<Either<T, T>>) = it
}
