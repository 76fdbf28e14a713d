/*
 * Answers a bind-confirm challenge. invoke takes the session string and wraps it in Params, which
 * are layered on a request built from the context. It then POSTs them to baseURL plus the
 * respondToAuthChallenge path and returns the CompositeDisposable holding the send. postCallback
 * sits between the network client and the caller, dropping results once that CompositeDisposable
 * is disposed and logging each delivered result when debugging is enabled.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.network.NetworkClient

object BindConfirmStep : StepProcessor<String, AuthResponse>(), AuthStep {
    override val descriptor: AuthStep
        get() = this

    @Suppress("unused")
    @Keep
    class Params(
        val session: String,
        base: RussellRequest
    ) : RussellRequest.Impl(base) {
        /**
         * A property rather than a constructor parameter, so every Params carries the same
         * challenge type next to its session.
         */
        val challengeType = "BIND_CONFIRM"
    }

    override fun AuthContext.invoke(
        input: String,
        android: Context,
        callback: (Either<Throwable, AuthResponse>) -> Unit
    ): () -> Unit {
        val path = ApiPaths.INSTANCE.respondToAuthChallenge
        val request = Params(
            session = input,
            base = buildRussellRequest(this, true, android)
        )
        val headers = mapOf<String, String>()
        val cancelables = CompositeDisposable()
        val networkClient = network

        cancelables.addOrDispose(
            networkClient.send(
                NetworkClient.Request(
                    method = "POST",
                    urlString = baseURL + path,
                    headers = headers,
                    queryItems = mapOf<String, String>(),
                    serializable = request,
                    clazz = AuthResponse::class.java
                ),
                android,
                postCallback(cancelables, this, path, headers, request, android, callback)
            )
        )

        // This is the same CompositeDisposable given to postCallback, so once it is disposed any
        // later response fails the isDisposed check and never reaches the callback.
        return cancelables
    }
}

/** Hands a POST's answer on while the request is not cancelled, logging it while debugging. */
internal fun <B> postCallback(
    cancelables: CompositeDisposable,
    context: AuthContext,
    path: String,
    headers: Map<String, String>,
    body: Any?,
    android: Context,
    callback: (Either<Throwable, B>) -> Unit
): (Either<Throwable, B>) -> Unit = { result ->
    if (!cancelables.isDisposed) {
        // Logging happens after the cancellation check, so disposed requests log nothing; the line
        // shows the full URL, headers, body and result.
        if (AuthContext.debugEnabled) AuthContext.logger(AuthContext.tag, "POST ${context.baseURL}$path $headers $body -> $result")
        callback(result)
    }
}
