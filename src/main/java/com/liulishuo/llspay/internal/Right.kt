package com.liulishuo.llspay.internal

/**
 * Right side of Either, holding value; its left type is Nothing.
 */
data class Right<out R>(val value: R) : Either<Nothing, R>()
