/*
 * Keeps p1, p2 and p3 fixed and forwards four more arguments, so a seven-argument fn is called as
 * fn(p1, p2, p3, a, b, c, d) through a four-argument invoke.
 */
package com.liulishuo.llspay.internal

import kotlin.jvm.internal.Lambda

private class PartialKtPartial3Lambda3(
  private val fn: Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
  private val p1: Any?,
  private val p2: Any?,
  private val p3: Any?
) : Function4<Any?, Any?, Any?, Any?, Any?>, Lambda<Any?>(4) {
  override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any? = fn.invoke(p1, p2, p3, a, b, c, d)
}
