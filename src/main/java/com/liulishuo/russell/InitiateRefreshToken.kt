/*
 * Sends a refresh-token request to the initiate-auth path and returns the AuthResponse unchanged.
 * Each instance delegates its processing to the companion. The companion posts Params holding the
 * tokens and a device id taken from the context. params builds the same body for Java callers.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.Either

/**
 * Use refresh token to generate a new authentication result
 */
@Keep
data class InitiateRefreshToken(
    val token: String,
    val refreshToken: String,
) : ProcessableStep<InitiateRefreshToken, AuthResponse> by ProcessableStep.of(InitiateRefreshToken) {

    @Keep
    data class Params(val refreshTokenParams: InitiateRefreshToken, val deviceId: String) {
        val authFlow = InitiateRefreshToken.authFlow
    }

    object Descriptor: Marker {
        override fun toString(): String {
            // The label includes the API path, so descriptors name the endpoint they post to.
            return "Processor for REFRESH_TOKEN at ${InitiateRefreshToken.Companion.api}"
        }
    }

    companion object : StepProcessor<InitiateRefreshToken, AuthResponse>() {

        const val authFlow = "REFRESH_TOKEN"

        val api = ApiPaths.INSTANCE.initiateAuth

        override val descriptor = Descriptor

        override fun AuthContext.invoke(
            input: InitiateRefreshToken,
            android: Context,
            callback: (Either<Throwable, AuthResponse>) -> Unit
        ): () -> Unit = post(api, Params(input, DeviceIds.of(this, android)), android, callback)

        /**
         * JvmOverloads also gives Java callers a two-argument form, in which refreshToken is
         * empty.
         */
        @JvmStatic
        @JvmOverloads
        fun params(deviceId: String, token: String, refreshToken: String = "") =
            Params(InitiateRefreshToken(token, refreshToken), deviceId)
    }
}
