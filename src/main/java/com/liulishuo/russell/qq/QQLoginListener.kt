/*
 * Adapts the QQ SDK listener interface to an Either callback. Cancel, completion and error are
 * each forwarded to the function held in the atomic reference, which starts as initial. The
 * constructor passes dispose an action that clears the reference; once it runs, later SDK events
 * are dropped.
 */
package com.liulishuo.russell.qq

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import java.util.concurrent.atomic.AtomicReference

class QQLoginListener(
  dispose: (() -> Unit) -> Unit,
  private val callback: (Either<Throwable, QQAuthResp>) -> Unit,
  initial: ((Either<Throwable, QQAuthResp>) -> Unit)?
) : AtomicReference<((Either<Throwable, QQAuthResp>) -> Unit)?>(initial), IUiListener {

  init {
    // Stop forwarding results once disposed.
    dispose {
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
