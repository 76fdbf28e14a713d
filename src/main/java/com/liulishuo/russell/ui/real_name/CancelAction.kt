/*
 * Wraps a function so that cancelling the subscription runs it.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Cancellable

internal class CancelAction<T: Any>(val action: () -> T) : Cancellable {
  override fun cancel() {
    action()
  }
}
