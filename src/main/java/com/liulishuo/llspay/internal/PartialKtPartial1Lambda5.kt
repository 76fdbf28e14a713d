/*
 * Wraps a seven-argument function with its first argument fixed to p1; the six remaining arguments
 * pass through in order, giving fn(p1, a, b, c, d, e, f).
 */
package com.liulishuo.llspay.internal

import kotlin.jvm.internal.Lambda

private class PartialKtPartial1Lambda5(private val fn: Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>, private val p1: Any?) : Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>, Lambda<Any?>(6) {
    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?): Any? = fn.invoke(p1, a, b, c, d, e, f)
}
