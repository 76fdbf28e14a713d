/*
 * Helpers that fix the first argument of a three- or four-argument function and return a lambda
 * that takes the rest.
 */
package com.liulishuo.lingoweb.utils

fun <A, B, C, R> ((A, B, C) -> R).bindFirstOf3(a: A): (B, C) -> R =
    { b, c -> this(a, b, c) }

fun <A, B, C, D, R> ((A, B, C, D) -> R).bindFirstOf4(a: A): (B, C, D) -> R =
    { b, c, d -> this(a, b, c, d) }
