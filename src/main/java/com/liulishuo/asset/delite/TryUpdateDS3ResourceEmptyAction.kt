/*
 * Function object whose invocation does nothing at all.
 */
package com.liulishuo.asset.delite

private class TryUpdateDS3ResourceEmptyAction : () -> Unit {
  override fun invoke() {
  }
}
