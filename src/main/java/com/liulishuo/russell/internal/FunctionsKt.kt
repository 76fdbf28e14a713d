/*
 * Small function helpers: mutablePropertyOf keeps a value behind a mutable property reference, and
 * each partial variant fixes one argument. partial fixes the first argument, partial2 fixes the
 * second of two, and partial4 fixes the fourth of five.
 */
package com.liulishuo.russell.internal

import kotlin.reflect.KMutableProperty0

fun <A> mutablePropertyOf(initial: A): KMutableProperty0<A> = object {
  var a: A = initial
}::a

fun <A, R> ((A) -> R).partial(a: A): () -> R = { this.invoke(a) }

fun <A, B, C, R> ((A, B, C) -> R).partial(a: A): (B, C) -> R = { b, c -> this.invoke(a, b, c) }

fun <A, B, C, D, R> ((A, B, C, D) -> R).partial(a: A): (B, C, D) -> R =
    { b, c, d -> this.invoke(a, b, c, d) }

fun <A, B, R> ((A, B) -> R).partial2(b: B): (A) -> R = { a -> this.invoke(a, b) }

fun <A, B, C, D, E, R> ((A, B, C, D, E) -> R).partial4(d: D): (A, B, C, E) -> R =
    { a, b, c, e -> this.invoke(a, b, c, d, e) }
