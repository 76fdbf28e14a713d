/*
 * Turns a user-entered SMS code into an AuthenticationResult. The code arrives as the
 * ProcessorSuccess result and is combined with the mobile, signup flag and session fixed at
 * construction into a RespondSms. That request goes through the RespondSms step, and its
 * AuthResponse is then mapped by AuthResponseToResult.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

class VerifySmsCodeProcessor(
        override val tag: String,
        private val mobile: String,
        private val isSignup: Boolean,
        private val session: String
) : LoggingProcessor<String, AuthenticationResult> {
    override fun build(): (ProcessorSuccess<String>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<AuthenticationResult>>) -> Unit) -> () -> Unit {
        val respondSms = RespondSms.toProcessor()
        return asStep { input: ProcessorSuccess<String>,
                        authContext: AuthContext,
                        android: Context,
                        callback: (Either<Throwable, ProcessorSuccess<AuthResponse>>) -> Unit ->
            val fail: (Either<Throwable, ProcessorSuccess<AuthResponse>>) -> () -> Unit = {
                callback(it)
                disposed
            }
            // Construction is wrapped so that any exception becomes a Left instead of escaping the
            // step.
            val request: Either<Throwable, RespondSms> = try {
                Right(RespondSms(mobile, isSignup, session, input.result))
            } catch (t: Throwable) {
                Left(t)
            }
            // a failure carries the steps processed so far
            val checked = when (request) {
                is Right -> request
                is Left -> Left(ProcessorException.wrap(request.value, input.descriptors))
            }
            // On success, the request is passed to the RespondSms step through input.withResult,
            // along with this call's callback.
            when (checked) {
                is Left -> fail(Left(checked.value))
                is Right -> respondSms(input.withResult(checked.value), authContext, android, callback)
            }
        }.toProcessor().andThen(AuthResponseToResult)
    }
}
