/*
 * Asks the server to unbind an account: the companion posts the provider as the body, with the
 * caller's headers, to the unbind path, and the callback gets either the transport error or the
 * response run through ResponseMapper.toEither.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.network.toEither
import androidx.annotation.Keep
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.BaseResponse
import com.liulishuo.russell.network.ResponseMapper

@Keep
data class UnBindAccount(val provider: String, val headers: Map<String, String>) :
    ProcessableStep<UnBindAccount, BaseResponse> by AuthProcessor.create(Companion) {
    companion object : StepProcessor<UnBindAccount, BaseResponse>() {
        val api = ApiPaths.INSTANCE.unbindAccount

        override val descriptor: Marker
            get() = Descriptor

        override fun AuthContext.invoke(
            input: UnBindAccount,
            android: Context,
            callback: (Either<Throwable, BaseResponse>) -> Unit
        ): (() -> Unit) {
            val api = api
            val bodyParam = Params(input.provider)
            val headers = input.headers
            return post(api, headers, bodyParam, android) { result: Either<Throwable, BaseResponse> ->
                // a successful response is still checked for an error payload
                callback(
                    when (result) {
                        is Left -> result
                        is Right -> ResponseMapper.toEither(result.value)
                    }
                )
            }
        }
    }

    object Descriptor : Marker {
        /**
         * The text names the unbind path this processor posts to.
         */
        override fun toString(): String = "Processor for at ${UnBindAccount.api}"
    }

    @Keep
    data class Params(val provider: String)
}
