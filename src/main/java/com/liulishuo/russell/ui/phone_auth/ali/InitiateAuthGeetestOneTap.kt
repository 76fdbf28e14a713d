/*
 * Builds and sends the one-tap login request that uses a GeeTest token. The data class holds the
 * values the token flow yields, and its companion step turns them into a signed payload, posts it
 * to the initiate-auth path and converts the reply into an AuthenticationResult.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.ApiPaths
import com.liulishuo.russell.DeviceIds
import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.Marker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.castToAuthenticationResult
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.post
import com.liulishuo.russell.timestampedDigest

data class InitiateAuthGeetestOneTap(
    val token: String,
    val processId: String,
    val authCode: String?,
    val isSignup: Boolean
) {
    /**
     * The step's output comes only from the server reply; no state is kept between calls.
     */
    companion object : StepProcessor<InitiateAuthGeetestOneTap, AuthenticationResult>() {
        object GeetestOneTapDescriptor : Marker {
            override fun toString(): String {
                return "Descriptor for ali one tap login"
            }
        }

        override val descriptor: Marker = GeetestOneTapDescriptor

        override fun AuthContext.invoke(
            input: InitiateAuthGeetestOneTap,
            android: Context,
            callback: (Either<Throwable, AuthenticationResult>) -> Unit
        ): () -> Unit {
            // The token and pool id are hashed with a timestamp; both results go into the payload
            // as sig and timestampSec, so they must come from the same call.
            val (timestamp, digest) = timestampedDigest(input.token, poolId)


            // A null authCode is not removed; it is sent as a null "authcode" entry.
            val payload = mapOf(
                "appId" to appIdKind,
                "poolId" to poolId,
                "authFlow" to "MOBILE_ONE_TAP_LOGIN",
                "deviceId" to DeviceIds.of(this, android),
                "isSignup" to input.isSignup,
                "clientPlatform" to clientPlatform,
                "oneTapLoginParams" to mapOf(
                    "sig" to digest,
                    "provider" to "GEETEST",
                    "geetestParams" to mapOf(
                        "accessToken" to input.token,
                        "processId" to input.processId,
                        "authcode" to input.authCode
                    ),
                    "timestampSec" to timestamp
                )
            )

            // post gives back the cancel handle; flatMap turns a reply that cannot be cast into a
            // Left instead of a result.
            return post(
                ApiPaths.INSTANCE.initiateAuth,
                payload,
                android
            ) { response: Either<Throwable, AuthResponse> ->
                callback(response.flatMap(AuthResponse::castToAuthenticationResult))
            }
        }

    }
}
