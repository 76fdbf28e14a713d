/*
 * tell rewrites a pair's text with combine and keeps its Either unchanged; asApplyFn casts both
 * untyped arguments to String.
 */
package com.liulishuo.russell.internal

fun <B> tell(
  combine: (String, String) -> String,
  tell: Pair<String, Either<Throwable, B>>, other: String
): Pair<String, Either<Throwable, B>> {
  return tell.copy(first = combine(tell.first, other))
}

fun asApplyFn(function: (String, String) -> String): (Any?, Any?) -> Any? =
  { a, b -> function(a as String, b as String) }
