package com.liulishuo.llspay.internal

/**
 * Wraps a throwable as the Left side of an Either.
 */
internal fun <R> left(e: Throwable): Either<Throwable, R> =
    Left<Throwable>(e)
