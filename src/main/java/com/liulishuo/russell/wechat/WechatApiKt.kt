/*
 * Builds the WeChat OAuth login as a chain of callback processors. createAuthFlow checks that
 * WeChat is installed and runs the WechatAuthorize step. It then hands back a login step that
 * joins the returned code with the caller's app id and signup flag into OAuthCodeParams. The
 * initiate processor posts those as InitiateOAuthCode for the "WECHAT" provider and is chained
 * with Fallback. Each stage builds its next input inside a try, wraps any failure with the
 * outcome's descriptors and reports it through the callback with an empty disposable, or else
 * calls the next wrapped processor. The IWXAPI comes from a WechatInit through apiHolder, and init
 * returns a Left instead of throwing.
 */
package com.liulishuo.russell.wechat

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.BindOAuthCode
import com.liulishuo.russell.Fallback
import com.liulishuo.russell.InitiateOAuthCode
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.OAuthCodeParams
import com.liulishuo.russell.Outcome
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.ProcessorOps
import com.liulishuo.russell.initiateOAuthCode
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.MemoizedFunction
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.emptyDisposable
import com.liulishuo.russell.withResult
import com.liulishuo.russell.withInput
import com.liulishuo.russell.wrapWithDescriptors
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The holder that init calls; WechatApiHolder.compute is what builds the IWXAPI for a given
 * WechatInit.
 */
private val apiHolder: MemoizedFunction<WechatInit?, IWXAPI> =
  WechatApiHolder()

private class WechatApiHolder : MemoizedFunction<WechatInit?, IWXAPI>() {

  // Passes the application context rather than whatever context WechatInit holds, so the API
  // object does not keep a shorter-lived context alive. registerApp is called with the same app id
  // before the object is returned.
  override fun compute(config: WechatInit?): IWXAPI {
    // A null config makes requireNotNull throw IllegalArgumentException with this message; init
    // catches it and returns it as a Left.
    requireNotNull(config) { "Wechat Api is accessed before calling WXAPIFactory.createWXAPI" }
    val appId = config.appId
    val checkSignature = config.checkSignature
    return WXAPIFactory
      .createWXAPI(
        config.context.applicationContext,
        appId,
        checkSignature
      )
      .apply { registerApp(appId) }
  }
}

/**
 * Takes OAuthCodeParams, turns them into an InitiateOAuthCode request for the "WECHAT" provider
 * and runs that request, with Fallback chained after it.
 */
private val initiateProcessor = run {
  val initiate = ProcessorOps.wrap(InitiateOAuthCode)
  // next gives the error branch the same disposable return type as the success branch: it calls
  // the callback synchronously and then returns an empty disposable, because nothing is left
  // running to cancel.
  val withProvider = { outcome: Outcome<OAuthCodeParams>, context: AuthContext, android: Context, callback: (Either<Throwable, Outcome<AuthResponse>>) -> Unit ->
    // errors are reported through the callback and leave nothing to dispose
    val next: (Either<Throwable, Outcome<AuthResponse>>) -> () -> Unit = {
      callback(it)
      emptyDisposable()
    }
    val attempt: Either<Throwable, InitiateOAuthCode> =
      try {
        // Anything initiateOAuthCode throws is caught here, so a bad parameter reaches the
        // callback as a Left instead of escaping the processor call.
        Right(initiateOAuthCode(outcome.result, "WECHAT"))
      } catch (e: Throwable) {
        Left(e)
      }
    val authorize: Either<Throwable, InitiateOAuthCode> =
      when (attempt) {
        is Right -> attempt
        is Left -> Left(ProcessorException.wrapWithDescriptors(attempt.value, outcome.descriptors))
      }
    when (authorize) {
      is Left -> next(Left(authorize.value))
      is Right -> initiate(outcome.withResult(authorize.value), context, android, callback)
    }
  }
  // andThen gets the wrapped provider step first and Fallback second.
  ProcessorOps.andThen(ProcessorOps.wrap(withProvider), Fallback)
}

