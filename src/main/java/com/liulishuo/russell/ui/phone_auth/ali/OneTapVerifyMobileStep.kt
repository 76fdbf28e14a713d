/*
 * Wraps an existing step factory so that most results pass straight through. A one-tap
 * VerifyMobile challenge without params is instead completed asynchronously with phone info
 * fetched after a pre-check. The origin step's disposer and the fetch subscription share one
 * CompositeDisposable, which is returned to the caller as the cancel function. Results that arrive
 * after disposal are dropped, and the folder decides how a fetch outcome is reported.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.StepFactory
import com.liulishuo.russell.AuthProcessor
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.ui.type

/**
 * 拿到一键登录的 VerifyMobile 且 challengeParams 为空时，从当前认证环境重新拉取本机号码作为 challengeParams。
 */
internal class OneTapVerifyMobileStep(private val origin: StepFactory<AuthResponse, MaybeAuthenticationResult>,
                                      private val folder: (Either<Throwable, MaybeAuthenticationResult.VerifyMobile>, MaybeAuthenticationResult.VerifyMobile) -> Either<Throwable, MaybeAuthenticationResult>) : (AuthContext, AuthResponse, Context, (Either<Throwable, MaybeAuthenticationResult>) -> Unit) -> () -> Unit {
    /**
     * The composite itself is returned as the () -> Unit canceller, covering both the upstream
     * step and any pending fetch.
     */
    override fun invoke(authEnv: AuthContext, input: AuthResponse, android: Context, callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit): () -> Unit {
        val compositeDisposable = CompositeDisposable()


        // The origin step's callback may fire after cancellation, and the isDisposed check drops
        // such late results.
        val disposer = with(this.origin) { authEnv.createStep(
                input,
                android
        ) { either ->
                    if (!compositeDisposable.isDisposed) {
                        when (either) {
                            is Left -> {
                                // Errors are passed on unchanged, rewrapped as a Left of the
                                // general result type.
                                callback(Left(either.value))
                            }
                            is Right -> {
                                val data = either.value

                                when (data) {
                                    is MaybeAuthenticationResult.Success -> {
                                        callback(Right(data))
                                    }
                                    is MaybeAuthenticationResult.VerifyMobile -> {
                                        // 如果是一键登录，且没有 params
                                        if (data.challengeType == "ONETAP_VERIFY_MOBILE" && data.challengeParams == null) {
                                            // The tracker is marked with type "1" only on this
                                            // refetch path.
                                            phoneAuthTracker.type = "1"
                                            // 以当前认证环境包装出可使用一键登录配置的环境
                                            val wrapper = object : OneTapEnv, AuthContext by authEnv {}
                                            // Runs the pre-check, then loads login phone info
                                            // under the one-tap timeout, wraps it in
                                            // AliLoginPhoneInfo and copies it into data as
                                            // challengeParams.
                                            val d = android.aliOneTapLoginPreCheck()
                                                    .flatMap {
                                                        with(wrapper) {
                                                            LoginPhoneInfoStore.loginInfo(android)
                                                                    .timeoutOnlyWithOneTapConfig(android)
                                                        }
                                                    }
                                                    .map(::AliLoginPhoneInfo)
                                                    .map {
                                                        data.copy(challengeParams = it)
                                                    }
                                                    .subscribe { phoneInfo, err ->
                                                        val either: Either<Throwable, MaybeAuthenticationResult.VerifyMobile> = if (phoneInfo != null) {
                                                            Right(phoneInfo)
                                                        } else {
                                                            Left(err ?: RuntimeException("null exception from single"))
                                                        }
                                                        // Folder also receives the original data, so it can
                                                        // fall back to that challenge when the fetch failed.
                                                        callback(folder(either, data))
                                                    }
                                            // Registering the subscription ties it to the same
                                            // cancel as the origin step.
                                            compositeDisposable.addOrDispose {
                                                d.dispose()
                                            }
                                        } else {
                                            // Other challenge types, and one-tap challenges that
                                            // already carry params, are reported as they are.
                                            callback(Right(data))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        }
        // Adding the origin disposer lets the returned composite cancel the upstream step as well.
        compositeDisposable.addOrDispose(disposer)
        return compositeDisposable
    }
}
