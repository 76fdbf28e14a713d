package com.liulishuo.llspay.internal

/**
 * Fixes leading arguments: f.partial1(1)(2, 3) calls f(1, 2, 3), and partial2 fixes two.
 */
fun <P1, P2, P3, R> ((P1, P2, P3) -> R).partial1(p1: P1): (P2, P3) -> R = { p2, p3 -> this(p1, p2, p3) }

fun <P1, P2, P3, P4, R> ((P1, P2, P3, P4) -> R).partial2(p1: P1, p2: P2):
    (P3, P4) -> R = { p3, p4 -> this(p1, p2, p3, p4) }
