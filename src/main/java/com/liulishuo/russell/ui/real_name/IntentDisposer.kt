/*
 * Calling this disposes the wrapped subscription, so the step can be cancelled.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.disposables.Disposable

class IntentDisposer(
  private val disposable: Disposable
) : () -> Unit {
  override fun invoke() = disposable.dispose()
}
