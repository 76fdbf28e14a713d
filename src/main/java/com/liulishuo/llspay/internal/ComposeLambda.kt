/*
 * Composes two functions into one, passing the input through g first and then through thisCompose.
 */
package com.liulishuo.llspay.internal

internal class ComposeLambda(
  private val thisCompose: (Any?) -> Any?,
  private val g: (Any?) -> Any?
) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    return thisCompose(g(value))
  }
}
