/*
 * Holds a value of one of two types, as Left or Right.
 */
package com.liulishuo.alix

sealed class Either<out L, out R> {
    data class Left<out L>(val value: L) : Either<L, Nothing>()
    data class Right<out R>(val value: R) : Either<Nothing, R>()
}
