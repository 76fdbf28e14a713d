/*
 * Checks, before a QQ login, that the QQ app is installed and supports single sign-on, using the
 * Tencent instance and the activity that activityOf resolves from the QQAuthorize input. The
 * result goes to the callback before returning, as a Left with a specific exception or a Right
 * passing the QQAuthorize through unchanged.
 */
package com.liulishuo.russell.qq

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Marker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.disposed
import com.tencent.tauth.Tencent

object CheckQQSdkStep : StepProcessor<Pair<Tencent, QQAuthorize>, QQAuthorize>() {

  object CheckQQSdkDescriptor : Marker {
    override fun toString(): String {
      return "descriptor for CheckQQSDK"
    }
  }

  override val descriptor = CheckQQSdkDescriptor

  override fun AuthContext.invoke(input: Pair<Tencent, QQAuthorize>, android: Context, callback: (Either<Throwable, QQAuthorize>) -> Unit): () -> Unit {
    val tencent = input.first
    val activity = activityOf(input.second)
    if (activity != null) {
      if (!tencent.isQQInstalled(activity)) {
        callback(Either.left(QQNotInstalledException()))
        return disposed
      }

      if (!tencent.isSupportSSOLogin(activity)) {
        callback(Either.left(QQSsoNotSupportedException()))
        return disposed
      }

      callback(Either.right(input.second))
      return disposed
    }

    // When no activity can be resolved, both checks are skipped and the input passes through.
    callback(Either.right(input.second))
    return disposed
  }
}
