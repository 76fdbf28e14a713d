/*
 * Offers shared authentication settings and helpers for running processor chains. The companion
 * keeps a global debug flag, a logger and a tag, and chooses the account host from a dev flag.
 * Each helper wraps its input in an Outcome with given or empty markers and runs the processor
 * with the prelude's withPrelude() result and the Android context, returning a Disposable. renew
 * builds the refresh-token chain and hands back an AuthenticationResult. withToken answers at once
 * while the stored expiry lies ahead and otherwise calls renew.
 */
package com.liulishuo.russell

import android.content.Context
import android.util.Log
import com.liulishuo.russell.internal.Disposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

interface AuthContext: RussellConfig {

    companion object {
        var debugEnabled = false

        /**
         * By default the logger writes through Log.e with the given tag and message, and it can be
         * swapped at runtime.
         */
        var logger: (String, String) -> Unit = { tag: String, msg: String -> Log.e(tag, msg) }
        var tag = ""

        /**
         * With useDev true this returns the plain-http dev host, and accountUrl and defaultBaseURL
         * both return the same value.
         */
        fun getAccountUrl(useDev: Boolean): String {
            return if (useDev) "http://dev-account.service.example" else "https://account.service.example"
        }

        fun accountUrl(useDev: Boolean): String = getAccountUrl(useDev)

        fun defaultBaseURL(useDev: Boolean): String = getAccountUrl(useDev)

        /**
         * Java callers see this setter under the name enableDebug.
         */
        @JvmName("enableDebug")
        fun setDebugEnabled(enabled: Boolean) {
            debugEnabled = enabled
        }

        /** Whether processors log their errors: on while debugging. */
        fun defaultContext(): Boolean = debugEnabled
    }

    /**
     * Runs this [AuthProcessor] with the given upstream markers
     */
    fun <A : AuthProcessor<A, B>, B> A.process(
        upstream: List<Marker>,
        android: Context,
        callback: (Either<Throwable, Outcome<B>>) -> Unit
    ): Disposable {
        // Passes this processor, wrapped with the caller's upstream markers, to processor, and the
        // callback receives the Outcome unchanged.
        return processor(
            Outcome(upstream, this),
            with(prelude) { withPrelude() },
            android,
            callback
        )
    }

    /**
     * Eliminate the `AuthProcessor` class
     */
    fun <T, R> Processor<T, R>.process(
        value: T,
        android: Context,
        callback: (Either<Throwable, R>) -> Unit
    ): Disposable {
        // Starts from an empty marker list and maps each result down to outcome.value, so callers
        // see only the final value.
        return this(Outcome(emptyList(), value), with(prelude) { withPrelude() }, android) {
            callback(it.map { outcome -> outcome.value })
        }
    }

    /**
     * Refresh token API
     */
    fun Context.renew(
        accessToken: String, refreshToken: String,
        callback: (Either<Throwable, AuthenticationResult>) -> Unit
    ): Disposable {
        // Runs the refresh-token processors first and then NoOpProcessor.
        val processor = InitiateRefreshToken.Companion.processors()
        val noopProcessor = ProcessorOps.rflatMap(
            ProcessorOps.identity(processor),
            NoOpProcessor
        )
        return noopProcessor.startFresh(
            InitiateRefreshToken(accessToken, refreshToken),
            this
        ) {
            onMain {
                // The chain's final value must be an AuthenticationResult, or this cast throws
                // when the result is delivered.
                callback(it.map { any -> any.value as AuthenticationResult })
            }
        }
    }

    /**
     * Start of some processors chaining
     */
    fun <T, R> Processor<T, R>.startFresh(
        value: T, android: Context,
        callback: (Either<Throwable, Outcome<R>>) -> Unit
    ): Disposable {
        // Same start as process with a value, but the full Outcome with its markers reaches the
        // caller.
        return this(Outcome(emptyList(), value), with(prelude) { withPrelude() }, android, callback)
    }

    fun Context.withToken(
        accessToken: String, refreshToken: String, expiresIn: Long,
        callback: (Either<Throwable, AuthenticationResult>, refreshed: Boolean) -> Unit
    ): Disposable {
        // token is still alive
        if (expiresIn > System.currentTimeMillis() / 1000) {
            // expiresIn is compared with the current time in seconds, so it is an absolute expiry,
            // not a duration. With expiresIn 500 and a current time of 400 seconds, the stored
            // tokens come back with refreshed false, while at 500 or later renew runs.
            callback(
                Right(
                    AuthenticationResult(
                        mapOf(
                            "accessToken" to accessToken,
                            "refreshToken" to refreshToken,
                            "expiresAtSec" to expiresIn.toString()
                        )
                    )
                ), false
            )
            // No work was started, so there is nothing to cancel.
            return disposed
        }


        return renew(accessToken, refreshToken) {
            // refreshed is true whenever renew ran, whether it succeeded or failed.
            callback(it, true)
        }
    }
}

/** The context a step runs in, under the name the one-tap code gives it. */
typealias AuthContextBase = AuthContext
