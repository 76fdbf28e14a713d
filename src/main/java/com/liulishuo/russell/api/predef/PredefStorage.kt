/*
 * Builds ready-made WeChat, QQ and Weibo login processors from a PredefConstants. Each app id,
 * scope, state or redirect URL is read at the moment a step runs, and a null or blank value
 * becomes an IllegalArgumentException. Each flow creates or checks an SDK handle, runs the
 * authorize step and then fills the Boolean flag and the configured app id into the login input
 * expected by the processor that the authorize step returns. For WeChat the flag is the flow's own
 * input. For QQ and Weibo the flow hands back a processor that still needs it. Most configuration
 * errors reach the callback as a Left wrapped by ProcessorException.toProcessorException with the
 * input's descriptors.
 */
package com.liulishuo.russell.api.predef

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.Outcome
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.asProcessor
import com.liulishuo.russell.compose
import com.liulishuo.russell.flatMap
import com.liulishuo.russell.toProcessorException
import com.liulishuo.russell.withValue
import com.liulishuo.russell.zipInput
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.emptyDisposable
import com.liulishuo.russell.qq.QQAuthorize
import com.liulishuo.russell.qq.QQLoginInput
import com.liulishuo.russell.qq.TencentInit
import com.liulishuo.russell.qq.TencentInitStep
import com.liulishuo.russell.qq.qqAuthorizeProcessor
import com.liulishuo.russell.qq.toQqApi
import com.liulishuo.russell.wechat.WechatAuthorize
import com.liulishuo.russell.wechat.WechatInit
import com.liulishuo.russell.wechat.WechatInitProcessor
import com.liulishuo.russell.wechat.WechatLoginInput
import com.liulishuo.russell.wechat.createApi
import com.liulishuo.russell.wechat.wechatAuthorizeProcessor
import com.liulishuo.russell.weibo.WeiboLoginInput
import com.liulishuo.russell.weibo.weiboAuthorizeProcessor
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.auth.AuthInfo
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.Tencent

/**
 * Every member has a default body built on constants, so an implementation only decides where the
 * constants come from.
 */
interface PredefStorage {
  // Defaults to the constants of the provider held by the companion.
  val constants: PredefConstants
    get() = PredefStorage.provider.constants

  /** The constants, as the login screen reads them. */
  val config: PredefConstants
    get() = constants

