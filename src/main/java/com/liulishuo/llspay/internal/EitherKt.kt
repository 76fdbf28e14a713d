package com.liulishuo.llspay.internal

/**
 * A function that cancels the work it was returned for.
 */
typealias Disposable = () -> Unit

val Either<*, *>.isRight: Boolean
    get() = this is Right

fun <L, R, T> Either<L, R>.map(f: (R) -> T): Either<L, T> = when (this) {
    is Left -> this
    is Right -> Right(f(value))
}

infix fun <L, R, T> Either<L, R>.flatMap(f: (R) -> Either<L, T>): Either<L, T> = when (this) {
    is Left -> this
    is Right -> f(value)
}

/**
 * Runs block, returning what it throws as a Left.
 */
inline fun <T> catching(block: () -> T): Either<Throwable, T> = try {
    Right(block())
} catch (e: Throwable) {
    Left(e)
}
