/*
 * Posts a Geetest response to the respondToAuthChallenge endpoint and turns the reply into a
 * VerificationChallenge. The companion sends the Params to the API and receives a RawResponse. It
 * then converts that response with narrow before handing it to the caller's callback. Params
 * bundles the session, a base RussellRequest and the Geetest fields, and takes its processor from
 * the companion through ProcessableStep.of, so a Params value can run as a step on its own.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

@Keep
data class RespondGeetest(
    val session: String,
    val mobile: String,
    val resp: InitGeetest.Response,
    val isSignup: Boolean
) {

    @Keep
    object Descriptor : Marker

    companion object : StepProcessor<Params, RequestVerificationCode.VerificationChallenge>() {
        val api = ApiPaths.INSTANCE.respondToAuthChallenge
        override fun AuthContext.invoke(
            input: Params,
            context: Context,
            callback: (Either<Throwable, RequestVerificationCode.VerificationChallenge>) -> Unit
        ): () -> Unit {
            // A Left from the request passes through unchanged. A Right is unwrapped and narrowed,
            // and since the narrowed value is itself an Either, a successful HTTP reply can still
            // reach the callback as an error.
            val voidCallback: (Either<Throwable, RequestVerificationCode.RawResponse>) -> Unit = {
                val either =
                    when (it) {
                        is Left<Throwable> -> it

                        is Right<RequestVerificationCode.RawResponse> -> {
                            val response = it.value
                            response.narrow
                        }
                    }
                callback(either)
            }

            // The input is posted together with an empty map, and the canceller returned by post
            // becomes this step's canceller.
            return post<RequestVerificationCode.RawResponse>(
                api,
                mapOf(),
                input,
                context,
                voidCallback
            )
        }

        override val descriptor = Descriptor
    }

    @Keep
    class Params(val session: String, base: RussellRequest, val geetestResp: Resp) : RussellRequest.Impl(base), ProcessableStep<Params, RequestVerificationCode.VerificationChallenge> {
        private val delegate = ProcessableStep.of(Companion)

        @Keep
        data class Resp(
            val mobile: String,
            val geetestChallenge: String,
            val geetestValidate: String,
            val geetestSeccode: String
        )

        override val processor: (ProcessInput<Params>, AuthContext, Context, (Either<Throwable, ProcessInput<RequestVerificationCode.VerificationChallenge>>) -> Unit) -> () -> Unit
            get() = delegate.processor

        /**
         * This is a fixed value, identical for every Params instance.
         */
        val challengeType: String = "GEETEST"
    }
}