/**
 * Gives createAuthFlow access to the private processor; it is fetched again each time a login step
 * is built.
 */
internal fun getInitiateProcessor() =
  initiateProcessor

private val authorizeProcessor = run {
  val withApi = ProcessorOps.wrap(withInput(WechatInitProcessor))
  val processor = { outcome: Outcome<WechatInit>, context: AuthContext, android: Context, callback: (Either<Throwable, Outcome<(Outcome<WechatAuthorize>, AuthContext, Context, (Either<Throwable, Outcome<(Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit>>) -> Unit ->
    val disposable = CompositeDisposable()
    disposable.add(withApi(outcome, context, android) { inner ->
      if (!disposable.isDisposed) {
        val authorizeStep: Either<Throwable, (Outcome<WechatAuthorize>, AuthContext, Context, (Either<Throwable, Outcome<(Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit> =
          try {
            when (inner) {
              is Right -> {
                val (config, api) = inner.value.result
                val authFlow = ProcessorOps.wrap(createAuthFlow(api))
                val authorizeFlow = { authorizeOutcome: Outcome<WechatAuthorize>, authorizeContext: AuthContext, authorizeAndroid: Context, authorizeCallback: (Either<Throwable, Outcome<(Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit ->
                  val authDisposable = CompositeDisposable()
                  authDisposable.add(authFlow(authorizeOutcome, authorizeContext, authorizeAndroid) { authInner ->
                    if (!authDisposable.isDisposed) {
                      val confirmStep: Either<Throwable, (Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit> =
                        try {
                          when (authInner) {
                            is Right -> {
                              val login = ProcessorOps.wrap(authInner.value.result)
                              val confirm = { confirmOutcome: Outcome<Boolean>, confirmContext: AuthContext, confirmAndroid: Context, confirmCallback: (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit ->
                                val next: (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> () -> Unit = {
                                  confirmCallback(it)
                                  emptyDisposable()
                                }
                                val attempt: Either<Throwable, WechatNetworkInput> =
                                  try {
                                    val isSignup = confirmOutcome.result
                                    Right(WechatNetworkInput(config.appId, isSignup))
                                  } catch (e: Throwable) {
                                    Left(e)
                                  }
                                val loginParams: Either<Throwable, WechatNetworkInput> =
                                  when (attempt) {
                                    is Right -> attempt
                                    is Left -> Left(ProcessorException.wrapWithDescriptors(attempt.value, confirmOutcome.descriptors))
                                  }
                                when (loginParams) {
                                  is Left -> next(Left(loginParams.value))
                                  is Right -> login(confirmOutcome.withResult(loginParams.value), confirmContext, confirmAndroid, confirmCallback)
                                }
                              }
                              Right(confirm)
                            }
                            is Left -> authInner
                          }
                        } catch (e: Throwable) {
                          Left(e)
                        }
                      authorizeCallback(
                        when (confirmStep) {
                          is Left -> confirmStep
                          is Right -> withResult(authInner, confirmStep.value)
                        }
                      )
                    }
                  })
                  authDisposable
                }
                Right(authorizeFlow)
              }
              is Left -> inner
            }
          } catch (e: Throwable) {
            Left(e)
          }
        callback(
          when (authorizeStep) {
            is Left -> authorizeStep
            is Right -> withResult(inner, authorizeStep.value)
          }
        )
      }
    })
    disposable
  }
  processor
}

/**
 * Builds a SendAuth request from the authorize step's scope and state and sends it through the
 * given API. The return value of sendReq is not checked, so nothing here reports whether the
 * request was accepted.
 */
fun sendAuth(pair: Pair<IWXAPI, WechatAuthorize>) {
  val (api, authorize) = pair
  val req = SendAuth.Req()
  req.scope = authorize.scope
  req.state = authorize.state
  api.sendReq(req)
}

private val bindProcessor = run {
  val authorize = ProcessorOps.wrap(WechatAuthorize)
  val processor = { outcome: Outcome<Pair<IWXAPI, WechatAuthorize>>, context: AuthContext, android: Context, callback: (Either<Throwable, Outcome<(Outcome<BindWechatCode>, AuthContext, Context, (Either<Throwable, Outcome<BindOAuthCode.Response>>) -> Unit) -> () -> Unit>>) -> Unit ->
    val disposable = CompositeDisposable()
    disposable.add(authorize(outcome, context, android) { inner ->
      if (!disposable.isDisposed) {
        val bindStep: Either<Throwable, (Outcome<BindWechatCode>, AuthContext, Context, (Either<Throwable, Outcome<BindOAuthCode.Response>>) -> Unit) -> () -> Unit> =
          try {
            when (inner) {
              is Right -> {
                val authCode = inner.value.result
                val bind = ProcessorOps.wrap(BindOAuthCode)
                val bindFlow = { bindOutcome: Outcome<BindWechatCode>, bindContext: AuthContext, bindAndroid: Context, bindCallback: (Either<Throwable, Outcome<BindOAuthCode.Response>>) -> Unit ->
                  val next: (Either<Throwable, Outcome<BindOAuthCode.Response>>) -> () -> Unit = {
                    bindCallback(it)
                    emptyDisposable()
                  }
                  val attempt: Either<Throwable, BindOAuthCode> =
                    try {
                      // The token and force flag come from the caller's BindWechatCode. Only the
                      // code comes from WeChat.
                      val params = bindOutcome.result
                      val clientId = requireNotNull(params.appId) { "null app id" }
                      val token = requireNotNull(params.token) { "null token" }
                      val force = params.isSignup
                      Right(BindOAuthCode("WECHAT", clientId, authCode.code, token, force))
                    } catch (e: Throwable) {
                      Left(e)
                    }
                  val bindCode: Either<Throwable, BindOAuthCode> =
                    when (attempt) {
                      is Right -> attempt
                      is Left -> Left(ProcessorException.wrapWithDescriptors(attempt.value, bindOutcome.descriptors))
                    }
                  when (bindCode) {
                    is Left -> next(Left(bindCode.value))
                    is Right -> bind(bindOutcome.withResult(bindCode.value), bindContext, bindAndroid, bindCallback)
                  }
                }
                Right(bindFlow)
              }
              is Left -> inner
            }
          } catch (e: Throwable) {
            Left(e)
          }
        callback(
          when (bindStep) {
            is Left -> bindStep
            is Right -> withResult(inner, bindStep.value)
          }
        )
      }
    })
    disposable
  }
  processor
}

// Fails with WechatNotInstalledException when WeChat is not installed on the device.
fun createAuthFlow(api: IWXAPI): (Outcome<WechatAuthorize>, AuthContext, Context, (Either<Throwable, Outcome<(Outcome<WechatNetworkInput>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit {
  // Receives the API paired with the authorize request once the install check has passed.
  val authorize = ProcessorOps.wrap(WechatAuthorize)
  // checked runs the install check before authorize. With no WeChat app, the callback gets the
  // wrapped WechatNotInstalledException and authorize is never called.
  val checked = ProcessorOps.wrap { outcome: Outcome<WechatAuthorize>, context: AuthContext, android: Context, callback: (Either<Throwable, Outcome<SendAuthResp>>) -> Unit ->
    val next: (Either<Throwable, Outcome<SendAuthResp>>) -> () -> Unit = {
      callback(it)
      emptyDisposable()
    }
    val attempt: Either<Throwable, Pair<IWXAPI, WechatAuthorize>> =
      try {
        val authorizeRequest = outcome.result
        // The check runs on every invocation of the flow, not once when createAuthFlow builds it.
        // WeChat installed between two attempts is therefore seen on the next attempt.
        if (!api.isWXAppInstalled) {
          throw WechatNotInstalledException()
        }
        Right(api to authorizeRequest)
      } catch (e: Throwable) {
        Left(e)
      }
    // Wrapping with outcome.descriptors attaches the descriptors collected so far to the failure
    // before it goes to the callback.
    val either: Either<Throwable, Pair<IWXAPI, WechatAuthorize>> =
      when (attempt) {
        is Right -> attempt
        is Left -> Left(ProcessorException.wrapWithDescriptors(attempt.value, outcome.descriptors))
      }
    when (either) {
      is Left -> next(Left(either.value))
      is Right -> authorize(outcome.withResult(either.value), context, android, callback)
    }
  }
  // The returned processor does not log in. On success it yields a further step that still needs a
  // WechatNetworkInput, so the app id and signup flag can be supplied after WeChat has answered.
  return { outcome: Outcome<WechatAuthorize>, context: AuthContext, android: Context, callback: (Either<Throwable, Outcome<(Outcome<WechatNetworkInput>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit ->
    val disposable = CompositeDisposable()
    // The disposable handed to the caller owns checked's disposable. After the caller disposes it,
    // a late WeChat result is ignored and the callback is not invoked.
    disposable.add(checked(outcome, context, android) { inner ->
      if (!disposable.isDisposed) {
        val loginStep: Either<Throwable, (Outcome<WechatNetworkInput>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit> =
          try {
            when (inner) {
              is Right -> {
                // The authorization response is captured once here. Its code is reused by every
                // later call of loginFlow.
                val authCode = inner.value.result
                // The initiate processor is fetched and wrapped when WeChat's result arrives, not
                // when createAuthFlow is called.
                val initiate = ProcessorOps.wrap(getInitiateProcessor())
                val loginFlow = { loginOutcome: Outcome<WechatNetworkInput>, loginContext: AuthContext, loginAndroid: Context, loginCallback: (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit ->
                  val next: (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> () -> Unit = {
                    loginCallback(it)
                    emptyDisposable()
                  }
                  val attempt: Either<Throwable, OAuthCodeParams> =
                    try {
                      // For example, an input with appId "app-1" and isSignup true, combined with
                      // a response code "c1", yields OAuthCodeParams("app-1", "c1", true).
                      val loginParams = loginOutcome.result
                      val clientId = loginParams.appId
                      val isSignup = loginParams.isSignup
                      Right(OAuthCodeParams(clientId, authCode.code, isSignup))
                    } catch (e: Throwable) {
                      Left(e)
                    }
                  val codeParams: Either<Throwable, OAuthCodeParams> =
                    when (attempt) {
                      is Right -> attempt
                      is Left -> Left(ProcessorException.wrapWithDescriptors(attempt.value, loginOutcome.descriptors))
                    }
                  when (codeParams) {
                    is Left -> next(Left(codeParams.value))
                    is Right -> initiate(loginOutcome.withResult(codeParams.value), loginContext, loginAndroid, loginCallback)
                  }
                }
                Right(loginFlow)
              }
              is Left -> inner
            }
          } catch (e: Throwable) {
            Left(e)
          }
        // withResult keeps inner's Outcome data and replaces its result with the login step. A
        // Left from the check or from authorize is passed on unchanged, and so is any exception
        // raised while building the step.
        callback(
          when (loginStep) {
            is Left -> loginStep
            is Right -> withResult(inner, loginStep.value)
          }
        )
      }
    })
    // Returned immediately, before WeChat answers, so the caller can cancel while the
    // authorization is still pending.
    disposable
  }
}

/**
 * Declared on a nullable receiver so that a missing config becomes Left(IllegalArgumentException)
 * from compute rather than a crash. Exceptions thrown by createWXAPI or registerApp are caught the
 * same way.
 */
fun WechatInit?.init(): Either<Throwable, IWXAPI> {
  return try {
    Right(apiHolder.invoke(this))
  } catch (e: Throwable) {
    Left(e)
  }
}

/** A WeChat authorization failure, as the login screen names it. */
typealias WechatException = WXAuthException

/** The login step's input after WeChat authorized: the app id and the signup flag. */
typealias WechatLoginInput = WechatNetworkInput

/** The WeChat API for this init; never throws. */
fun WechatInit.createApi(): Either<Throwable, IWXAPI> = init()

/** Authorizes with WeChat through this API, then yields the login step. */
fun IWXAPI.wechatAuthorizeProcessor() = createAuthFlow(this)
