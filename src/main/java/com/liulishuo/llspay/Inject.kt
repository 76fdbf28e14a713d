/*
 * Narrows a step that takes leading arguments, a Context and a callback for path-tagged results or
 * errors, and returns a () -> Unit, to one needing only the context and callback.
 */
package com.liulishuo.llspay

import android.content.Context
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.partial1
import com.liulishuo.llspay.internal.partial2

fun <A, R, AC : Context> ((A, AC, (WithPath<Either<Throwable, R>>) -> Unit) -> () -> Unit).inject(
    a: A
): (AC, (WithPath<Either<Throwable, R>>) -> Unit) -> () -> Unit {
    return partial1(a)
}


/**
 * Same narrowing for two leading arguments, passed to partial2 in order.
 */
fun <A, B, R, AC : Context> ((A, B, AC, (WithPath<Either<Throwable, R>>) -> Unit) -> () -> Unit).injectWith(
    a: A, b: B
): (AC, (WithPath<Either<Throwable, R>>) -> Unit) -> () -> Unit {
    return partial2(a, b)
}
