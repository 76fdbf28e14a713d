/*
 * Failure side of Either; exception and invoke both return value.
 */
package com.liulishuo.russell.internal

data class Left<out L>(val value: L) : Either<L, Nothing>() {
  val exception: L
    get() = value

  operator fun invoke(): L = value
}
