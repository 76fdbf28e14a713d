package com.liulishuo.llspay.internal

/**
 * Left side of Either, holding value; its right type is Nothing.
 */
data class Left<out L>(val value: L) : Either<L, Nothing>()
