/*
 * Adapts an RxJava Disposable into a plain cancel function that disposes it when invoked.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.disposables.Disposable

internal class DisposeReference(private val disposable: Disposable) : () -> Unit {
  override fun invoke() {
    disposable.dispose()
  }
}
