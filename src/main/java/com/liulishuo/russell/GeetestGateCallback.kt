/*
 * Rejects Geetest challenges in a step's success payload. The payload must be a pair of a
 * RequestVerificationCode and a challenge. A Geetest challenge yields a
 * GeetestNotSupportedException as a Left, while other challenges pass on unchanged.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class GeetestGateCallback(
    val disposable: CompositeDisposable,
    val success: ProcessInput<*>,
    val context: AuthContext,
    val android: Context,
    val callback: (Either<Throwable, ProcessInput<*>>) -> Unit,
    val outer: GeetestGate
) : (Either<Throwable, ProcessInput<*>>) -> Unit {
    // A geetest challenge in the response fails the flow with GeetestNotSupportedException
    override fun invoke(inner: Either<Throwable, ProcessInput<*>>) {
        // Results arriving after the shared composite is disposed are discarded without calling
        // downstream.
        if (!disposable.isDisposed) {
            val result: Either<Throwable, Either<Throwable, Any?>> = try {
                val unwrapped: Either<Throwable, Any?> = when (inner) {
                    is Right -> Right(inner.value.value)
                    is Left -> inner
                }
                val checked: Either<Throwable, Any?> = when (unwrapped) {
                    is Left -> unwrapped
                    is Right -> {
                        // A null or non-Pair payload, or elements of the wrong types in the casts
                        // below, throw here and are caught as a Left.
                        val (code, challenge) = unwrapped.value as Pair<*, *>
                        code as RequestVerificationCode
                        challenge as RequestVerificationCode.VerificationChallenge
                        if (challenge is RequestVerificationCode.VerificationChallenge.Geetest) {
                            // Returned as a Left rather than thrown, so it travels the same path
                            // as other failures without reaching the catch.
                            Left(GeetestNotSupportedException(challenge))
                        } else {
                            Right(code to challenge)
                        }
                    }
                }
                // A single try level here, so Right(checked) is flattened straight away below.
                Right(checked)
            } catch (e: Throwable) {
                Left(e)
            }
            val flattened: Either<Throwable, Any?> = when (result) {
                is Left -> result
                is Right -> result.value
            }
            // A Right is only possible when inner was a Right, and replaceSuccessValue receives
            // inner with the same pair.
            callback(
                when (flattened) {
                    is Left -> flattened
                    is Right -> replaceSuccessValue(inner, flattened.value)
                }
            )
        }
    }
}
