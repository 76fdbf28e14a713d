/*
 * A single shared action; calling it has no effect at all.
 */
package com.liulishuo.llspay.internal

internal object DisposedAction : () -> Unit {
  override fun invoke() {
    // do nothing
  }
}
