/*
 * Success side of Either; invoke returns the wrapped value.
 */
package com.liulishuo.russell.internal

data class Right<out R>(val value: R) : Either<Nothing, R>() {
  operator fun invoke(): R = value
}
