/*
 * Concatenates a String first argument with the second's string form.
 */
package com.liulishuo.russell.internal

object PlusFunction : (Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    val a = p1 as String
    return a + p2
  }
}
