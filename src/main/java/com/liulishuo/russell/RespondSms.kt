/*
 * Describes one answer to an SMS code challenge. Its companion StepProcessor posts that answer to
 * the respondToAuthChallenge path and hands the outcome to the callback.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.Either

@Keep
data class RespondSms(
        val mobile: String,
        val isSignup: Boolean,
        val session: String,
        val code: String
) {

    @Keep
    class Params(
            val session: String,
            val smsResp: Resp,
            base: RussellRequest
    ) : RussellRequest.Impl(base) {

        /**
         * Copies the companion constant "SMS_CODE" into each Params instance.
         */
        val challengeType = RespondSms.challengeType

        @Keep
        data class Resp(
                val code: String,
                val mobile: String
        )
    }

    companion object : StepProcessor<RespondSms, AuthResponse>() {
        const val challengeType = "SMS_CODE"

        val api = ApiPaths.INSTANCE.respondToAuthChallenge

        override val descriptor: AuthStep = StepDescriptor

        /**
         * The request body comes from createRespondSmsParams, built from this AuthContext, the
         * input and the Android context. The function returned by post is handed back unchanged.
         */
        override fun AuthContext.invoke(
                input: RespondSms,
                android: Context,
                callback: (Either<Throwable, AuthResponse>) -> Unit): () -> Unit {

            return post(
                    api,
                    createRespondSmsParams(this, input, android),
                    android,
                    callback = callback
            )
        }
    }

    /**
     * Only supplies a readable label for the step, built from the challenge type and the API path.
     */
    object StepDescriptor : AuthStep {
        override fun toString(): String {
            return "StepProcessor for $challengeType at $api"
        }
    }

}
