/*
 * Unwraps an Either whose two sides share one type, returning the value from either side.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import io.reactivex.functions.Function

internal class ValueExtractor<T> : Function<Either<T, T>, T> {
  override fun apply(it: Either<T, T>): T = when (it) {
    is Left -> it.value
    is Right -> it.value
  }
}
