/*
 * ResetPasswordCode carries a session, uid, entered code and signup flag, and its companion is the
 * step that sends them to the respond-to-auth-challenge path. The step posts the parameters and
 * narrows the raw reply. Only a SET_PASSWORD challenge that carries a session succeeds, and it
 * becomes a ResetWithoutPassword holding the server's new session and the input's signup flag.
 * Transport and mapping failures reach the callback unchanged.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.BaseResponse
import com.liulishuo.russell.network.ResponseMapper

internal class ResetPasswordCode(
    val session: String,
    val uid: String,
    val code: String,
    val isSignup: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResetPasswordCode) return false

        if (session != other.session) return false
        if (uid != other.uid) return false
        if (code != other.code) return false
        if (isSignup != other.isSignup) return false

        return true
    }

    /**
     * Each field is folded in with the usual 31 multiplier, and the boolean adds 1 or 0, so
     * objects that equals treats as the same hash the same.
     */
    override fun hashCode(): Int {
        var result = session.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + (if (isSignup) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ResetPasswordCode(session=$session, uid=$uid, code=$code, isSignup=$isSignup)"
    }

    companion object : StepProcessor<ResetPasswordCode, ResetWithoutPassword>() {
        /**
         * Read once when the companion is initialised, and used as the POST path.
         */
        val tag = ApiPaths.INSTANCE.respondToAuthChallenge

        override val descriptor: AuthStep
            get() = VerifyCodeProcessor

        override fun AuthContext.createStep(
            input: ResetPasswordCode,
            android: Context,
            callback: (Either<Throwable, ResetWithoutPassword>) -> Unit
        ): () -> Unit {
            val path = tag
            val params = buildResetCodeParams(this, input, android)

            // flatMap runs narrow only on a successful response, so a network Left skips it. The
            // returned function is whatever post returns.
            return post(path, params, android) { r: Either<Throwable, RawResponse> ->
                r.flatMap { rawResponse -> rawResponse.narrow }
                    .run {
                        when (this) {
                            is Right ->
                                Right(ResetWithoutPassword(value.session, input.isSignup))
                            is Left -> this
                        }
                    }
                    .run(callback)
            }
        }
    }

    object VerifyCodeProcessor : AuthStep {
        override fun toString() = "Processor for ResetPasswordCode VERIFY_CODE"
    }

    @Keep
    class Params(
        val codeResp: CodeResp,
        val session: String,
        base: RussellRequest
    ) : RussellRequest.Impl(base) {
        /**
         * Every request built from Params carries the fixed challenge type VERIFY_CODE, whatever
         * the input.
         */
        val challengeType = "VERIFY_CODE"
    }

    @Keep
    data class CodeResp(val code: String, val uid: String)

    @Keep
    class RawResponse(val challengeType: String, val session: String?) : BaseResponse() {
        // A valid answer asks for a new password and carries the session for it.
        val narrow: Either<Throwable, SessionResponse>
            get() = ResponseMapper.map(this).flatMap { raw ->
                if (raw.challengeType == "SET_PASSWORD" && raw.session != null) {
                    Right(SessionResponse(raw.session))
                } else {
                    // A reply with challengeType "SET_PASSWORD" and session "s1" becomes
                    // Right(SessionResponse("s1")). The same type with a null session, or any
                    // other type, ends as Left, and errors from ResponseMapper.map pass through
                    // flatMap untouched.
                    Left(IllegalArgumentException("Malformed response at ResetPasswordCode $raw"))
                }
            }
    }

    data class SessionResponse(val session: String) {
        /**
         * The class name is left out of the text, so this does not mirror the data class default.
         */
        override fun toString(): String = "Response(session=$session)"
    }

}
