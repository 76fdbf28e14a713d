/*
 * Defines the request that asks the auth backend for a verification code, and turns the backend's
 * reply into a typed challenge. The companion processor reads the endpoint path from the chosen
 * Api variant and posts a body built from the input, context and Android Context. It decodes the
 * reply as RawResponse and narrows it by its challengeType string into one VerificationChallenge
 * variant. The nested params classes are request bodies for the bind and verify flows, each
 * carrying a fixed flow or challenge-type constant.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.BaseResponse
import com.liulishuo.russell.network.ResponseMapper

open class RequestVerificationCode(
        open val target: String,
        open val api: Api,
        open val isSignup: Boolean
) {
    /**
     * The companion object is the step processor, so the class itself can be passed wherever a
     * processor for this input and output is expected.
     */
    companion object : StepProcessor<RequestVerificationCode, VerificationChallenge>() {
        override val descriptor: Descriptor = ProcessorDescriptor

        /**
         * Runs with the AuthContext as receiver, which is passed along as the context when the
         * request body is built, and returns whatever function post returns.
         */
        override fun AuthContext.invoke(
                input: RequestVerificationCode,
                android: Context,
                callback: (Either<Throwable, VerificationChallenge>) -> Unit
        ): () -> Unit {
            val path = input.api.path
            // A failed post is forwarded to the callback unchanged; a decoded response is narrowed
            // first, so the callback gets exactly one Either, which may still be a Left.
            return post<RawResponse>(path, createRussellRequest(input, this, android), android) { result ->
                callback(
                        when (result) {
                            is Left -> result
                            is Right -> result.value.narrow
                        }
                )
            }
        }
    }

    /**
     * Used only as the processor's descriptor; its toString gives a readable label.
     */
    object ProcessorDescriptor : Descriptor {
        override fun toString(): String = "Processor for RequestVerificationCode"
    }

    /**
     * Every field is nullable because which ones are present depends on challengeType; narrow
     * enforces the ones each type needs.
     */
    @Keep
    class RawResponse(
            val challengeType: String?,
            val challengeParams: GeetestChallengeParams?,
            val challengeInfo: Map<String, Any>?,
            val session: String?
    ) : BaseResponse() {
        @Keep
        data class GeetestChallengeParams(
                val challenge: String,
                val gt: String
        )

        // Turns the raw response into the challenge variant named by challengeType.
        val narrow: Either<Throwable, VerificationChallenge>
            get() = ResponseMapper.map(this).flatMap { response ->
                when (response.challengeType) {
                    "GEETEST" -> try {
                        // challengeParams is checked before session, so a GEETEST reply missing
                        // both fails with the challenge-param message.
                        Right(
                                VerificationChallenge.Geetest(
                                        challengeParams = requireNotNull(response.challengeParams) {
                                            "null challenge param for Geetest"
                                        },
                                        session = requireNotNull(response.session) { "null session param for Geetest" }
                                )
                        )
                    } catch (e: Throwable) {
                        // requireNotNull throws IllegalArgumentException; catching it here turns a
                        // missing field into a Left instead of a crash.
                        Left(e)
                    }
                    "SMS_CODE" -> try {
                        // Only session is required here; challengeInfo may be null and is passed
                        // through as is.
                        Right(
                                VerificationChallenge.SmsCode(
                                        session = requireNotNull(response.session) { "null session param for SmsCode" },
                                        challengeInfo = challengeInfo
                                )
                        )
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    "VERIFY_CODE" -> try {
                        Right(
                                VerificationChallenge.VerifyCode(
                                        session = requireNotNull(response.session) { "null session param for VerifyCode" },
                                        challengeInfo = challengeInfo
                                )
                        )
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    else -> {
                        // Any other challengeType, including null, becomes a Left; for example
                        // "EMAIL" gives IllegalArgumentException("Malformed response ...").
                        Left(IllegalArgumentException("Malformed response $this"))
                    }
                }
            }
    }

    /**
     * Every variant has a non-null session, because narrow rejects replies without one.
     */
    sealed class VerificationChallenge {
        abstract val session: String

        data class SmsCode(
                override val session: String,
                val challengeInfo: Map<String, Any>?
        ) : VerificationChallenge() {
            companion object
        }

        data class Geetest(
                val challengeParams: RawResponse.GeetestChallengeParams,
                override val session: String
        ) : VerificationChallenge() {
            companion object
        }

        data class VerifyCode(
                override val session: String,
                val challengeInfo: Map<String, Any>?
        ) : VerificationChallenge() {
            companion object
        }
    }

    /**
     * The branch picks the endpoint: every Bind variant posts to initiateAuth, and every Verify
     * variant posts to respondToAuthChallenge.
     */
    sealed class Api(val path: String) {
        sealed class Bind : Api(ApiPaths.INSTANCE.initiateAuth) {
            object Initial: Bind()
            data class BindMobile(val token: String) : Bind()
            data class BindEmail(val token: String?) : Bind()
        }

        sealed class Verify : Api(ApiPaths.INSTANCE.respondToAuthChallenge) {
            data class VerifyMobile(val session: String) : Verify()
        }
    }

    @Keep
    internal class BindMobileParams(
            val smsCodeParams: SmsParams.SMSCodeParams,
            val token: String,
            base: RussellRequest
    ) : RussellRequest.Impl(base) {
        /**
         * Fixed flow name that goes with this body, next to the SMS params and the token.
         */
        val authFlow = "BIND_MOBILE"
    }

    @Keep
    internal class SmsParams(val smsCodeParams: SMSCodeParams, base: RussellRequest) : RussellRequest.Impl(base) {
        @Keep
        data class SMSCodeParams(
                val mobile: String,
                val timestampSec: Int,
                val sig: String
        )

        /**
         * Fixed flow name for the plain SMS-code request.
         */
        val authFlow = "SMS_CODE"
    }

    @Keep
    internal class EmailParams(
            val codeParams: CodeParams,
            val token: String,
            base: RussellRequest
    ) : RussellRequest.Impl(base) {
        /**
         * Fixed flow name for binding an email, sent with the email code params and the token.
         */
        val authFlow = "BIND_EMAIL"

        internal data class CodeParams(
                val email: String,
                val timestampSec: Int,
                val sig: String
        )
    }

    @Keep
    internal class VerifyMobileParams(
            val session: String,
            val mobile: String,
            base: RussellRequest
    ) : RussellRequest.Impl(base) {
        /**
         * This body carries a challenge type rather than an authFlow, which fits its use with the
         * respondToAuthChallenge path.
         */
        val challengeType = "VERIFY_MOBILE"
    }
}
