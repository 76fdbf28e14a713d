/*
 * Works like QQLoginListener, but adds its clearing action straight to a CompositeDisposable.
 * Cancel becomes QQLoginCancelledException and error becomes QQLoginError. Completion is parsed by
 * QQResponseParser. Each result goes to the function held in the reference. After the composite is
 * disposed the reference is null, and later SDK events are ignored.
 */
package com.liulishuo.russell.qq

import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import java.util.concurrent.atomic.AtomicReference

class QQLoginListenerInlined(
    private val callback: (Either<Throwable, QQAuthResp>) -> Unit,
    initial: ((Either<Throwable, QQAuthResp>) -> Unit)?,
    thisDisposable: CompositeDisposable
) : AtomicReference<((Either<Throwable, QQAuthResp>) -> Unit)?>(initial), IUiListener {

  init {
    // Stop forwarding results once disposed.
    thisDisposable.addOrDispose {
      set(null)
    }
  }

  override fun onCancel() {
    get()?.invoke(Left(QQLoginCancelledException()))
  }

  override fun onComplete(response: Any?) {
    get()?.invoke(QQResponseParser.parseAuthResponse(response))
  }

  override fun onError(error: UiError?) {
    get()?.invoke(Left(QQLoginError(error)))
  }
}
