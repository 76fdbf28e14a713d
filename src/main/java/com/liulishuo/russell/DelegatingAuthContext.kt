/*
 * Adapts any AuthContext by forwarding its properties and its withToken, renew, process and
 * startFresh operations to the wrapped context, while the StepRunner part comes from elsewhere.
 * The device id is the one member not read from the wrapped context's own property: DeviceIds.of
 * computes it from the wrapped context and the Android context.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.network.NetworkClient

/**
 * StepRunner members come from the wrapped context's delegate when it is a ProcessorResolver, and
 * from StepRunner.defaultRunner() otherwise.
 */
internal class DelegatingAuthContext(
    val wrapped: AuthContext
) : AuthContext, StepRunner by ((wrapped as? ProcessorResolver)?.let {
    it.delegate
} ?: StepRunner.defaultRunner()) {

    override val prelude: AuthContextPrelude
        get() = wrapped.prelude

    override val network: NetworkClient
        get() = wrapped.network

    override val enableZuoJi: Boolean
        get() = wrapped.enableZuoJi

    override val Context.deviceId: String
        get() = DeviceIds.of(wrapped, this@deviceId)

    override val baseURL: String
        get() = wrapped.baseURL

    override val poolId: String
        get() = wrapped.poolId

    override val appIdKind: AppIdKind
        get() = wrapped.appIdKind

    // Inside with(wrapped) the wrapped context is the innermost receiver, so the member extension
    // resolves to its implementation; calling it without that scope would dispatch back to this
    // override and recurse. The same holds for the methods below.
    override fun Context.withToken(
        accessToken: String,
        refreshToken: String,
        expiresIn: Long,
        callback: (Either<Throwable, AuthenticationResult>, Boolean) -> Unit
    ): () -> Unit = with(wrapped) { this@withToken.withToken(accessToken, refreshToken, expiresIn, callback) }

    override fun Context.renew(
        accessToken: String,
        refreshToken: String,
        callback: (Either<Throwable, AuthenticationResult>) -> Unit
    ): () -> Unit = with(wrapped) { this@renew.renew(accessToken, refreshToken, callback) }

    override fun <A : ProcessableStep<A, B>, B> A.process(
        upstream: List<Marker>,
        android: Context,
        callback: (Either<Throwable, Outcome<B>>) -> Unit
    ): () -> Unit = with(wrapped) { this@process.process(upstream, android, callback) }

    override fun <T, R> FinalFunction<T, R>.process(
        data: T,
        android: Context,
        callback: (Either<Throwable, R>) -> Unit
    ): () -> Unit {
        return with(wrapped) { this@process.process(data, android, callback) }
    }

    override fun <T, R> FinalFunction<T, R>.startFresh(
        param: T,
        android: Context,
        callback: (Either<Throwable, Outcome<R>>) -> Unit
    ): () -> Unit = with(wrapped) { this@startFresh.startFresh(param, android, callback) }

    override val clientPlatform: String
        get() {
            return wrapped.clientPlatform
        }
}
