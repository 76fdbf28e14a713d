package com.liulishuo.llspay.internal

/**
 * Holds either a Left or a Right value; right wraps its argument in Right.
 */
sealed class Either<out L, out R> {
  companion object {
    fun <L, R> right(right: R): Either<L, R> = Right(right)
  }
}
