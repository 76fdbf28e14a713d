/*
 * Applies transform to a Right; a Left is rewrapped and passed to the receiver.
 */
package com.liulishuo.russell.internal

fun <A, B, C, D> ((Either<A, B>) -> D).foldOverNoInline(input: Either<A, C>, transform: (C) -> D): D {

  return when (input) {
    is Left -> this(Left(input.value))
    is Right -> transform(input.value)
  }
}