  /**
   * Takes the Boolean flag as input. The first lambda turns it into a WechatInit, which goes to
   * WechatInitProcessor. zipInput pairs the original flag with the resulting IWXAPI, and flatMap
   * passes that pair to wechatProcessorInited.
   */
  val wechatFlow:
    (Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit
    get() = flatMap(asProcessor(zipInput(compose(asProcessor(WechatInitProcessor)) { last: Outcome<Boolean>,
                                                                                     context: AuthContext,
                                                                                     android: Context,
                                                                                     callback: (Either<Throwable, Outcome<WechatInit>>) -> Unit ->
      val result: Either<Throwable, Outcome<WechatInit>> = try {
        val wechat = constants.wechat
        // A null or blank appId, for example "  ", is rejected here, before WechatInitProcessor
        // runs.
        val appId = wechat.appId?.takeIf { it.isNotBlank() }
          ?: throw IllegalArgumentException("Unable to load wechat appId")
        // Built with last.map, so the WechatInit travels in the same Outcome as the incoming flag.
        // checkSignature comes straight from the constants.
        Right(last.map(WechatInit(appId, wechat.checkSignature, android)))
      } catch (e: Throwable) {
        // Here the throwable is passed on as it is, not wrapped by toProcessorException as in the
        // later steps.
        Left(e)
      }
      callback(result)
      // The work is done synchronously, so there is nothing to cancel.
      emptyDisposable()
    }))) { last: Outcome<Pair<Boolean, IWXAPI>>,
           context: AuthContext,
           android: Context,
           callback: (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit ->
      val (flag, api) = last.value()
      // The flag is put back into an Outcome with last.map, so the next stage again receives an
      // Outcome<Boolean>.
      api.wechatProcessorInited(last.map(flag), context, android, callback)
    }

  /**
   * Same signature as wechatFlow. It runs the authorize step first, then feeds the flag and the
   * appId to the follow-up processor that the authorize step delivers.
   */
  val IWXAPI.wechatProcessorInited:
    (Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit
    get() {
      // The getter body runs on every access, so each read builds a fresh authorize processor.
      val authorize = asProcessor(wechatAuthorizeProcessor())
      return flatMap(asProcessor(zipInput { input: Outcome<Boolean>,
                                            context: AuthContext,
                                            android: Context,
                                            callback: (Either<Throwable, Outcome<(Outcome<WechatLoginInput>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit ->
        val result: Either<Throwable, WechatAuthorize> = try {
          val wechat = constants.wechat
          // Scope and state only need to be non-empty, so unlike the appId check a value made of
          // spaces passes.
          val scope =
            wechat.scope?.takeIf { it.isNotEmpty() } ?: throw IllegalArgumentException(
              "Unable to load wechat scope"
            )

          val state =
            wechat.state?.takeIf { it.isNotEmpty() } ?: throw IllegalArgumentException(
              "Unable to load wechat state"
            )
          Right(WechatAuthorize(scope, state))
        } catch (e: Throwable) {
          Left(e)
        }
        // On a config error the callback fires at once and the authorize step never starts.
        // Otherwise the authorize step's own disposable is returned.
        when (result) {
          is Left -> {
            // Wrapping with the input's descriptors gives the failure the same context as other
            // processor errors.
            callback(Left(ProcessorException.toProcessorException(result.value, input.descriptors())))
            emptyDisposable()
          }
          is Right -> authorize(input.map(result.value), context, android, callback)
        }
      })) { last: Outcome<Pair<Boolean, (Outcome<WechatLoginInput>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>,
            context: AuthContext,
            android: Context,
            callback: (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit ->
        val (flag, next) = last.value()
        // The appId is read again from constants at this point and must be non-empty.
        val appId = constants.wechat.appId?.takeIf { it.isNotEmpty() }
          ?: throw IllegalArgumentException("Unable to load wechat appId")
        // The flag and the appId form the WechatLoginInput that the authorize step's follow-up
        // processor expects.
        next(last.map(WechatLoginInput(appId, flag)), context, android, callback)
      }
    }

  /**
   * Takes QQ's AuthorizeInput and delivers a processor that still needs the Boolean flag. The
   * first lambda only checks the qq appId and passes it on as a String to TencentInitStep.
   * zipInput pairs the original AuthorizeInput with the resulting Tencent.
   */
  val qqFlow:
    (
      Outcome<QQAuthorize.AuthorizeInput>,
      AuthContext,
      Context,
      (Either<Throwable, Outcome<(Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit
    ) -> () -> Unit
    get() = flatMap(asProcessor(zipInput(compose(asProcessor(TencentInitStep)) { input: Outcome<QQAuthorize.AuthorizeInput>,
                                                                                 context: AuthContext,
                                                                                 android: Context,
                                                                                 callback: (Either<Throwable, Outcome<String>>) -> Unit ->
      val result: Either<Throwable, String> = try {
        Right(
          constants.qq.appId?.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("Unable to load qq appId")
        )
      } catch (e: Throwable) {
        Left(e)
      }
      // On success the appId replaces the payload of the incoming Outcome. A Left is forwarded
      // unchanged.
      callback(
        when (result) {
          is Right -> Right(input.map(result.value))
          is Left -> result
        }
      )
      emptyDisposable()
    }))) { last: Outcome<Pair<QQAuthorize.AuthorizeInput, Tencent>>,
           context: AuthContext,
           android: Context,
           callback: (Either<Throwable, Outcome<(Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit ->
      val (authorizeInput, api) = last.value()
      // The AuthorizeInput is put back into an Outcome, so qqProcessorInited receives the same
      // input type as qqFlow.
      api.qqProcessorInited(last.map(authorizeInput), context, android, callback)
    }

  /**
   * Built by hand in two layers. authorized builds a QQAuthorize and runs the authorize step. The
   * returned lambda then turns that step's follow-up processor, which takes a QQLoginInput, into
   * one that takes the Boolean flag.
   */
  val Tencent.qqProcessorInited:
    (
      Outcome<QQAuthorize.AuthorizeInput>,
      AuthContext,
      Context,
      (Either<Throwable, Outcome<(Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit
    ) -> () -> Unit
    get() {
      val authorize = asProcessor(qqAuthorizeProcessor())
      val authorized = asProcessor { input: Outcome<QQAuthorize.AuthorizeInput>,
                                     context: AuthContext,
                                     android: Context,
                                     callback: (Either<Throwable, Outcome<(Outcome<QQLoginInput>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit ->
        val result: Either<Throwable, QQAuthorize> = try {
          // input.value() is read inside the try, so a failure there is reported the same way as a
          // missing scope.
          val authorizeInput = input.value()
          val scope = constants.qq.scope?.takeIf { it.isNotEmpty() } ?: throw IllegalArgumentException(
            "Unable to load qq scope"
          )
          Right(QQAuthorize(authorizeInput, scope))
        } catch (e: Throwable) {
          Left(e)
        }
        when (result) {
          is Left -> {
            callback(Left(ProcessorException.toProcessorException(result.value, input.descriptors())))
            emptyDisposable()
          }
          is Right -> authorize(input.map(result.value), context, android, callback)
        }
      }
      // Turns the follow-up processor into one taking the Boolean flag, filling in the configured qq appId.
      return { input, context, android, callback ->
        val disposable = CompositeDisposable()
        // The authorize step's disposable is added to the composite, so disposing the returned
        // handle also cancels it. A result that arrives after disposal is dropped, so the caller's
        // callback never fires after disposal.
        disposable.add(authorized(input, context, android) { inner ->
          if (!disposable.disposed) {
            val result = try {
              when (inner) {
                is Left -> inner
                is Right -> {
                  // The payload is the follow-up processor expecting QQLoginInput, wrapped with
                  // asProcessor before the new lambda calls it.
                  val next = asProcessor(inner.value.value())
                  // This processor reads the qq appId only when the caller supplies the flag, so
                  // constants are taken as they are at that moment.
                  Right({ flagInput: Outcome<Boolean>,
                          flagContext: AuthContext,
                          flagAndroid: Context,
                          flagCallback: (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit ->
                    val loginInput: Either<Throwable, QQLoginInput> = try {
                      val flag = flagInput.value()
                      val appId = constants.qq.appId?.takeIf { it.isNotBlank() }
                        ?: throw IllegalArgumentException("Unable to load qq appId")
                      Right(QQLoginInput(appId, flag))
                    } catch (e: Throwable) {
                      Left(e)
                    }
                    when (loginInput) {
                      is Left -> {
                        flagCallback(Left(ProcessorException.toProcessorException(loginInput.value, flagInput.descriptors())))
                        emptyDisposable()
                      }
                      is Right -> next(flagInput.map(loginInput.value), flagContext, flagAndroid, flagCallback)
                    }
                  })
                }
              }
            } catch (e: Throwable) {
              // Any throwable raised while unwrapping inner reaches the caller as a Left.
              Left(e)
            }
            // withValue pairs inner with the new flag-taking processor as the value delivered.
            callback(
              when (result) {
                is Left -> result
                is Right -> withValue(inner, result.value)
              }
            )
          }
        })
        // The composite is returned as the cancel handle for the whole flow.
        disposable
      }
    }

  /**
   * Takes the Activity that the Weibo SDK needs, makes sure the SDK is installed and runs the
   * authorize step. Like qqFlow, it hands back a processor that still needs the Boolean flag.
   */
  val weiboProcessor:
    (
      Outcome<Activity>,
      AuthContext,
      Context,
      (Either<Throwable, Outcome<(Outcome<Boolean>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit
    ) -> () -> Unit
    get() {
      val authorize = asProcessor(weiboAuthorizeProcessor())
      val installed = asProcessor { input: Outcome<Activity>,
                                    context: AuthContext,
                                    android: Context,
                                    callback: (Either<Throwable, Outcome<(Outcome<WeiboLoginInput>, AuthContext, Context, (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit) -> () -> Unit>>) -> Unit ->
        val result: Either<Throwable, Activity> = try {
          val activity = input.value()
          try {
            // A throwing checkInit is taken as the SDK not being installed. Only then are appId,
            // scope and redirectUrl required, so an SDK that is already installed works even when
            // none of them is configured.
            WbSdk.checkInit()
          } catch (e: Exception) {
            // The SDK is not installed yet: install it from the configured constants.
            val weibo = constants.weibo
            val appId = weibo.appId?.takeIf { it.isNotBlank() }
              ?: throw IllegalArgumentException("Unable to load weibo appId")
            val scope = weibo.scope?.takeIf { it.isNotEmpty() }
              ?: throw IllegalArgumentException("Unable to load weibo scope")
            val redirectUrl = weibo.redirectUrl?.takeIf { it.isNotEmpty() }
              ?: throw IllegalArgumentException("Unable to load weibo redirectUrl")
            // A failure while installing, or any missing value above, reaches the outer catch and
            // becomes a Left.
            WbSdk.install(activity, AuthInfo(activity, appId, redirectUrl, scope))
          }
          Right(activity)
        } catch (e: Throwable) {
          Left(e)
        }
        when (result) {
          is Left -> {
            callback(Left(ProcessorException.toProcessorException(result.value, input.descriptors())))
            emptyDisposable()
          }
          is Right -> authorize(input.map(result.value), context, android, callback)
        }
      }
      // Turns the follow-up processor into one taking the Boolean flag, filling in the weibo app key.
      return { input, context, android, callback ->
        val disposable = CompositeDisposable()
        // Same disposal handling as the QQ flow: the inner disposable joins the composite, and
        // results that arrive after disposal are ignored.
        disposable.add(installed(input, context, android) { inner ->
          if (!disposable.disposed) {
            val result = try {
              when (inner) {
                is Left -> inner
                is Right -> {
                  val next = asProcessor(inner.value.value())
                  Right({ flagInput: Outcome<Boolean>,
                          flagContext: AuthContext,
                          flagAndroid: Context,
                          flagCallback: (Either<Throwable, Outcome<MaybeAuthenticationResult>>) -> Unit ->
                    val loginInput: Either<Throwable, WeiboLoginInput> = try {
                      val flag = flagInput.value()
                      // Prefers the app key the SDK was installed with.
                      val sdkAppKey: Either<Throwable, String?> = try {
                        Right(WbSdk.getAuthInfo()?.appKey)
                      } catch (e: Throwable) {
                        Left(e)
                      }
                      // A throwing getAuthInfo and a null appKey both fall back to the configured
                      // appId. For example, if the SDK was installed with key A and the constants
                      // hold B, A is used.
                      val installedAppKey = if (sdkAppKey is Right) sdkAppKey.value else null
                      // The fallback only needs isNotEmpty, whereas installation required
                      // isNotBlank.
                      val appId = installedAppKey
                        ?: constants.weibo.appId?.takeIf { it.isNotEmpty() }
                        ?: throw IllegalArgumentException("Unable to load weibo appId")
                      Right(WeiboLoginInput(appId, flag))
                    } catch (e: Throwable) {
                      Left(e)
                    }
                    when (loginInput) {
                      is Left -> {
                        flagCallback(Left(ProcessorException.toProcessorException(loginInput.value, flagInput.descriptors())))
                        emptyDisposable()
                      }
                      is Right -> next(flagInput.map(loginInput.value), flagContext, flagAndroid, flagCallback)
                    }
                  })
                }
              }
            } catch (e: Throwable) {
              Left(e)
            }
            callback(
              when (result) {
                is Left -> result
                is Right -> withValue(inner, result.value)
              }
            )
          }
        })
        disposable
      }
    }

  /**
   * Builds the Tencent handle outside the flows, from the configured qq appId and the given
   * context. A missing appId comes back as a Left, and other outcomes are whatever toQqApi
   * returns.
   */
  fun createQqApi(context: Context): Either<Throwable, Tencent> {
    val tencentInit: Either<Throwable, TencentInit> = try {
      Right(
        TencentInit(
          constants.qq.appId?.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("Unable to load qq appId"), context
        )
      )
    } catch (e: Throwable) {
      Left(e)
    }
    return when (tencentInit) {
      is Left -> tencentInit
      is Right -> tencentInit.value.toQqApi()
    }
  }

  fun createWechatApi(context: Context): Either<Throwable, IWXAPI> {
    // checkSignature is fixed to false here, whereas wechatFlow uses the configured value.
    val api: Either<Throwable, WechatInit> = try {
      Right(
        WechatInit(
          constants.wechat.appId?.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("Unable to load wechat appId"), false,
          context
        )
      )
    } catch (e: Throwable) {
      Left(e)
    }
    return when (api) {
      is Left -> api
      is Right -> api.value.createApi()
    }
  }

  /** The WeChat and QQ APIs, as the login view checks the apps' presence with them. */
  fun initWechat(context: Context): Either<Throwable, IWXAPI> = createWechatApi(context)

  /**
   * Delegates to createQqApi in the same way that initWechat delegates to createWechatApi.
   */
  fun initQQ(context: Context): Either<Throwable, Tencent> = createQqApi(context)

  /**
   * Redeclares constants without a body, so implementers must supply it instead of inheriting the
   * companion's default.
   */
  interface PredefProvider : PredefStorage {
    override val constants: PredefConstants
  }

  object DefaultConfig : PredefProvider {
    /**
     * A PredefConstants built with its default arguments.
     */
    override val constants: PredefConstants = PredefConstants()
  }

  /**
   * The companion is itself a PredefStorage, so the flows can be called on PredefStorage directly,
   * using the provider's constants.
   */
  companion object : PredefStorage {
    /**
     * Fixed to DefaultConfig. Any PredefStorage that does not override constants reads this
     * provider's constants.
     */
    val provider: PredefProvider = DefaultConfig
  }
}
