/*
 * Untyped composition: invoke(x) feeds inner's result to outer, giving outer(inner(x)).
 */
package com.liulishuo.russell.internal

class ComposedFunction(
  private val outer: (Any?) -> Any?,
  private val inner: (Any?) -> Any?
) : (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? = outer(inner(p1))

}
