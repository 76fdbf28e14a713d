/*
 * A nullary function that returns the value it was built with.
 */
package com.liulishuo.russell.internal

internal class ConstantFunction(val value: Any?) : () -> Any? {
  override fun invoke(): Any? = value
}
