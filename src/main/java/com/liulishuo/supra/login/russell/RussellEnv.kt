/*
 * Provides the login library's configuration object by forwarding each config property to
 * LoginAuthEnv. On first access to the object, its init block registers a tracker and wraps the
 * real-name navigation screen's error handler. It also offers helpers that sign out with the
 * session's tokens and fetch the latest sign-log message.
 */
package com.liulishuo.supra.login.russell

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.liulishuo.russell.AppIdKind
import com.liulishuo.russell.AuthContextPrelude
import com.liulishuo.russell.DeviceIds
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.RussellConfig
import com.liulishuo.russell.SignLog
import com.liulishuo.russell.SignOut
import com.liulishuo.russell.getRootCause
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.network.NetworkClient
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.ui.Tracker2
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.supra.center.crash.CrashHandler
import com.liulishuo.supra.center.user.UserSession
import io.reactivex.Single

object RussellEnv : RussellConfig, RxJava2Api {

    private val authEnv = LoginAuthEnv

    override val appIdKind: AppIdKind
        get() = authEnv.appIdKind
    override val baseURL: String
        get() = authEnv.baseURL
    override val clientPlatform: String
        get() = authEnv.clientPlatform

    override val enableZuoJi: Boolean
        get() = authEnv.enableZuoJi

    override val network: NetworkClient
        get() = authEnv.network
    override val poolId: String
        get() = authEnv.poolId
    override val prelude: AuthContextPrelude
        get() = authEnv.prelude

    /**
     * Not cached: each read calls DeviceIds.of with authEnv and the receiver context.
     */
    override val Context.deviceId: String
        get() = DeviceIds.of(authEnv, this)

    init {
        Tracker2.register(
            Tracker2.LogTracker.wrapTracking(LoginSensorTracker)
        )

        // The previous handler is captured before the assignment, so the new lambda can still call
        // it once the field has been replaced.
        val current = NavigationActivity.errorHandler
        NavigationActivity.errorHandler = { a, e ->
            // avoid report RussellException
            val cause = (e as? ProcessorException)?.getRootCause() ?: e
            if (cause !is RussellException) {
                // The original throwable is reported, not its unwrapped cause. Errors whose root
                // cause is a RussellException skip reporting but still reach the previous handler.
                CrashHandler.reportThrowable(e)
            }
            // hand the error on to the previous handler after a short delay
            val l = Handler(Looper.getMainLooper())
            l.postDelayed({
                current(a, e)
            }, 200)
            Unit
        }
    }

    fun logout(context: Context) {
        val accessToken = UserSession.getAccessToken() ?: ""
        val refreshToken = UserSession.getRefreshToken() ?: ""
        // Sign-out runs only when at least one token exists, and a missing token is sent as an
        // empty string. For example, a null access token with refresh token "r" signs out with ""
        // and "r".
        if (accessToken.isNotEmpty() || refreshToken.isNotEmpty()) {
            SignOut.startFresh(
                SignOut(
                    AppIdKind.SUPRA,
                    accessToken,
                    refreshToken
                ), context
            ) {
            }
        }
    }

    fun fetchSignLogMessage(context: Context): Single<String> {
        // Without a message the Single fails, as a Single carries no null.
        return SignLog.toSingle(Unit, context)
            .map { extractMessage(it) ?: throw NoSuchElementException("no sign log message") }
    }

    /**
     * Returns null when either signLog or its msg is null.
     */
    private fun extractMessage(it: SignLog.Logs): String? {
        return it.signLog?.msg
    }
}
