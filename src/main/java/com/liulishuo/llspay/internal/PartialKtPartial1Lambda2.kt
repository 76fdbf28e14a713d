/*
 * Presents a four-argument function as a three-argument one by passing the stored p1 first on each
 * call.
 */
package com.liulishuo.llspay.internal

import kotlin.jvm.internal.Lambda

private class PartialKtPartial1Lambda2(private val fn: Function4<Any?, Any?, Any?, Any?, Any?>, private val p1: Any?) : Function3<Any?, Any?, Any?, Any?>, Lambda<Any?>(3) {
    override fun invoke(a: Any?, b: Any?, c: Any?): Any? = fn.invoke(p1, a, b, c)
}
