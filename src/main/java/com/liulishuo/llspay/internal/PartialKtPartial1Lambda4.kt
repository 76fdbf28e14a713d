/*
 * Binds p1 as the first of fn's six arguments, so invoke(a, b, c, d, e) becomes fn(p1, a, b, c, d,
 * e).
 */
package com.liulishuo.llspay.internal

import kotlin.jvm.internal.Lambda

private class PartialKtPartial1Lambda4(private val fn: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>, private val p1: Any?) : Function5<Any?, Any?, Any?, Any?, Any?, Any?>, Lambda<Any?>(5) {
    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): Any? = fn.invoke(p1, a, b, c, d, e)
}
