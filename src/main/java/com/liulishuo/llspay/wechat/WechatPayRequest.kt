/*
 * Builds and sends the Wechat pay-parameters request for an order, and turns raw Wechat responses
 * into typed results. createWechatPayRequest gathers parameters and reads device fields from the
 * Wechat session. It runs the call through context.network and passes the raw response through
 * narrow, which verifies it and requires every signing field. Disposing the returned handle stops
 * delivery. The extension functions expose function objects for the contract flows and convert
 * contract inputs, orders and checks, failing with a malformed Left or a NullPointerException when
 * required fields are null.
 */
package com.liulishuo.llspay.wechat

import android.content.Context
import com.liulishuo.llspay.IapProductId
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.Order
import com.liulishuo.llspay.ProductId
import com.liulishuo.llspay.ProductIdentifier
import com.liulishuo.llspay.Upc
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.attachPath
import com.liulishuo.llspay.methodCallback
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.liulishuo.llspay.internal.map
import com.liulishuo.llspay.network.verifyResponse

/**
 * 使用微信支付方式创建支付请求
 *
 * @param order 订单，其 orderIdValue 用于请求参数和请求路径
 * @param extras 微信支付请求参数
 * @param androidContext [Context] Android 应用 Context 对象
 * @param context [LLSPayContext] LLSPay 的接口句柄
 * @param callback
 * ```kotlin
 * (
 *     WithPath<Either<Throwable, WechatPayRequestResponse>>
 * ) -> Unit
 * ```
 * 在请求完成后被调用的回调
 *
 * - 若获得 [WechatPayRequestResponse], 则请求创建成功
 * - 若获得 [Throwable], 则表明请求因某些错误而失败
 * @return `() -> Unit` 调用该函数可以中途取消请求调度
 */
fun createWechatPayRequest(
  order: Order,
  extras: WechatPayRequestExtras,
  androidContext: Context,
  context: LLSPayContext,
  callback: (WithPath<Either<Throwable, WechatPayRequestResponse>>) -> Unit
): () -> Unit {
  val disposables = Disposables()

  // Entries whose value is null are dropped, so a missing subject, openId or body is not sent at
  // all rather than sent as null.
  val params0 = listOf(
      "orderId" to order.orderIdValue,
      "subject" to extras.subject,
      "openId" to extras.openId,
      "signType" to extras.signType.stringValue,
      "wxappid" to "",
      "body" to extras.body
  )
      .mapNotNull { (k, v) -> v?.let { k to v } }
      .toMap()
  val orderId = order.orderIdValue
  // The order id is used twice, as the orderId parameter and inside the path; an order id of 42
  // gives /api/payway/wechat/42/params_with_sign, which is later prefixed with context.appId.
  val path = "/api/payway/wechat/$orderId/params_with_sign"

  val nextCallback =
      { result: Either<Throwable, RawWechatPayRequestResponse> ->
        if (!disposables.isDisposed) {
          callback(
              attachPath(result, listOf("createWechatPayRequest")).let { (path, value) ->
                when (value) {
                  is Left -> WithPath(path, Left(value.value))
                  is Right ->
                    WithPath(
                        path + "parseWechatPayRequest",
                        try {
                          // The try also catches anything narrow still throws, such as from
                          // verifyResponse, so the callback gets a Left instead of an exception;
                          // "parseWechatPayRequest" is added to the path only on this branch,
                          // which shows whether the request or the parsing failed.
                          value.value.narrow()
                        } catch (e: Throwable) {
                          Left(e)
                        }
                    )
                }
              }
          )
        }
      }
  val inner = Disposables()
  try {
    // getWechatSession may throw; the catch below turns that into a Left that is delivered
    // synchronously, before this function returns.
    val wechatSession = context.getWechatSession(androidContext)
    val ua = mapOf(
        "appId" to wechatSession.appId,
        "sDeviceId" to wechatSession.sDeviceId,
        "deviceId" to wechatSession.deviceId
    )
    val defaultMethod = "POST"
    // With POST the query carries only the ua fields, and the body carries params0 merged with ua.
    val metaParams = if (defaultMethod in listOf("GET", "HEAD")) {
      ua + params0.mapValues { v -> v.value.toString() }
    } else ua
    // The network handle is kept in inner, which is in turn added to disposables, so disposing the
    // returned value also reaches the running call.
    inner.addOrDispose(
        context.network.execute(
            com.liulishuo.llspay.network.PayApi2.Params(
                method = defaultMethod,
                url = context.appId + path,
                query = metaParams,
                body = when (defaultMethod) {
                  "GET", "HEAD" -> null
                  else -> params0 + ua
                },
                responseClass = RawWechatPayRequestResponse::class.java
            ),
            androidContext,
            context.methodCallback(inner, androidContext, defaultMethod, params0, path, nextCallback)
        )
    )
  } catch (e: Exception) {
    // The error is reported first, then inner is disposed; the outer handle is still live at this
    // point, so the check in nextCallback lets the error through.
    nextCallback(Left(e))
    inner.dispose()
  }
  // This is placed after the try so that the outer handle owns inner on both the success path and
  // the failure path.
  disposables.addOrDispose(inner)

  return disposables
}

