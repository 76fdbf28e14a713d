/*
 * Binds an OAuth provider account to the current account by posting the provider, app id, code,
 * token and signup flag to the bind-account path. The companion object is the step processor. It
 * builds parameters with OAuthParamsBuilder, posts them, and hands the callback either the failure
 * or the result of ResponseMapper. Equality, hashing and toString are written by hand over all
 * five fields. Processor is the step's descriptor marker.
 */
package com.liulishuo.russell

import android.content.Context

import androidx.annotation.Keep

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.BaseResponse
import com.liulishuo.russell.network.ResponseMapper

/**
 * Bind the oauth provider with the current account.
 */
internal class BindOAuthCode(
    val provider: String,
    val appId: String,
    val code: String,
    val token: String,
    val isSignup: Boolean
) {

    companion object : StepProcessor<BindOAuthCode, BindOAuthCode.Response>() {
        /**
         * Read once when the companion initializes. It is used both as the post URL and in
         * Processor's toString.
         */
        val providerName: String = ApiPaths.INSTANCE.bindAccount

        override val descriptor: Processor = Processor

        /**
         * Returns whatever post returns, so the caller receives post's handle for this request.
         */
        override fun AuthContext.invoke(
            input: BindOAuthCode,
            android: Context,
            callback: (Either<Throwable, Response>) -> Unit
        ): () -> Unit {
            val url = providerName
            // Parameters are built with this AuthContext as the receiver, together with the input
            // and the Android context.
            val params = OAuthParamsBuilder.build(this, input, android)
            return post(url, params, android) { result: Either<Throwable, Response> ->
                // A successful response may still carry an error; map it into the result.
                val mapped = when (result) {
                    is Left -> result
                    is Right -> ResponseMapper(result.value)
                }
                callback(mapped)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindOAuthCode) return false

        if (provider != other.provider) return false
        if (appId != other.appId) return false
        if (code != other.code) return false
        if (token != other.token) return false
        if (isSignup != other.isSignup) return false

        return true
    }

    /**
     * Combines the same five fields that equals compares, using a multiplier of 31, so equal
     * objects get equal hashes. isSignup adds 1 or 0, so two objects that differ only in that flag
     * have hashes exactly 1 apart.
     */
    override fun hashCode(): Int {
        var result = provider.hashCode()
        result = 31 * result + appId.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + (if (isSignup) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BindOAuthCode(" +
                "provider=$provider, " +
                "appId=$appId, " +
                "code=$code, " +
                "token=$token, " +
                "isSignup=$isSignup" +
                ")"
    }

    @Keep
    class Params(
        val oauthCodeParams: InitiateOAuthCode.Params.OAuthCodeParams,
        val token: String,
        base: RussellRequest
    ) : RussellRequest.Impl(base)

    /**
     * Its toString names the bind-account path, so logs that print the descriptor identify this
     * step.
     */
    internal object Processor : Marker {
        override fun toString(): String {
            return "Processor for $providerName"
        }
    }

    @Keep
    class Response: BaseResponse()
}
