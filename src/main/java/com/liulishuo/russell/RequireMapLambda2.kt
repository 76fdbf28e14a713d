/*
 * Adapts a nested process result the same way for a StubFunctionK caller: a Right pair must carry
 * a challenge as its second element, and the error or retyped pair goes to callback while not
 * disposed.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class RequireMapLambda2(
    private val disposable: CompositeDisposable,
    private val success: ProcessInput<*>,
    private val context: AuthContext,
    private val android: Context,
    private val callback: (Either<Throwable, Any?>) -> Unit,
    stubFunction: StubFunctionK
) :
    (Either<Throwable, ProcessInput<Any?>>) -> Unit {
    override fun invoke(inner: Either<Throwable, ProcessInput<Any?>>) {
        // After disposal the result is discarded and callback stays uncalled.
        if (!disposable.isDisposed) {
            // the second element of the pair must be a non-null Challenge
            val mapped: Either<Throwable, Any?> = try {
                when (inner) {
                    is Left -> inner
                    is Right -> {
                        // A non-Pair payload raises ClassCastException, which the catch below
                        // converts to a Left.
                        val (first, second) = inner.value.value as Pair<*, *>
                        // Any non-null value that is not a challenge fails this cast, so the null
                        // test only catches a missing value.
                        val challenge = second as RequestVerificationCode.VerificationChallenge?
                        if (challenge == null) {
                            throw IllegalStateException("expecting ${RequestVerificationCode.VerificationChallenge::class.java.canonicalName}, got $challenge")
                        }
                        Right(first to challenge)
                    }
                }
            } catch (e: Throwable) {
                Left(e)
            }
            // Because this call sits outside the try, a throw from callback escapes instead of
            // becoming a Left; success goes through inner.replaceValue.
            callback(
                when (mapped) {
                    is Left -> mapped
                    is Right -> inner.replaceValue(mapped.value)
                }
            )
        }
    }
}
