/*
 * Callback that checks a step's result is a pair whose second element is a VerificationChallenge,
 * then passes it on. It returns without calling back once the shared CompositeDisposable is
 * disposed. Otherwise it unwraps the ProcessInput result, destructures the pair and checks the
 * challenge. A failed cast or a failed check becomes a Left.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal class RequireRmapLambda(
  private val disposable: CompositeDisposable,
  private val success: ProcessInput<*>,
  private val context: AuthContext,
  private val android: Context,
  private val callback: (Either<Throwable, Any?>) -> Unit,
  owner: RequireOwner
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
          val challenge = second as RequestVerificationCode.VerificationChallenge?

          if (challenge !is RequestVerificationCode.VerificationChallenge) {
            throw IllegalStateException("expecting ${RequestVerificationCode.VerificationChallenge::class.java.canonicalName}, got $challenge")
          }
          Right(first to challenge)
        }
        is Left -> unwrapped
      }
    } catch (e: Throwable) {
      Left(e)
    }

    // On success the Right is rebuilt from inner's Outcome through replaceSuccessValue with the
    // checked pair. A Left from inner or from the catch is forwarded unchanged.
    val result = (if(mapped is Right) (inner as Either<Throwable, Outcome<Any?>>).replaceSuccessValue(mapped.value) else mapped)

    callback(result)
  }
}
