/*
 * Acts as the QQ authorize step while ignoring the Tencent instance and the context. It calls the
 * callback synchronously with the given QQAuthorize as a success before returning. Nothing is left
 * pending, so it returns the already disposed handle.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import com.liulishuo.russell.qq.QQAuthorize
import com.tencent.tauth.Tencent

// Passes the authorization straight through without asking the QQ SDK.
internal object QQSDKBypassLambda :
  (AuthContext, Pair<Tencent, QQAuthorize>, Context, (Either<Throwable, QQAuthorize>) -> Unit) -> (() -> Unit) {

  override fun invoke(
    authContext: AuthContext,
    pair: Pair<Tencent, QQAuthorize>,
    android: Context,
    callback: (Either<Throwable, QQAuthorize>) -> Unit
  ): () -> Unit {
    callback(
      Right(
        pair.second
      )
    )
    return disposed
  }
}
