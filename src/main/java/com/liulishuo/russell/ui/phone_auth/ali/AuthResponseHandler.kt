/*
 * Handles the result of an auth request: failures and mobile-verification results pass straight
 * through, and a success is followed by a real-name status check. For a success, it builds a
 * config that copies the given AuthContext but sends requests with the new access token. It runs
 * RealName.toSingle under that config, then reports either the original success or a VerifyMobile
 * result that carries the session the check returned. The real-name subscription is added to the
 * shared CompositeDisposable, and once that is disposed no further result is delivered.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.DeviceIds
import android.content.Context
import com.liulishuo.russell.AppIdKind
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthContextPrelude
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.RealName
import com.liulishuo.russell.RussellConfig
import com.liulishuo.russell.inheritPrelude
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.fold
import com.liulishuo.russell.network.NetworkClient

internal class AuthResponseHandler(
    private val disposable: CompositeDisposable,
    private val outer : EnableOptionalDefaultUserScope,
    private val authEnv: AuthContext,
    private val input: AuthResponse,
    private val android: Context,
    private val callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit
) : (Either<Throwable, MaybeAuthenticationResult>) -> Unit {

    override fun invoke(it: Either<Throwable, MaybeAuthenticationResult>) {
        // Once the shared disposable is disposed, results are dropped without calling callback.
        if (disposable.isDisposed) return
        fold(callback, it) { result ->
            // if the result is verify, pass it back
            if (result is MaybeAuthenticationResult.VerifyMobile) {
                callback(Right(result))
                return@fold
            }

            if (result is MaybeAuthenticationResult.Success) {
                // Config for the follow-up check: every property reads through to authEnv except
                // network, and the prelude is inherited with PreludeForker.
                val o = object : RussellConfig, OneTapAuth {
                    override val prelude: AuthContextPrelude = inheritPrelude(
                        authEnv.prelude,
                        PreludeForker
                    )

                    override val network: NetworkClient
                        get() {
                            val base = authEnv.network

                            // This is computed on each read: with a token present, requests go
                            // through BearerTokenNetwork, and without one the base client is used
                            // unchanged.
                            return result.result.accessToken?.let {
                                BearerTokenNetwork(
                                    base,
                                    it
                                )
                            } ?: base
                        }

                    override val appIdKind: AppIdKind
                        get() = authEnv.appIdKind

                    override val poolId: String
                        get() = authEnv.poolId

                    override val baseURL: String
                        get() = authEnv.baseURL

                    override val enableZuoJi: Boolean
                        get() = authEnv.enableZuoJi

                    override val Context.deviceId: String
                        get() = DeviceIds.of(authEnv, this@deviceId)

                    override val clientPlatform: String
                        get() = authEnv.clientPlatform
                }
                val d = with(o) {
                    RealName.toSingle(
                        true,
                        android
                    )
                }
                    .subscribe({ error ->
                        val session = error.session?.takeIf { sess ->
                            sess.isNotBlank()
                        }
                        // A null or blank session means no extra verification is needed, so the
                        // original success is returned.
                        if (session == null) {
                            callback(Right(result))
                        } else {
                            val ext = error.extension()
                            callback(
                                Right(
                                    MaybeAuthenticationResult.VerifyMobile(
                                        session,
                                        null,
                                        "ONETAP_VERIFY_MOBILE",
                                        ext.phoneInfo,
                                        result.takeIf {
                                            // The success rides along only when skip is exactly
                                            // true; false or null leave it out.
                                            error.skip == true
                                        }
                                    )
                                )
                            )
                        }
                    }, {
                        // A failed real-name check does not fail login; the original success is
                        // still reported.
                        callback(Right(result))
                    })
                // Ties the subscription to the handler's disposable, so disposing it also cancels
                // the pending check.
                disposable.addOrDispose {
                    d.dispose()
                }
            }
        }
    }

}
