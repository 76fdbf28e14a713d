/*
 * Sends WeChat pay and business-webview requests through an IWXAPI and hands the next result from
 * WechatPayResultHandler.latestResult to a callback. apiFactory builds and registers the IWXAPI
 * via CachedFunction, and currentApi reads that factory's value under a lock on the factory.
 * signContract and pay observe the shared result stream before calling sendReq, so they are
 * already listening when a reply can arrive. Each returns its Disposables as a cancel function. It
 * is disposed after the first non-null result, or at once if building or sending the request
 * throws.
 */
package com.liulishuo.llspay.wechat

import android.content.Context
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.withPath
import com.liulishuo.llspay.internal.CachedFunction
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Represent an api instance provider
 * */
internal typealias ApiFactory = CachedFunction<Context, String, IWXAPI>

object LLSPayWechat {
  // Creates the API with signature checking off and registers the appId before returning it, so
  // callers get a usable instance.
  internal val apiFactory: ApiFactory = object : CachedFunction<Context, String, IWXAPI>() {
    override fun compute(context: Context, appId: String): IWXAPI {
      return WXAPIFactory.createWXAPI(context, appId, false).also {
        it.registerApp(appId)
      }
    }
  }

  // Null whenever the factory's value is not an IWXAPI; locking on apiFactory keeps this read in
  // step with other code synchronized on it.
  val currentApi: IWXAPI?
    get() = synchronized(apiFactory) {
      apiFactory.value as? IWXAPI
    }

  // Unlike pay, it delivers the result through this LLSPayContext's threading on the main thread.
  internal fun LLSPayContext.signContract(): Context.(IWXAPI, Map<String, *>, (WithPath<Either<Throwable, WXPayResp>>) -> Unit) -> () -> Unit {
    return { api, input, callback ->
      val dispose = Disposables()
      val paths = listOf("createWechatPayNativeRequest")
      // Forward the next WeChat result on the context's thread, then stop listening
      dispose.addOrDispose(WechatPayResultHandler
                                                 .latestResult
                                                 .observable.observe { resp ->
                if (resp != null) {
                  this@signContract.threading.runOnMainThread {
                    // A result from WeChat carries both path steps, while a send failure below
                    // carries only the first.
                    callback(resp.withPath(paths + "parseWechatPayNativeRequest"))
                    dispose.dispose()
                  }
                }
              })
      try {
        val req = WXOpenBusinessWebview.Req()
          .also {
            // queryInfo needs String values, so each entry is stringified. For example 3 becomes
            // "3", and a null value stays null.
            it.businessType = 12
            it.queryInfo = HashMap(input.mapValues {
              it.value?.toString()
            })
          }

        api.sendReq(req)
      } catch (e: Exception) {
        dispose.dispose()
        callback(Left(e).withPath(paths))
      }
      dispose
    }
  }

  fun pay(
    api: IWXAPI,
    input: WechatPayRequestResponse,
    androidContext: Context,
    context: LLSPayContext,
    callback: (WithPath<Either<Throwable, WXPayResp>>) -> Unit
  ): () -> Unit {
    val dispose = Disposables()
    val paths = listOf("createWechatPayNativeRequest")
    // Forward the next WeChat result, then stop listening
    dispose.addOrDispose(WechatPayResultHandler
                                               .latestResult
                                               .observable.observe { resp ->
              if (resp != null) {
                // Runs on whatever thread the observable emits on, with no switch to the main
                // thread.
                callback(resp.withPath(paths + "parseWechatPayNativeRequest"))
                dispose.dispose()
              }
            }
    )
    try {
      PayReq().also {
        it.appId = input.appId
        // PayReq takes strings, so the Long partner id is converted here.
        it.partnerId = input.partnerId.toString()
        it.prepayId = input.prepayId
        it.packageValue = input.packageValue
        it.nonceStr = input.nonceStr
        it.timeStamp = input.timeStamp
        it.sign = input.sign
      }.let {
        api.sendReq(it)
      }
    } catch (e: Exception) {
      dispose.dispose()
      callback(Left(e).withPath(paths))
    }
    return dispose
  }

  internal fun payWithAppId(
    appId: String,
    input: WechatPayRequestResponse,
    androidContext: Context,
    context: LLSPayContext,
    callback: (WithPath<Either<Throwable, WXPayResp>>) -> Unit
  ): () -> Unit {
    // Gets the IWXAPI for this context and appId from the factory, then delegates to pay.
    val api = apiFactory(androidContext, appId)
    return pay(api, input, androidContext, context, callback)
  }
}
