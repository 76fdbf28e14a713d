/*
 * Callback that turns a finished verification-code request into the input for the mobile-verify
 * step. Unless the shared disposable is disposed, it unwraps the ProcessInput result and reads it
 * as a pair of RequestVerificationCode and VerifyCode. It builds a VerifyMobileWithoutCode from
 * the request's target and the challenge's session and challengeInfo; isSignup is not carried
 * over.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal class VerifyRmapLambda(
  private val disposable: CompositeDisposable,
  private val success: ProcessInput<*>,
  private val context: AuthContext,
  private val android: Context,
  private val callback: (Either<Throwable, Any?>) -> Unit,
  private val owner: VerifyRmapFunction
) : (Either<Throwable, Any?>) -> Unit {
  override fun invoke(inner: Either<Throwable, Any?>) {
    // Returning early here keeps a cancelled flow from delivering a late result.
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
          val params = second as RequestVerificationCode.VerificationChallenge.VerifyCode

          Right(VerifyMobileWithoutCode(
            code.target,
            params.session, params.challengeInfo
          ))
        }
        is Left -> unwrapped
      }
    } catch (e: Throwable) {
      Left(e)
    }

    // A Right is rebuilt from inner's Outcome with the new value, while a Left goes out unchanged.
    val result = (if(mapped is Right) (inner as Either<Throwable, Outcome<Any?>>).replaceSuccessValue(mapped.value) else mapped)

    callback(result)
  }
}
