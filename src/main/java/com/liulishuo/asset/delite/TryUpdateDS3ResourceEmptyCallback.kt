/*
 * Callback taking a Boolean and a Throwable that ignores both arguments.
 */
package com.liulishuo.asset.delite

private class TryUpdateDS3ResourceEmptyCallback : (Boolean, Throwable?) -> Unit {
  override fun invoke(p1: Boolean, p2: Throwable?) {
  }
}
