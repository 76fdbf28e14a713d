/*
 * Applies f only to non-null input; null passes through as null.
 */
package com.liulishuo.russell.internal

class OptionMapFunction(private val f: (Any?) -> Any?) : (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? = if (p1 != null) f(p1) else null

}
