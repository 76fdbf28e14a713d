/*
 * Errors from the origin go straight to the callback, and a status that already has a mobile is
 * delivered unchanged. Otherwise an Rx chain runs the one-tap pre-check, loads the login phone
 * info under the one-tap timeout, and writes it into the status before delivering it. The chain's
 * subscription goes into the shared CompositeDisposable, so cancelling the step also stops this
 * follow-up.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthContextBase
import com.liulishuo.russell.RealName
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

/**
 * A lambda that takes the status from origin and, when the status has no mobile, continues by getting the phone info.
 */
internal class StatusHandlerLambda(private val disposable: CompositeDisposable,
                                   private val authContext: AuthContext,
                                   private val input: Boolean,
                                   private val android: Context,
                                   private val callback: (Either<Throwable, RealName.Status>) -> Unit)
  : (Either<Throwable, RealName.Status>) -> Unit {
  override fun invoke(result: Either<Throwable, RealName.Status>) {
    when (result) {
      is Left -> callback(Left(result.value))
      is Right -> {
        val status: RealName.Status = result.value
        // Null, empty and whitespace-only mobiles all take the lookup path.
        if (status.mobile.isNullOrBlank()) {
          // This gives the chain a receiver that delegates AuthContextBase to authContext and also
          // mixes in OneTapAuth.
          val authEnv = object : AuthContextBase by authContext, OneTapAuth {}

          val newReference = android.aliOneTapLoginPreCheck()
              .flatMap {
                authEnv.run {
                  LoginPhoneInfoStore.loginInfo(android)
                      .timeoutWithOneTapConfig(android)
                }
              }
              .map(::AliLoginPhoneInfo)
              .subscribe { success, _ ->
                callback(Right(status.writeExtension {
                  setPhoneInfo(success)
                }))
              }

          disposable.addOrDispose(DisposeReference(newReference))
        } else {
          callback(Right(status))
        }
      }
    }
  }
}
