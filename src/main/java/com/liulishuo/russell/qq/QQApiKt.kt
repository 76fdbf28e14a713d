/*
 * Builds QQ login as a chain of callback processors, each taking an Outcome, an AuthContext, an
 * Android Context and a callback, and returning a cancel handle. Most stages are staged: a stage's
 * success value is the next processor rather than data, so the caller must run them in order. An
 * app id yields a Tencent instance, then a step that takes a QQAuthorize, runs the SDK check and
 * QQ authorization, and stores the resulting token and open id on that Tencent instance. That step
 * in turn yields a step taking a QQAppConfig, which builds AuthCredentials and hands them to
 * authenticator. Failures travel as Left values, and exceptions thrown while a stage is being
 * built are caught and turned into Left as well.
 */
package com.liulishuo.russell.qq

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.AuthCredentials
import com.liulishuo.russell.Fallback
import com.liulishuo.russell.ImplicitFactory
import com.liulishuo.russell.InitiateOAuthImplicit
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.Outcome
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.ProcessorOps
import com.liulishuo.russell.wrapProcessor
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.MemoizedFunction
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import com.liulishuo.russell.replaceSuccessValue
import com.liulishuo.russell.wrapWithDescriptors
import com.tencent.tauth.Tencent

// Creates the Tencent instance from the init values; fails while no init values are set.
private val tencentFactory: MemoizedFunction<TencentInit?, Tencent> =
    object : MemoizedFunction<TencentInit?, Tencent>() {
        // Throws on a null init instead of returning a value; createTencent relies on that throw
        // and turns it into a Left.
        override fun compute(input: TencentInit?): Tencent {
            if (input == null) {
                throw IllegalArgumentException("Tencent is accessed before calling " +
                "Tencent.createInstance")
            }
            // The instance is created from the application context, not the given context, so it
            // does not hold a reference to whatever Context was passed in.
            return Tencent.createInstance(input.appId, input.context.applicationContext)
        }
    }

