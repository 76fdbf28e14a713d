/*
 * Checks a step's success payload for an SMS-code challenge. The payload is read as a pair whose
 * second element must be an SmsCode challenge. Any other shape becomes a Left for the downstream
 * callback, and a passing pair is handed on unchanged.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class ChallengeGateCallback(
    val disposable: CompositeDisposable,
    val success: ProcessInput<*>,
    val context: AuthContext,
    val android: Context,
    val callback: (Either<Throwable, ProcessInput<*>>) -> Unit,
    val outer: ChallengeGate
) : (Either<Throwable, ProcessInput<*>>) -> Unit {
    // Lets the pair through only when its response carries respond params
    override fun invoke(inner: Either<Throwable, ProcessInput<*>>) {
        // Once the shared composite reports disposed, the result is dropped and the downstream
        // callback is never called.
        if (!disposable.isDisposed) {
            val result: Either<Throwable, Either<Throwable, Any?>> = try {
                val unwrapped: Either<Throwable, Any?> = when (inner) {
                    is Right -> Right(inner.value.value)
                    is Left -> inner
                }
                val mapped: Either<Throwable, Either<Throwable, Any?>> = try {
                    val challenge: Either<Throwable, Any?> = when (unwrapped) {
                        is Right -> {
                            // A null or non-Pair payload fails this cast, and the inner catch
                            // turns it into a Left; the first element is never type-checked.
                            val (first, second) = unwrapped.value as Pair<*, *>
                            second as RequestVerificationCode.VerificationChallenge
                            // Any challenge other than SmsCode passes the cast above but fails
                            // here, giving a Left(IllegalStateException) that names the expected
                            // class.
                            if (second !is RequestVerificationCode.VerificationChallenge.SmsCode) {
                                throw IllegalStateException(
                                    "expecting " + RequestVerificationCode.VerificationChallenge.SmsCode::class.java.canonicalName + ", got " + second
                                )
                            }
                            Right(first to second)
                        }
                        is Left -> unwrapped
                    }
                    Right(challenge)
                } catch (e: Throwable) {
                    Left(e)
                }
                // Rethrowing the inner Left lets the outer catch rebuild the same Left, so every
                // failure path ends in one Left.
                when (mapped) {
                    is Left -> throw mapped.value
                    is Right -> Right(mapped.value)
                }
            } catch (e: Throwable) {
                Left(e)
            }
            // Collapses the two layers, so a caught exception and an inner Left both reach the
            // callback as the same single failure.
            val flattened: Either<Throwable, Any?> = when (result) {
                is Left -> result
                is Right -> result.value
            }
            // The Right branch is only reached when inner was a Right; its value, the original
            // pair, goes to replaceSuccessValue together with inner.
            callback(
                when (flattened) {
                    is Left -> flattened
                    is Right -> replaceSuccessValue(inner, flattened.value)
                }
            )
        }
    }
}
