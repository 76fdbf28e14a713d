/*
 * A right-biased result type: map and flatMap transform only a Right and pass a Left through
 * unchanged, while right() and left() return that side's value or null. The companion's invoke
 * runs a block and turns anything it throws into a Left.
 */
package com.liulishuo.russell.internal

sealed class Either<out L, out R> {
  fun <C> map(f: (R) -> C): Either<L, C> = when (this) {
    is Left -> this
    is Right -> Right(f(value))
  }

  fun <C> flatMap(f: (R) -> Either<@UnsafeVariance L, C>): Either<L, C> = when (this) {
    is Left -> this
    is Right -> f(value)
  }

  fun <C> mapByRight(f: (R) -> C): Either<L, C> = map(f)

  fun right(): R? = (this as? Right)?.value

  fun left(): L? = (this as? Left)?.value

  companion object {
    /** Runs block; what it throws becomes the Left. */
    operator fun <T> invoke(block: () -> T): Either<Throwable, T> = try {
      Right(block())
    } catch (e: Throwable) {
      Left(e)
    }

    fun <L, R> left(value: L): Either<L, R> = Left(value)
    fun <L, R> right(value: R): Either<L, R> = Right(value)
  }
}
