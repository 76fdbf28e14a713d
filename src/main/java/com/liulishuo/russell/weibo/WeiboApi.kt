/*
 * Adds Weibo sign-in to the processor pipeline in two stages. authorizeWeibo runs WeiboAuthorize
 * on an activity and, on success, answers with a login processor that holds the token. When that
 * processor is called with the app id and signup flag, it hands an OAuthImplicitInput to
 * weiboImplicitProcessor, which converts it into an implicit OAuth request for the WEIBO provider.
 * Failures in either stage reach the callback as Left values.
 */
package com.liulishuo.russell.weibo

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.InitiateOAuthImplicit
import com.liulishuo.russell.Fallback
import com.liulishuo.russell.InitiateOAuthMarker
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.OAuthImplicitInput
import com.liulishuo.russell.Outcome
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.ProcessorOps
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import com.liulishuo.russell.replaceSuccessValue
import com.liulishuo.russell.rflatMap
import com.liulishuo.russell.toInitiateOAuthImplicit
import com.liulishuo.russell.wrapWithDescriptors

/**
 * Always builds a new handler tied to this provider, skipping any caching the provider does.
 */
fun WeiboHandlerProvider.newHandler(activity: Activity): WeiboHandler = WeiboHandler(activity, this)

/**
 * Returns the shared WeakWeiboHandlers cache, which reuses one handler per activity while that
 * activity is still reachable.
 */
fun WeiboHandlerProvider.Companion.mapToProvider(): WeiboHandlerProvider =
        WeakWeiboHandlers

/**
 * Runs [WeiboAuthorize] and yields a processor that logs in through [weiboImplicitProcessor]
 * with the obtained [WeiboOAuthToken].
 */
val authorizeWeibo: (Outcome<Activity>, AuthContext, Context, (Either<Throwable, Outcome<(Outcome<WeiboNetworkInput>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit =
        run {
            val authorize = ProcessorOps.identity(WeiboAuthorize)
            // Authorization results that arrive after the returned disposable has been disposed
            // are dropped, so the callback is not called.
            val processor = { input: Outcome<Activity>, context: AuthContext, android: Context,
                              callback: (Either<Throwable, Outcome<(Outcome<WeiboNetworkInput>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit ->
                val disposable = CompositeDisposable()

                disposable.addOrDispose(authorize(input, context, android) { inner: Either<Throwable, Outcome<WeiboOAuthToken>> ->
                    if (!disposable.isDisposed) {
                        // Success yields a login processor rather than a login: no login step runs
                        // until the caller invokes it with a WeiboNetworkInput.
                        val processorOrError: Either<Throwable, (Outcome<WeiboNetworkInput>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit> = try {
                            when (inner) {
                                is Right -> {
                                    // The token is read once here, so every later call of the
                                    // login processor reuses the same accessToken and uid.
                                    val token = inner.value.value
                                    val login = ProcessorOps.identity(weiboImplicitProcessor)

                                    Right({ network: Outcome<WeiboNetworkInput>, loginContext: AuthContext, loginAndroid: Context,
                                            loginCallback: (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit ->
                                        val implicitInput: Either<Throwable, OAuthImplicitInput> = try {
                                            val networkInput = network.value
                                            // For example, appId "123" with isSignup true and a
                                            // token with uid "u1" gives OAuthImplicitInput("123",
                                            // accessToken, "u1", true).
                                            Right(OAuthImplicitInput(networkInput.appId, token.accessToken, token.uid,
                                                    networkInput.isSignup))
                                        } catch (e: Throwable) {
                                            // Reading the network outcome and building the input
                                            // share one try, so a failure in either is wrapped
                                            // with network's descriptors.
                                            Left(ProcessorException.wrapWithDescriptors(e, network.descriptors))
                                        }

                                        when (implicitInput) {
                                            is Left -> {
                                                // The failure is reported synchronously, and the
                                                // already-disposed handle is returned because no
                                                // login was started.
                                                loginCallback(Left(implicitInput.value))
                                                disposed
                                            }
                                            is Right -> login(network.withValue(implicitInput.value), loginContext,
                                                    loginAndroid, loginCallback)
                                        }
                                    })
                                }
                                is Left -> inner
                            }
                        } catch (e: Throwable) {
                            // A throw while building the processor is passed on as it is, without
                            // descriptors.
                            Left(e)
                        }

                        // On success, the result is built with replaceSuccessValue on inner rather
                        // than as a new Right.
                        callback(when (processorOrError) {
                            is Left -> processorOrError
                            is Right -> inner.replaceSuccessValue(processorOrError.value)
                        })
                    }
                })

                disposable
            }
            processor
        }

/**
 * Initiates implicit OAuth with the Weibo provider.
 */
val weiboImplicitProcessor: (Outcome<OAuthImplicitInput>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit =
        run {
            // InitiateOAuthImplicit is combined with Fallback through rflatMap, and every
            // converted input goes to this combined processor.
            val initiate = ProcessorOps.identity(InitiateOAuthImplicit.rflatMap(Fallback))
            val processor = { input: Outcome<OAuthImplicitInput>, context: AuthContext, android: Context,
                              callback: (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit ->
                val implicit: Either<Throwable, InitiateOAuthImplicit> = try {
                    // The provider name is the literal WEIBO, and any exception from reading or
                    // converting the input is wrapped with the input's descriptors.
                    Right(input.value.toInitiateOAuthImplicit("WEIBO"))
                } catch (e: Throwable) {
                    Left(ProcessorException.wrapWithDescriptors(e, input.descriptors))
                }

                when (implicit) {
                    is Left -> {
                        // A conversion failure goes to the callback at once and an
                        // already-disposed handle is returned, so initiate is never called.
                        callback(Left(implicit.value))
                        disposed
                    }
                    is Right -> initiate(input.withValue(implicit.value), context, android, callback)
                }
            }
            // The processor is tagged with InitiateOAuthMarker through ProcessorOps.describe.
            ProcessorOps.describe(ProcessorOps.identity(processor), InitiateOAuthMarker)
        }

/** A Weibo connection failure, as the login screen names it. */
typealias WeiboException = WbConnectError

/** The login step's input after Weibo authorized: the app id and the signup flag. */
typealias WeiboLoginInput = WeiboNetworkInput

/** Authorizes with Weibo, then yields the login step. */
fun weiboAuthorizeProcessor() = authorizeWeibo
