/*
 * Describes a sign-out request made of an app id, an access token and a refresh token, and runs it
 * as a step. The companion is the step processor: it posts the request object as the body to the
 * sign-out path. It then passes the outcome to the callback, with an error result forwarded as is
 * and a received response converted. The data class delegates its Processable behaviour to a
 * wrapper built from that companion.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.BaseResponse
import com.liulishuo.russell.network.toEither

@Keep
data class SignOut(val appId: AppIdKind, val token: String, val refreshToken: String) :
    Processable<SignOut, BaseResponse> by Companion.wrap() {

    @Keep
    data class Params(val signOutParams: SignOut)

    object SignOutDescriptor : Marker {
        override fun toString(): String {
            return "Processor for at $api"
        }
    }

    companion object : StepProcessor<SignOut, BaseResponse>() {

        val api = ApiPaths.INSTANCE.signOut

        override val descriptor = SignOutDescriptor

        @JvmStatic
        @JvmOverloads
        fun params(appId: AppIdKind, token: String, refreshToken: String = ""): Params =
            Params(SignOut(appId, token, refreshToken))

        /**
         * The returned () -> Unit is whatever post returns; this step adds only the result
         * conversion.
         */
        override fun AuthContext.createStep(
            input: SignOut,
            android: Context,
            callback: (Either<Throwable, BaseResponse>) -> Unit
        ): () -> Unit = post(api, body = input, android = android) { result: Either<Throwable, BaseResponse> ->
            // a received response body is turned into the step's own result
            callback(
                when (result) {
                    is Left -> result
                    is Right -> result.value.toEither()
                }
            )
        }
    }
}