// App id and Tencent instance -> QQ authorization -> flag -> authentication result.
private val authorizeFlow: (Outcome<String>, AuthContext, Context, (Either<Throwable, Outcome<(Outcome<QQAuthorize>, AuthContext, Context, (Either<Throwable, Outcome<(Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit =
    run {
        // Judging by how its result is read below, this step takes the app id Outcome and succeeds
        // with a Pair of that id and the created Tencent.
        val initStep = ProcessorOps.lift(wrapProcessor(TencentInitStep))
        // The outer stage's success value is authorizeStep, not a login result; the caller must
        // run it with a QQAuthorize to go on. The CompositeDisposable holds initStep's handle, and
        // the isDisposed check drops any result that arrives after cancellation.
        val flow: (Outcome<String>, AuthContext, Context, (Either<Throwable, Outcome<(Outcome<QQAuthorize>, AuthContext, Context, (Either<Throwable, Outcome<(Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit =
            { input, context, android, callback ->
                val disposable = CompositeDisposable()
                disposable.addOrDispose(initStep(input, context, android) { inner ->
                    if (!disposable.isDisposed) {
                        // All failures here are funnelled into one Left. For example, if inner is
                        // Left(e), then value is Left(e), mapped is Right(Left(e)), result is
                        // Right(Left(e)) and flattened is Left(e). If building the step throws x,
                        // mapped is Left(x), which is rethrown, caught as result Left(x), and ends
                        // as flattened Left(x).
                        val result: Either<Throwable, Either<Throwable, (Outcome<QQAuthorize>, AuthContext, Context, (Either<Throwable, Outcome<(Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit>> = try {
                            val value: Either<Throwable, Pair<String, Tencent>> = when (inner) {
                                is Right -> Right(inner.value.value)
                                is Left -> inner
                            }
                            val mapped: Either<Throwable, Either<Throwable, (Outcome<QQAuthorize>, AuthContext, Context, (Either<Throwable, Outcome<(Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit>> = try {
                                Right(when (value) {
                                    is Right -> {
                                        // appId is captured here so the later Boolean step can
                                        // build a QQAppConfig without the caller passing the id
                                        // again.
                                        val (appId, tencent) = value.value
                                        // A new qqApi processor is built for each successful init,
                                        // bound to the Tencent instance that init produced.
                                        val api = ProcessorOps.lift(tencent.qqApi())
                                        // Uses the same dispose-guard and error-funnel pattern as
                                        // the outer flow, one stage lower; its success value is
                                        // appConfigStep.
                                        val authorizeStep: (Outcome<QQAuthorize>, AuthContext, Context, (Either<Throwable, Outcome<(Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit =
                                            { input, context, android, callback ->
                                                val disposable = CompositeDisposable()
                                                disposable.addOrDispose(api(input, context, android) { inner ->
                                                    if (!disposable.isDisposed) {
                                                        val result: Either<Throwable, Either<Throwable, (Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>> = try {
                                                            val value: Either<Throwable, (Outcome<QQAppConfig>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit> = when (inner) {
                                                                is Right -> Right(inner.value.value)
                                                                is Left -> inner
                                                            }
                                                            val mapped: Either<Throwable, Either<Throwable, (Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>> = try {
                                                                Right(when (value) {
                                                                    is Right -> {
                                                                        // value.value is the QQAppConfig processor that
                                                                        // qqApi yields after authorization, meaning the step
                                                                        // that builds credentials and authenticates.
                                                                        val nextStep = ProcessorOps.lift(value.value)
                                                                        // Adapts the QQAppConfig step so the caller supplies
                                                                        // only the Boolean; the app id comes from the
                                                                        // closure.
                                                                        val appConfigStep: (Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit =
                                                                            { input, context, android, callback ->
                                                                                val fail: (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> () -> Unit = { failure ->
                                                                                    callback(failure)
                                                                                    disposed()
                                                                                }
                                                                                val config: Either<Throwable, QQAppConfig> = try {
                                                                                    // If this constructor throws, the error is wrapped
                                                                                    // with the input's descriptors and reported through
                                                                                    // fail. fail calls the callback synchronously and
                                                                                    // returns disposed() as the handle, since nothing is
                                                                                    // left to cancel.
                                                                                    Right(QQAppConfig(appId, input.value))
                                                                                } catch (error: Throwable) {
                                                                                    Left(error)
                                                                                }
                                                                                val wrapped: Either<Throwable, QQAppConfig> = when (config) {
                                                                                    is Right -> config
                                                                                    is Left -> Left(ProcessorException.wrapWithDescriptors(config.value, input.descriptors))
                                                                                }
                                                                                when (wrapped) {
                                                                                    is Left -> fail(Left(wrapped.value))
                                                                                    is Right -> nextStep(input.withValue(wrapped.value), context, android, callback)
                                                                                }
                                                                            }
                                                                        Right(appConfigStep)
                                                                    }
                                                                    is Left -> value
                                                                })
                                                            } catch (error: Throwable) {
                                                                Left(error)
                                                            }
                                                            // Rethrowing mapped's Left is caught by the
                                                            // enclosing try just below, so a build error and an
                                                            // upstream error both end as the same Left shape.
                                                            Right(when (mapped) {
                                                                is Left -> throw mapped.value
                                                                is Right -> mapped.value
                                                            })
                                                        } catch (error: Throwable) {
                                                            Left(error)
                                                        }
                                                        val flattened: Either<Throwable, (Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit> = when (result) {
                                                            is Left -> result
                                                            is Right -> result.value
                                                        }
                                                        // On success, the built step is passed to
                                                        // replaceSuccessValue together with inner, so the
                                                        // reported outcome is derived from inner rather than
                                                        // created fresh.
                                                        callback(when (flattened) {
                                                            is Left -> flattened
                                                            is Right -> replaceSuccessValue(inner, flattened.value)
                                                        })
                                                    }
                                                })
                                                disposable
                                            }
                                        Right(authorizeStep)
                                    }
                                    is Left -> value
                                })
                            } catch (error: Throwable) {
                                Left(error)
                            }
                            Right(when (mapped) {
                                is Left -> throw mapped.value
                                is Right -> mapped.value
                            })
                        } catch (error: Throwable) {
                            Left(error)
                        }
                        val flattened: Either<Throwable, (Outcome<QQAuthorize>, AuthContext, Context, (Either<Throwable, Outcome<(Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit> = when (result) {
                            is Left -> result
                            is Right -> result.value
                        }
                        // Fires at most once per run, and never after the disposable has been
                        // disposed.
                        callback(when (flattened) {
                            is Left -> flattened
                            is Right -> replaceSuccessValue(inner, flattened.value)
                        })
                    }
                })
                disposable
            }
        // Only flow escapes the run block; initStep stays private to it.
        flow
    }

/**
 * A single processor from AuthCredentials to a possibly-absent authentication result. It builds an
 * implicit OAuth request tagged "QQ", runs it, and lets withFallback with Fallback adapt the
 * AuthResponse callback to the MaybeAuthenticationResult callback.
 */
val authenticator: (Outcome<AuthCredentials>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit =
    run {
        val implicitStep = ProcessorOps.lift(InitiateOAuthImplicit)
        ProcessorOps.withFallback(ProcessorOps.lift { input: Outcome<AuthCredentials>, context: AuthContext, android: Context, callback: (Either<Throwable, Outcome<AuthResponse>>) -> Unit ->
            val fail: (Either<Throwable, Outcome<AuthResponse>>) -> () -> Unit = { failure ->
                callback(failure)
                disposed()
            }
            // Any exception from the factory, for example from invalid credentials, becomes a Left
            // here instead of escaping the callback chain.
            val implicit: Either<Throwable, InitiateOAuthImplicit> = try {
                Right(ImplicitFactory.implicit(input.value, "QQ"))
            } catch (error: Throwable) {
                Left(error)
            }
            // The error is wrapped with the input's descriptors so the failure carries the same
            // context as the Outcome it came from.
            val wrapped: Either<Throwable, InitiateOAuthImplicit> = when (implicit) {
                is Right -> implicit
                is Left -> Left(ProcessorException.wrapWithDescriptors(implicit.value, input.descriptors))
            }
            // On success the original Outcome is kept and only its value is swapped for the
            // request, so the descriptors flow on into implicitStep.
            when (wrapped) {
                is Left -> fail(Left(wrapped.value))
                is Right -> implicitStep(input.withValue(wrapped.value), context, android, callback)
            }
        }, Fallback)
    }

/**
 * The when covers FragmentInput and ActivityInput. For a fragment whose activity is null,
 * requireNotNull throws IllegalArgumentException with the message "fragment is not attached", so
 * callers must read this only while the fragment is attached.
 */
val QQAuthorize.activity: Activity
    get() = when (input) {
        is QQAuthorize.AuthorizeInput.FragmentInput -> requireNotNull(input.fragment?.activity) { "fragment is not attached" }
        is QQAuthorize.AuthorizeInput.ActivityInput -> input.activity
    }

/**
 * Returns a staged processor: from a QQAuthorize it runs the SDK check and authorization, stores
 * the token on this Tencent, and succeeds with a step that turns a QQAppConfig into credentials
 * and authenticates.
 */
fun Tencent.qqApi(): (Outcome<QQAuthorize>, AuthContext, Context, (Either<Throwable, Outcome<(Outcome<QQAppConfig>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit {
    val authorizeStep = ProcessorOps.lift(QQAuthorize.Companion)
    // Judging by how its result is read below, this check takes a Tencent and QQAuthorize pair and
    // succeeds with the QQAuthorize alone.
    val checkSdkStep = ProcessorOps.lift(CheckQQSdkStep)
    // The types force the order: the lambda maps a pair to a pair, and only authorizeStep's output
    // can be the QQAuthResp that prepareStep's callback expects. So the SDK check runs first, then
    // authorization.
    val loginFlow = ProcessorOps.lift(ProcessorOps.compose(authorizeStep, { input: Outcome<Pair<Tencent, QQAuthorize>>, context: AuthContext, android: Context, callback: (Either<Throwable, Outcome<Pair<Tencent, QQAuthorize>>>) -> Unit ->
        val disposable = CompositeDisposable()
        // The check drops the Tencent, so the lambda pairs its result with this@qqApi again,
        // giving the pair shape the composed flow expects.
        disposable.addOrDispose(checkSdkStep(input, context, android) { inner ->
            if (!disposable.isDisposed) {
                val result: Either<Throwable, Either<Throwable, Pair<Tencent, QQAuthorize>>> = try {
                    val value: Either<Throwable, QQAuthorize> = when (inner) {
                        is Right -> Right(inner.value.value)
                        is Left -> inner
                    }
                    val mapped: Either<Throwable, Either<Throwable, Pair<Tencent, QQAuthorize>>> = try {
                        Right(when (value) {
                            is Right -> Right(this@qqApi to value.value)
                            is Left -> value
                        })
                    } catch (error: Throwable) {
                        Left(error)
                    }
                    Right(when (mapped) {
                        is Left -> throw mapped.value
                        is Right -> mapped.value
                    })
                } catch (error: Throwable) {
                    Left(error)
                }
                val flattened: Either<Throwable, Pair<Tencent, QQAuthorize>> = when (result) {
                    is Left -> result
                    is Right -> result.value
                }
                callback(when (flattened) {
                    is Left -> flattened
                    is Right -> replaceSuccessValue(inner, flattened.value)
                })
            }
        })
        disposable
    }))
    // Lifts a plain QQAuthorize into the pair loginFlow needs, always using this receiver as the
    // Tencent.
    val prepareStep = ProcessorOps.lift { input: Outcome<QQAuthorize>, context: AuthContext, android: Context, callback: (Either<Throwable, Outcome<QQAuthResp>>) -> Unit ->
        val fail: (Either<Throwable, Outcome<QQAuthResp>>) -> () -> Unit = { failure ->
            callback(failure)
            disposed()
        }
        // Pairing with this@qqApi does not throw by itself; the try only guards reading
        // input.value.
        val paired: Either<Throwable, Pair<Tencent, QQAuthorize>> = try {
            Right(this@qqApi to input.value)
        } catch (error: Throwable) {
            Left(error)
        }
        val wrapped: Either<Throwable, Pair<Tencent, QQAuthorize>> = when (paired) {
            is Right -> paired
            is Left -> Left(ProcessorException.wrapWithDescriptors(paired.value, input.descriptors))
        }
        when (wrapped) {
            is Left -> fail(Left(wrapped.value))
            is Right -> loginFlow(input.withValue(wrapped.value), context, android, callback)
        }
    }
    // The returned processor cancels through the same CompositeDisposable pattern, and a result
    // that arrives after disposal is dropped.
    return { input, context, android, callback ->
        val disposable = CompositeDisposable()
        disposable.addOrDispose(prepareStep(input, context, android) { inner ->
            if (!disposable.isDisposed) {
                val result: Either<Throwable, Either<Throwable, (Outcome<QQAppConfig>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>> = try {
                    val value: Either<Throwable, QQAuthResp> = when (inner) {
                        is Right -> Right(inner.value.value)
                        is Left -> inner
                    }
                    val mapped: Either<Throwable, Either<Throwable, (Outcome<QQAppConfig>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>> = try {
                        Right(when (value) {
                            is Right -> {
                                val token = value.value
                                // These calls run as soon as authorization succeeds, before the
                                // caller invokes the returned step. The Tencent instance therefore
                                // holds the token and open id even if credentialsStep never runs,
                                // and an exception from them becomes a Left.
                                this@qqApi.setAccessToken(token.accessToken, token.expiresIn)
                                this@qqApi.setOpenId(token.openId)
                                // authenticator is lifted afresh for each successful authorization
                                // response.
                                val authenticate = ProcessorOps.lift(authenticator)
                                // token is captured from the authorization response, so running
                                // this step with different QQAppConfig values reuses the same
                                // access token and open id.
                                val credentialsStep: (Outcome<QQAppConfig>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit =
                                    { input, context, android, callback ->
                                        val fail: (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> () -> Unit = { failure ->
                                            callback(failure)
                                            disposed()
                                        }
                                        val credentials: Either<Throwable, AuthCredentials> = try {
                                            val config = input.value
                                            // The app id and enabled come from the caller's
                                            // config, while the access token and open id come from
                                            // QQ's response.
                                            Right(AuthCredentials(config.appId, token.accessToken, token.openId, config.enabled))
                                        } catch (error: Throwable) {
                                            Left(error)
                                        }
                                        val wrapped: Either<Throwable, AuthCredentials> = when (credentials) {
                                            is Right -> credentials
                                            is Left -> Left(ProcessorException.wrapWithDescriptors(credentials.value, input.descriptors))
                                        }
                                        when (wrapped) {
                                            is Left -> fail(Left(wrapped.value))
                                            is Right -> authenticate(input.withValue(wrapped.value), context, android, callback)
                                        }
                                    }
                                Right(credentialsStep)
                            }
                            is Left -> value
                        })
                    } catch (error: Throwable) {
                        Left(error)
                    }
                    Right(when (mapped) {
                        is Left -> throw mapped.value
                        is Right -> mapped.value
                    })
                } catch (error: Throwable) {
                    Left(error)
                }
                val flattened: Either<Throwable, (Outcome<QQAppConfig>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit> = when (result) {
                    is Left -> result
                    is Right -> result.value
                }
                callback(when (flattened) {
                    is Left -> flattened
                    is Right -> replaceSuccessValue(inner, flattened.value)
                })
            }
        })
        disposable
    }
}

/**
 * Catches every Throwable from the factory, including the IllegalArgumentException raised for a
 * null init, and returns it as a Left, so this function never throws.
 */
fun createTencent(init: TencentInit?): Either<Throwable, Tencent> =
    try {
        Right(tencentFactory(init))
    } catch (error: Throwable) {
        Left(error)
    }

/** The login step's input after QQ authorized: the app id and the signup flag. */
typealias QQLoginInput = QQAppConfig

/** The Tencent API for this init; never throws. */
fun TencentInit.toQqApi(): Either<Throwable, Tencent> = createTencent(this)

/** Authorizes with QQ through this API, then yields the login step. */
fun Tencent.qqAuthorizeProcessor() = qqApi()
