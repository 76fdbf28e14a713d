package com.liulishuo.russell.internal

/**
 * Only Left and Right extend it, so when expressions are exhaustive.
 */
sealed class Either<out L, out R> {
  companion object {
    fun <L, R> left(value: L): Either<L, R> = Left(value)
    fun <L, R> right(value: R): Either<L, R> = Right(value)
  }
}
