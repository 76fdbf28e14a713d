/*
 * Converts a step's success payload into the next step. A pair of a RequestVerificationCode and an
 * SmsCode challenge becomes a RespondSMSWithoutCode built from both. That step replaces the
 * payload in the original input, and any mismatch becomes a Left for the downstream callback.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class RespondGateAltCallback(
    val disposable: CompositeDisposable,
    val success: ProcessInput<*>,
    val context: AuthContext,
    val android: Context,
    val callback: (Either<Throwable, ProcessInput<*>>) -> Unit,
    val outer: RespondGateAlt
) : (Either<Throwable, ProcessInput<*>>) -> Unit {
    // Turns the (request, respond params) pair into a RespondSMSWithoutCode step
    override fun invoke(inner: Either<Throwable, ProcessInput<*>>) {
        // Once the shared composite is disposed, the result is dropped and nothing reaches the
        // downstream callback.
        if (!disposable.isDisposed) {
            val result: Either<Throwable, Either<Throwable, Any?>> = try {
                val unwrapped: Either<Throwable, Any?> = when (inner) {
                    is Right -> Right(inner.value.value)
                    is Left -> inner
                }
                val mapped: Either<Throwable, Either<Throwable, Any?>> = try {
                    val response: Either<Throwable, Any?> = when (unwrapped) {
                        is Right -> {
                            // A null or non-Pair payload fails here, as does a non-SmsCode
                            // challenge below; for example, a Geetest challenge fails the SmsCode
                            // cast, and the inner catch turns it into a Left.
                            val (code, params) = unwrapped.value as Pair<*, *>
                            code as RequestVerificationCode
                            params as RequestVerificationCode.VerificationChallenge.SmsCode
                            // Takes target and isSignup from the request and session and
                            // challengeInfo from the challenge; none of them are checked for
                            // content.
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
                // Rethrowing an inner Left lets the outer catch rebuild the same Left, so both
                // failure paths converge.
                when (mapped) {
                    is Left -> throw mapped.value
                    is Right -> Right(mapped.value)
                }
            } catch (e: Throwable) {
                Left(e)
            }
            // Flattens the nested result into one Either before it is delivered downstream.
            val flattened: Either<Throwable, Any?> = when (result) {
                is Left -> result
                is Right -> result.value
            }
            // On success the RespondSMSWithoutCode, not the original pair, is passed with inner to
            // replaceSuccessValue.
            callback(
                when (flattened) {
                    is Left -> flattened
                    is Right -> replaceSuccessValue(inner, flattened.value)
                }
            )
        }
    }
}
