/*
 * Holds the input for a one-tap mobile verification step: a session, the OneTapAuth provider and a
 * signup flag. OneTapVerifyMobileDescriptor builds a Params body from the session, the provider's
 * oneTapParams and a base request from buildRussellRequest, then posts it to the
 * respondToAuthChallenge path. The companion object exposes the same step as a processor over
 * ProcessInput, chained with Fallback through rflatMap.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep

data class OneTapVerifyMobile(
        val session: String,
        val provider: OneTapAuth,
        val isSignup: Boolean = true
) {

    /**
     * Keep stops code shrinking from removing or renaming this class.
     */
    @Keep
    class Params(
            val session: String,
            val oneTapParams: Map<String, Any>,
            base: RussellRequest
    ) : RussellRequest.Impl(base) {
        val challengeType = "ONETAP_VERIFY_MOBILE"
    }

    object OneTapVerifyMobileDescriptor : StepProcessor<OneTapVerifyMobile, AuthResponse>(), AuthStep {

        override fun AuthContext.invoke(input: OneTapVerifyMobile,
                                        android: Context,
                                        callback: Callback<AuthResponse>): () -> Unit {
            val postPath = ApiPaths.INSTANCE.respondToAuthChallenge

            val requestParams = OneTapVerifyMobile.Params(
                    session = input.session,
                    oneTapParams = input.provider.oneTapParams(),
                    base = buildRussellRequest(this, input.isSignup, android)
            )

            val queryParams = emptyMap<String, Any>()

            return post(
                    postPath,
                    requestParams,
                    android,
                    callback
            )
        }

        override val descriptor: AuthStep
            get() = this

        override fun toString(): String = "Descriptor for OneTapVerifyMobile"
    }

    /**
     * Delegation makes the companion itself callable as the processor, and its callback receives a
     * MaybeAuthenticationResult instead of an AuthResponse.
     */
    internal companion object :
            (ProcessInput<OneTapVerifyMobile>, AuthContext, Context, Callback<ProcessInput<MaybeAuthenticationResult>>) -> (() -> Unit)
            by identity(OneTapVerifyMobileDescriptor)
                    .rflatMap(Fallback)
}
