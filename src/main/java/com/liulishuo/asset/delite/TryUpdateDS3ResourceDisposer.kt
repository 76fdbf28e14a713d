/*
 * Runs the stored action at most once: getAndSet(null) clears it atomically, so any later call
 * finds null.
 */
package com.liulishuo.asset.delite

import java.util.concurrent.atomic.AtomicReference

private class TryUpdateDS3ResourceDisposer(private val disposable: AtomicReference<(() -> Unit)?>) :
  () -> Unit {
  override fun invoke() {
    disposable.getAndSet(null)?.invoke()
  }
}
