/*
 * Wires the verification-code request flow: processors that unwrap their input, call the
 * RequestVerificationCode processor (directly or after a geetest step) and pass a result or
 * failure to a callback, plus builders that turn a request into server params. Each processor
 * takes an input, an AuthContext, an Android Context and a callback, and returns a function that
 * cancels the work. The two SMS processors check that the server answered with an SMS code
 * challenge and turn it into RespondSMSWithoutCode. Any other challenge, and any thrown error,
 * reaches the callback as Left. The param builders share buildRussellRequest for the common
 * fields, and most use timestampedDigest for a time and signature.
 */
@file:JvmName("RequestVerificationCodeKt")

package com.liulishuo.russell

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.liulishuo.russell.RequestVerificationCode.Api.Bind
import com.liulishuo.russell.RequestVerificationCode.Api.Verify
import com.liulishuo.russell.RequestVerificationCode.BindMobileParams
import com.liulishuo.russell.RequestVerificationCode.EmailParams
import com.liulishuo.russell.RequestVerificationCode.SmsParams
import com.liulishuo.russell.RequestVerificationCode.VerifyMobileParams
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

/**
 * Created on first access, so Looper.getMainLooper() is not touched until something reads this
 * value; every later read returns the same Handler.
 */
val mainLooperHandler: Handler by lazy {
    Handler(Looper.getMainLooper())
}

/**
 * Runs a block later on the main thread by posting it to mainLooperHandler; the caller returns
 * before the block runs.
 */
var mainLooperRunner: (() -> Unit) -> Unit = { block ->
    mainLooperHandler.post { block() }
}
    /**
     * Only code in this file can replace the runner; elsewhere it is read-only.
     */
    private set

/**
 * Unwraps the ContextBinding on the input, then runs the RequestVerificationCode processor on the
 * unwrapped request; the callback receives the request paired with the server's challenge, or the
 * failure.
 */
internal val verifyCodeProcessor: (ProcessInput<ContextBinding<RequestVerificationCode>>, AuthContext, Context, (Either<Throwable, ProcessInput<Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge>>>) -> Unit) -> () -> Unit = run {
    // Built once when this value initialises and reused by every call.
    val process = ProcessorOps.lift(wrapProcessor(RequestVerificationCode))
    with(ProcessorSyntax) {
        // ProcessorOps.then joins this unwrapping step with a lambda that picks the second element
        // of the pair, the challenge.
        ProcessorOps.then(ProcessorOps.lift(wrapProcessor { input: ProcessInput<ContextBinding<RequestVerificationCode>>,
                                                             authS: AuthContext,
                                                             context: Context,
                                                             callback: (Either<Throwable, ProcessInput<Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge>>>) -> Unit ->
            val reportFailure: (Either<Throwable, ProcessInput<Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge>>>) -> () -> Unit = { result ->
                callback(result); {}
            }
            // unwrap may throw; catching here turns that into a Left instead of letting it escape
            // to whoever invoked the processor.
            val attempt: Either<Throwable, RequestVerificationCode> = try {
                Right(input.result.unwrap())
            } catch (e: Throwable) {
                Left(e)
            }
            // failures are reported together with the descriptors of the failing input
            val described: Either<Throwable, RequestVerificationCode> = when (attempt) {
                is Right -> attempt
                is Left -> Left(ProcessorException.wrapWithDescriptors(attempt.exception, input.descriptors))
            }
            // On failure the callback runs at once and a no-op cancel function is returned, since
            // no work was started; on success the processor runs with the input's result replaced
            // by the unwrapped request, and its cancel function is returned.
            when (described) {
                is Left -> reportFailure(Left(described.exception))
                is Right -> process(input.update(described.value), authS, context, callback)
            }
        }), { it.second })
    }
}

/**
 * Forwards every call unchanged to the lifted RequestVerificationCode processor; the explicit
 * lambda fixes the input type to a plain ProcessInput<RequestVerificationCode>, with no
 * ContextBinding.
 */
