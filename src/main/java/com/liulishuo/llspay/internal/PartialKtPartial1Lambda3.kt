/*
 * Turns a five-argument function into a four-argument one: invoke(a, b, c, d) calls fn(p1, a, b,
 * c, d).
 */
package com.liulishuo.llspay.internal

import kotlin.jvm.internal.Lambda

private class PartialKtPartial1Lambda3(private val fn: Function5<Any?, Any?, Any?, Any?, Any?, Any?>, private val p1: Any?) : Function4<Any?, Any?, Any?, Any?, Any?>, Lambda<Any?>(4) {
    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any? = fn.invoke(p1, a, b, c, d)
}