/**
 * The !! on login, upc and signType throws NullPointerException when any of them is null, so
 * callers must set them first.
 */
fun WechatPayingContractInput.contractInput() =
    WechatContractInput(login!!, bundleStartDate, upc!!, openId, signType!!)

fun LLSPayContext.createWechatContractRequest(): (
  android.content.Context,
  WechatContractInput,
  (WithPath<Either<Throwable, Map<String, *>>>) -> Unit
) -> () -> Unit =
    CreateWechatContractRequestFunction(this)

fun LLSPayContext.createWechatPayingContract(): (
  android.content.Context,
  WechatPayingContractInput,
  (WithPath<Either<Throwable, WechatPayRequestResponse>>) -> Unit
) -> () -> Unit =
    CreateWechatPayingContractFunction(this)

fun LLSPayContext.createWechatPayingContractOrder(): (
  android.content.Context,
  WechatPayingContractOrderInput,
  (WithPath<Either<Throwable, WechatPayingContractOrder>>) -> Unit
) -> () -> Unit =
    CreateWechatPayingContractOrderFunction(this)

fun LLSPayContext.createWechatPayingContractRequest(): (
  android.content.Context,
  WechatPayingContractOrder,
  WechatContractInput,
  (WithPath<Either<Throwable, WechatPayRequestResponse>>) -> Unit
) -> () -> Unit =
    CreateWechatPayingContractRequestFunction(this)

fun RawWechatPayRequestResponse.narrow(): Either<Throwable, WechatPayRequestResponse> =
    verifyResponse().let {
      when (it) {
        is Left -> Left(it.value)
        is Right -> {
          // Every listed field must be non-null; if even one is missing, the whole response
          // becomes MalformedWechatPayRequestResponseException carrying the raw object, and the
          // numeric timestamp is turned into a String.
          try {
            val appId = it.value.appid!!
            val partnerId = it.value.partnerid!!
            val prepayId = it.value.prepayid!!
            val `package` = it.value.`package`!!
            val nonceStr = it.value.noncestr!!
            val timeStamp = it.value.timestamp!!.toString()
            val sign = it.value.sign!!
            Right(
                WechatPayRequestResponse(
                    appId = appId,
                    partnerId = partnerId,
                    prepayId = prepayId,
                    packageValue = `package`,
                    nonceStr = nonceStr,
                    timeStamp = timeStamp,
                    sign = sign
                )
            )
          } catch (t: Throwable) {
            Left(MalformedWechatPayRequestResponseException(this))
          }
        }
      }
    }

fun RawWechatPayingContractOrder.narrow(): Either<Throwable, WechatPayingContractOrder> =
    verifyResponse().let {
      when (it) {
        is Left -> Left(it.value)
        is Right ->
          try {
            // If either orderId or orderNumber is null, the result is a Left with
            // MalformedWechatPayingContractOrder wrapping the raw response.
            Right(
                WechatPayingContractOrder(
                    orderId = orderId!!,
                    orderNumber = orderNumber!!
                )
            )
          } catch (t: Throwable) {
            Left(MalformedWechatPayingContractOrder(this))
          }
      }
    }

/**
 * upc is always read as a UPC product identifier; a null upc, businessExtra or llspayExtra throws
 * NullPointerException.
 */
fun WechatPayingContractInput.orderInput() =
    WechatPayingContractOrderInput(
        productIdentifier = ProductIdentifier.fromUpc(upc!!),
        businessExtra = businessExtra!!,
        llspayExtra = llspayExtra!!
    )

fun WechatPayingContractOrderInput.toMap(): Map<String, Any?> =
    mapOf(
        productIdentifier.let {
          // Exactly one identifier key is emitted, chosen by subtype; a Upc with value "x" gives
          // "upc" to "x", next to the two extras, which may be null.
          when (it) {
            is ProductId -> "productId" to it.value
            is Upc -> "upc" to it.value
            is IapProductId -> "iapProductId" to it.value
          }
        },
        "businessExtra" to businessExtra,
        "llspayExtra" to llspayExtra
    )

fun LLSPayContext.isWechatContractAvailable(): (
  android.content.Context,
  String,
  (WithPath<Either<Throwable, Unit>>) -> Unit
) -> () -> Unit =
    IsWechatContractAvailableFunction(this)

/**
 * True when the server reports the contract as deleted ("SUCCESS"); a verifyResponse failure
 * passes through unchanged.
 */
fun narrowRawWechatPayingContractCheck(check: RawWechatPayingContractCheck): Either<Throwable, Boolean> =
    check.verifyResponse().map { it.result == "SUCCESS" }