internal val smsProcessorHolder: (ProcessInput<RequestVerificationCode>, AuthContext, Context, (Either<Throwable, ProcessInput<Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge>>>) -> Unit) -> () -> Unit =
        ProcessorOps.lift(wrapProcessor(RequestVerificationCode)).let { process ->
            { input: ProcessInput<RequestVerificationCode>,
              authContext: AuthContext,
              context: Context,
              callback: (Either<Throwable, ProcessInput<Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge>>>) -> Unit ->
                process(input, authContext, context, callback)
            }
        }

/**
 * Runs the geetest verification processor, accepts only an SMS code challenge from it and reports
 * that as RespondSMSWithoutCode under the label SmsWithGeetest.
 */
internal val smsWithGeetestProcessor: LoggingProcessor<ContextBinding<SmsVerificationCode>, RespondSMSWithoutCode> = Labeled("SmsWithGeetest") {
    val upstream = ProcessorOps.lift(geetestVerificationProcessor)
    with(ProcessorSyntax) {
        // Calls upstream and narrows its result to the request paired with an SmsCode challenge.
        val withSmsCode = ProcessorOps.lift { input: ProcessInput<ContextBinding<SmsVerificationCode>>,
                                              authContext: AuthContext,
                                              context: Context,
                                              callback: (Either<Throwable, ProcessInput<Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge.SmsCode>>>) -> Unit ->
            val compositeDisposable = CompositeDisposable()
            // The upstream cancel function is held in the CompositeDisposable returned below, so
            // disposing it cancels upstream and also makes this callback drop any late result.
            compositeDisposable.add(upstream(input, authContext, context) { inner ->
                if (!compositeDisposable.isDisposed) {
                    // Errors from every stage end in this outer Left: a failed check is caught
                    // inside, rethrown from checked, and caught again here.
                    val unwrapped: Either<Throwable, Either<Throwable, Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge.SmsCode>>> = try {
                        val step: Either<Throwable, Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge>> = when (inner) {
                            is Right -> Right(inner.value.result)
                            is Left -> inner
                        }
                        // only an SMS code challenge may continue this flow
                        val checked: Either<Throwable, Either<Throwable, Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge.SmsCode>>> = try {
                            Right(when (step) {
                                is Right -> {
                                    val (code, challenge) = step.value
                                    // Example: if geetest yields a Geetest or VerifyCode
                                    // challenge, this throws an IllegalStateException naming
                                    // SmsCode's canonical class name, and the callback receives it
                                    // as Left.
                                    if (challenge !is RequestVerificationCode.VerificationChallenge.SmsCode) {
                                        throw IllegalStateException("expecting ${RequestVerificationCode.VerificationChallenge.SmsCode::class.java.canonicalName}, got $challenge")
                                    }
                                    Right(code to challenge)
                                }
                                is Left -> step
                            })
                        } catch (e: Throwable) {
                            Left(e)
                        }
                        // checked is Left only when the narrowing above threw.
                        when (checked) {
                            is Left -> throw checked.exception
                            is Right -> Right(checked.value)
                        }
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    // Merges the two Either layers: an outer Left comes from a thrown error, an
                    // inner Left from an upstream failure, and both pass on as the same Left.
                    val flattened: Either<Throwable, Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge.SmsCode>> = when (unwrapped) {
                        is Left -> unwrapped
                        is Right -> unwrapped.value
                    }
                    // withResult builds the forwarded ProcessInput from the upstream result and
                    // the narrowed pair.
                    val result: Either<Throwable, ProcessInput<Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge.SmsCode>>> = when (flattened) {
                        is Left -> flattened
                        is Right -> withResult(inner, flattened.value)
                    }
                    // Called once for each upstream result that arrives before the disposable is
                    // disposed.
                    callback(result)
                }
            })
            // Returned as the cancel handle for this step.
            compositeDisposable
        }
        // Keeps the ProcessInput but replaces its result with RespondSMSWithoutCode built from the
        // request and the SmsCode challenge; a Left passes through unchanged, and the cancel
        // handle from withSmsCode is returned.
        val respond = { input: ProcessInput<ContextBinding<SmsVerificationCode>>,
                        authContext: AuthContext,
                        context: Context,
                        callback: (Either<Throwable, ProcessInput<RespondSMSWithoutCode>>) -> Unit ->
            withSmsCode(input, authContext, context) { result ->
                callback(when (result) {
                    is Left -> result
                    is Right -> Right(result.value.update(RespondSMSWithoutCode(result.value.result.first, result.value.result.second)))
                })
            }
        }
        respond
    }
}

/**
 * Same narrowing and mapping as smsWithGeetestProcessor, but the upstream is smsProcessorHolder,
 * which requests the code with no geetest step and no ContextBinding to unwrap.
 */
private val smsProcessor: LoggingProcessor<SmsVerificationCode, RespondSMSWithoutCode> = Labeled("Sms") {
    val upstream = ProcessorOps.lift(smsProcessorHolder)
    with(ProcessorSyntax) {
        val withSmsCode = ProcessorOps.lift { input: ProcessInput<SmsVerificationCode>,
                                              authContext: AuthContext,
                                              context: Context,
                                              callback: (Either<Throwable, ProcessInput<Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge.SmsCode>>>) -> Unit ->
            val compositeDisposable = CompositeDisposable()
            // As above, results that arrive after disposal are dropped.
            compositeDisposable.add(upstream(input, authContext, context) { inner ->
                if (!compositeDisposable.isDisposed) {
                    val unwrapped: Either<Throwable, Either<Throwable, Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge.SmsCode>>> = try {
                        val step: Either<Throwable, Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge>> = when (inner) {
                            is Right -> Right(inner.value.result)
                            is Left -> inner
                        }
                        // only an SMS code challenge may continue this flow
                        val checked: Either<Throwable, Either<Throwable, Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge.SmsCode>>> = try {
                            Right(when (step) {
                                is Right -> {
                                    val (code, challenge) = step.value
                                    // Here too a non-SMS challenge becomes an
                                    // IllegalStateException delivered as Left.
                                    if (challenge !is RequestVerificationCode.VerificationChallenge.SmsCode) {
                                        throw IllegalStateException("expecting ${RequestVerificationCode.VerificationChallenge.SmsCode::class.java.canonicalName}, got $challenge")
                                    }
                                    Right(code to challenge)
                                }
                                is Left -> step
                            })
                        } catch (e: Throwable) {
                            Left(e)
                        }
                        when (checked) {
                            is Left -> throw checked.exception
                            is Right -> Right(checked.value)
                        }
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    val flattened: Either<Throwable, Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge.SmsCode>> = when (unwrapped) {
                        is Left -> unwrapped
                        is Right -> unwrapped.value
                    }
                    val result: Either<Throwable, ProcessInput<Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge.SmsCode>>> = when (flattened) {
                        is Left -> flattened
                        is Right -> withResult(inner, flattened.value)
                    }
                    callback(result)
                }
            })
            compositeDisposable
        }
        val respond = { input: ProcessInput<SmsVerificationCode>,
                        authContext: AuthContext,
                        context: Context,
                        callback: (Either<Throwable, ProcessInput<RespondSMSWithoutCode>>) -> Unit ->
            withSmsCode(input, authContext, context) { result ->
                callback(when (result) {
                    is Left -> result
                    is Right -> Right(result.value.update(RespondSMSWithoutCode(result.value.result.first, result.value.result.second)))
                })
            }
        }
        respond
    }
}

/**
 * Signs the target: timestampedDigest gives a timestamp and a signature for the target under the
 * pool id, and both travel with the target in the params.
 */
private fun buildSmsCodeParams(authContext: AuthContext, target: String): RequestVerificationCode.SmsParams.SMSCodeParams {
    val (time, sign) = timestampedDigest(target, authContext.poolId)
    return RequestVerificationCode.SmsParams.SMSCodeParams(target, time, sign)
}

/**
 * Same signing as buildSmsCodeParams, producing email code params instead.
 */
private fun buildEmailParams(authContext: AuthContext, target: String): RequestVerificationCode.EmailParams.CodeParams {
    val (time, sign) = timestampedDigest(target, authContext.poolId)
    return RequestVerificationCode.EmailParams.CodeParams(target, time, sign)
}

/**
 * Collects the fields common to every request: pool id, client platform, device ids derived from
 * the AuthContext and Android Context, the signup flag and the app id kind.
 */
fun buildRussellRequest(authContext: AuthContext, isSignup: Boolean, context: Context): RussellRequest.Impl {
    return RussellRequest.Impl(authContext.poolId, authContext.clientPlatform, DeviceIds.of(authContext, context), isSignup, authContext.appIdKind)
}

/**
 * Signed SMS code params plus the common fields; used for Bind.Initial below.
 */
internal fun createSmsParams(authS: AuthContext, input: RequestVerificationCode, context: Context) = SmsParams(buildSmsCodeParams(authS, input.target),
        buildRussellRequest(authS, input.isSignup, context))

/**
 * b is passed through as the token next to the signed email params.
 */
internal fun createEmailParams(authS: AuthContext, input: RequestVerificationCode, b: String, context: Context) = EmailParams(buildEmailParams(authS, input.target),
        b, buildRussellRequest(authS, input.isSignup, context))

/**
 * Uses the SMS signing for the target and adds token b.
 */
internal fun createBindMobileParams(authS: AuthContext, input: RequestVerificationCode, b: String, context: Context) = BindMobileParams(buildSmsCodeParams(authS, input.target),
        b, buildRussellRequest(authS, input.isSignup, context))

/**
 * Unlike the other builders it computes no digest: only the session b, the raw target and the
 * common fields are sent.
 */
private fun createVerifyMobileParams(authS: AuthContext, input: RequestVerificationCode, b: String, context: Context) = VerifyMobileParams(b,
        input.target, buildRussellRequest(authS, input.isSignup, context))

/**
 * The api step selects the payload. BindMobile and Bind.Initial both send signed SMS params, and
 * BindMobile adds its token. AlternateMode sends signed email params with its token, and
 * VerifyMobile sends only the token and target.
 */
internal fun createRussellRequest(input: RequestVerificationCode, authS: AuthContext, context: Context): RussellRequest =
        when (val action = input.api) {
            is Bind.BindMobile -> createBindMobileParams(authS, input, action.token, context)
            // Bind.Initial is matched by equality, not a type check; on the next line a null
            // BindEmail token is sent as an empty string.
            Bind.Initial -> createSmsParams(authS, input, context)
            is Bind.BindEmail -> createEmailParams(authS, input, action.token.orEmpty(), context)
            is Verify.VerifyMobile -> createVerifyMobileParams(authS, input, action.session, context)
        }

/**
 * Copies the session, the mobile and the three geetest answer values, with the common fields built
 * for the signup flag.
 */
internal fun createRespondGeetestParams(authS: AuthContext, it: RespondGeetest, context: Context) = RespondGeetest.Params(
        session = it.session,
        base = buildRussellRequest(authS, it.isSignup, context),
        geetestResp = RespondGeetest.Params.Resp(
                mobile = it.mobile,
                geetestChallenge = it.resp.challenge,
                geetestValidate = it.resp.validate,
                geetestSeccode = it.resp.seccode
        ))

/**
 * Sends the user's code and mobile under the session, with the common fields.
 */
internal fun createRespondSmsParams(authS: AuthContext, it: RespondSms, context: Context) = RespondSms.Params(
        session = it.session,
        smsResp = RespondSms.Params.Resp(code = it.code, mobile = it.mobile),
        base = buildRussellRequest(authS, it.isSignup, context))

/**
 * Used as an expression without else, so the when must cover every challenge subtype; adding a
 * subtype without a name here will not compile.
 */
fun challengeType(input: RequestVerificationCode.VerificationChallenge) = when (input) {
    is RequestVerificationCode.VerificationChallenge.SmsCode -> "SMS_CODE"
    is RequestVerificationCode.VerificationChallenge.Geetest -> "GEETEST"
    is RequestVerificationCode.VerificationChallenge.VerifyCode -> "VERIFY_CODE"
}

/** The challenge's type as the server names it. */
val RequestVerificationCode.VerificationChallenge.typeName: String
    get() = challengeType(this)
