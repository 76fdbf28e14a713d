package com.liulishuo.russell.internal

/** The writer monoid of the optics: logs are joined in order. */
val stringWriterM: (String, String) -> String = { a, b -> a + b }

/** Appends other to the log of a writer result, combined with a. */
fun <B> applyLog(
  a: (Any?, Any?) -> Any?,
  tell: Pair<String, Either<Throwable, B>>,
  other: String
): Pair<String, Either<Throwable, B>> = tell.copy(first = a(tell.first, other) as String)

/** Fixes the only argument: f.bind(a)() calls f(a). */
fun <A, R> ((A) -> R).bind(a: A): () -> R = { this(a) }

fun <L, R, C> Either<L, R>.map(f: (R) -> C): Either<L, C> = when (this) {
  is Left -> this
  is Right -> Right(f(value))
}

fun <L, R, C> Either<L, R>.flatMap(f: (R) -> Either<L, C>): Either<L, C> = when (this) {
  is Left -> this
  is Right -> f(value)
}

/** Sends a Left on to callback as is; a Right goes through transform. */
fun <L, R, C> fold(callback: (Either<L, C>) -> Unit, input: Either<L, R>, transform: (R) -> Unit) =
  when (input) {
    is Left -> callback(input)
    is Right -> transform(input.value)
  }

/** Lifts an optional mapping: null stays null. */
fun <A, B> mapOptionF(f: (A) -> B): (A?) -> B? = { a -> a?.let(f) }

fun <L, R> Either<L, Either<L, R>>.flatten(): Either<L, R> = when (this) {
  is Left -> this
  is Right -> value
}
