/*
 * Turns a step's success payload into a RespondSMSWithoutCode step. The payload must pair a
 * RequestVerificationCode with an SmsCode challenge. The new step replaces the payload within the
 * original input, and any other shape is sent downstream as a Left.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class RespondGateCallback(
    val disposable: CompositeDisposable,
    val success: ProcessInput<*>,
    val context: AuthContext,
    val android: Context,
    val callback: (Either<Throwable, ProcessInput<*>>) -> Unit,
    val outer: RespondGate
) : (Either<Throwable, ProcessInput<*>>) -> Unit {
    // Turns the (request, respond params) pair into a RespondSMSWithoutCode step
    override fun invoke(inner: Either<Throwable, ProcessInput<*>>) {
        // If the shared composite is already disposed, the result is silently discarded.
        if (!disposable.isDisposed) {
            val result: Either<Throwable, Either<Throwable, Any?>> = try {
                val unwrapped: Either<Throwable, Any?> = when (inner) {
                    is Right -> Right(inner.value.value)
                    is Left -> inner
                }
                val mapped: Either<Throwable, Either<Throwable, Any?>> = try {
                    val response: Either<Throwable, Any?> = when (unwrapped) {
                        is Right -> {
                            // A null or non-Pair payload fails this cast; a request or challenge
                            // of another type fails the casts below. All of these end up as a
                            // Left.
                            val (code, params) = unwrapped.value as Pair<*, *>
                            code as RequestVerificationCode
                            params as RequestVerificationCode.VerificationChallenge.SmsCode
                            // The next step combines the request's target and isSignup with the
                            // challenge's session and challengeInfo, without validating any of
                            // them.
                            Right(
                                RespondSMSWithoutCode(
                                    code.target,
                                    code.isSignup,
                                    params.session,
                                    params.challengeInfo
                                )
                            )
                        }
                        is Left -> unwrapped
                    }
                    Right(response)
                } catch (e: Throwable) {
                    Left(e)
                }
                // The rethrow and outer catch turn an inner Left back into the same Left, so every
                // failure converges on one path.
                when (mapped) {
                    is Left -> throw mapped.value
                    is Right -> Right(mapped.value)
                }
            } catch (e: Throwable) {
                Left(e)
            }
            // Merges the outer and inner Either layers so the callback sees a single success or
            // failure.
            val flattened: Either<Throwable, Any?> = when (result) {
                is Left -> result
                is Right -> result.value
            }
            // A Right here implies inner was a Right; the newly built step, not the pair, goes to
            // replaceSuccessValue with inner.
            callback(
                when (flattened) {
                    is Left -> flattened
                    is Right -> replaceSuccessValue(inner, flattened.value)
                }
            )
        }
    }
}
