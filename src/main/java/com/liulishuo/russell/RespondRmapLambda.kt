/*
 * Callback that turns a finished verification-code request into the input for the SMS-respond
 * step. Unless the shared disposable is already disposed, it unwraps the ProcessInput result and
 * reads it as a pair of RequestVerificationCode and SmsCode. It then builds a
 * RespondSMSWithoutCode from the request's target and isSignup plus the challenge's session and
 * challengeInfo.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal class RespondRmapLambda(
  private val disposable: CompositeDisposable,
  private val success: ProcessInput<*>,
  private val context: AuthContext,
  private val android: Context,
  private val callback: (Either<Throwable, Any?>) -> Unit,
  owner: RespondOwner
) : (Either<Throwable, Any?>) -> Unit {
  override fun invoke(inner: Either<Throwable, Any?>) {
    if (disposable.isDisposed) return

    val mapped = try {
      val unwrapped = when(inner) {
        is Right -> Right((inner.right() as ProcessInput<*>).result)
        is Left -> inner
      }
      when(unwrapped) {
        is Right -> {
          val (first, second) = unwrapped.right() as Pair<*, *>
          val code = first as RequestVerificationCode
          val params = second as RequestVerificationCode.VerificationChallenge.SmsCode

          Right(RespondSMSWithoutCode(
            code.target,
            code.isSignup,
            params.session, params.challengeInfo
          ))
        }
        is Left -> unwrapped
      }
    } catch (e: Throwable) {
      Left(e)
    }

    // Only a Right is rebuilt from inner's Outcome with the new value; a Left passes through as it
    // is.
    val result = (if(mapped is Right) (inner as Either<Throwable, Outcome<Any?>>).replaceSuccessValue(mapped.value) else mapped)

    callback(result)
  }
}
