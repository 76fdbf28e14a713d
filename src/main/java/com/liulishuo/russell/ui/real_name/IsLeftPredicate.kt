/*
 * True for any Either that is not a Right, which means a Left.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import io.reactivex.functions.Predicate

internal class IsLeftPredicate<T> : Predicate<Either<T, T>> {
  override fun test(it: Either<T, T>) = it !is Right
}
