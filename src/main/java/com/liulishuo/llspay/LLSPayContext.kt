/*
 * Drives an order through one of the payment channels in two steps: a request step turns the order
 * and channel extras into a pay request response, and a consume step hands that response to the
 * channel's SDK with an Android context. pay picks the channel from the Payway, chains both steps
 * with flatMapConsume, turns the outcome into a PaymentMethod and records an analytics event on
 * success. Steps report through a callback carrying a WithPath-wrapped Either and return a () ->
 * Unit that the caller keeps for disposal. Implementers supply network, appId and the Wechat
 * session, while threading falls back to DefaultThreading.
 */
package com.liulishuo.llspay

import android.app.Activity
import android.content.Context
import com.liulishuo.llspay.alipay.AlipayApi
import com.liulishuo.llspay.alipay.AlipayPayRequestExtras
import com.liulishuo.llspay.alipay.AlipayPayRequestResponse
import com.liulishuo.llspay.alipay.AlipayResp
import com.liulishuo.llspay.alipay.createAlipayPayRequest
import com.liulishuo.llspay.huawei.HuaweiPayRequestResponse
import com.liulishuo.llspay.huawei.createHuaweiPayRequest
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.liulishuo.llspay.internal.disposed
import com.liulishuo.llspay.internal.isRight
import com.liulishuo.llspay.internal.left
import com.liulishuo.llspay.network.PayApi2
import com.liulishuo.llspay.qq.LLSPayQQ
import com.liulishuo.llspay.qq.QPayPayRequestExtras
import com.liulishuo.llspay.qq.QPayPayRequestResponse
import com.liulishuo.llspay.qq.QPayResp
import com.liulishuo.llspay.qq.createQPayPayRequest
import com.liulishuo.llspay.wechat.LLSPayWechat
import com.liulishuo.llspay.wechat.WechatPayRequestExtras
import com.liulishuo.llspay.wechat.WechatPayRequestResponse
import com.liulishuo.llspay.wechat.WXPayResp
import com.liulishuo.llspay.wechat.WechatSignType
import com.liulishuo.llspay.wechat.createWechatPayRequest
import com.tencent.mobileqq.openpay.api.IOpenApi

/**
 * The default methods pass this interface itself as context to the channel helpers, so an
 * implementation mainly supplies configuration.
 */
interface LLSPayContext : PayConfigProvider {

    val network: PayApi2
    val appId: String
    val threading: Threading
        get() = DefaultThreading
    fun getWechatSession(context: Context): LLSAuthParams

    /**
     * Only forwards its arguments to createWechatPayRequest together with this context; the Alipay
     * and QPay request methods follow the same pattern.
     */
    fun requestWechatpay(
        order: Order,
        extras: WechatPayRequestExtras,
        androidContext: Context,
        callback: (WithPath<Either<Throwable, WechatPayRequestResponse>>) -> Unit
    ): () -> Unit = createWechatPayRequest(
        order = order,
        extras = extras,
        androidContext = androidContext,
        context = this,
        callback = callback
    )

    /**
     * Prefers a locally built Wechat config and uses the app id from the server response only when
     * building that config fails.
     */
    fun consumeWechatpay(
        input: WechatPayRequestResponse,
        androidContext: Context,
        callback: (WithPath<Either<Throwable, WXPayResp>>) -> Unit
    ): () -> Unit {
        // Any Throwable from createWechatConfig is caught here, so a bad local setup falls back to
        // the response's app id instead of aborting the payment.
        val x: Either<Throwable, PayConfigProvider.WechatPayConfig> =
            try {
                Right(createWechatConfig(androidContext))
            } catch (e: Throwable) {
                Left(e)
            }
        val config = when (x) {
            is Right -> x.value
            is Left -> {
                // 如果配置失败，使用网络返回的配置
                PayConfigProvider.WechatPayConfig(
                    api = Left(input.appId)
                )
            }
        }
        // A Left api holds only an app id, so payWithAppId is used; a Right api is a ready object
        // passed straight to pay.
        return when (val api = config.api) {
            is Left -> LLSPayWechat.payWithAppId(api.value, input, androidContext, this, callback)
            is Right -> LLSPayWechat.pay(api.value, input, androidContext, this, callback)
        }
    }

    fun requestAlipay(
        order: Order,
        extras: AlipayPayRequestExtras,
        androidContext: Context,
        callback: (WithPath<Either<Throwable, AlipayPayRequestResponse>>) -> Unit
    ): () -> Unit = createAlipayPayRequest(
        order = order,
        extras = extras,
        androidContext = androidContext,
        context = this,
        callback = callback
    )

    fun consumeAlipay(
        input: AlipayPayRequestResponse,
        androidContext: Activity,
        callback: (WithPath<Either<Throwable, AlipayResp>>) -> Unit
    ): () -> Unit {
        // Unlike the other consume steps this one needs an Activity, which pay supplies for every
        // channel.
        return AlipayApi.pay(
            input,
            androidContext,
            this,
            callback
        )
    }

    fun requestQPay(
        order: Order,
        extras: QPayPayRequestExtras,
        androidContext: Context,
        callback: (WithPath<Either<Throwable, QPayPayRequestResponse>>) -> Unit
    ): () -> Unit = createQPayPayRequest(
        order = order,
        extras = extras,
        androidContext = androidContext,
        context = this,
        callback = callback
    )

    fun consumeQPay(
        input: QPayPayRequestResponse,
        androidContext: Context,
        callback: (WithPath<Either<Throwable, QPayResp>>) -> Unit
    ): () -> Unit {
        // getQqApi sits outside the try, so an exception from it reaches the caller directly; only
        // failures in createApi are turned into the fallback.
        val qqConfig = getQqApi(androidContext)
        // createApi may itself return a Left app id, and a throw is mapped to a Left holding
        // input.appId, so both cases end in payWithAppId.
        val x: Either<String, IOpenApi> =
            try {
                qqConfig.createApi()
            } catch (e: Throwable) {
                Left(input.appId)
            }
        // Both branches take callbackScheme from the local QQ config, even when the app id came
        // from the server response.
        return when (x) {
            is Left -> LLSPayQQ.payWithAppId(
                appId = x.value,
                input = input,
                callbackScheme = qqConfig.callbackScheme,
                androidContext = androidContext,
                context = this,
                callback = callback
            )
            is Right -> LLSPayQQ.pay(
                api = x.value,
                input = input,
                callbackScheme = qqConfig.callbackScheme,
                androidContext = androidContext,
                context = this,
                callback = callback
            )
        }
    }

    fun requestHuaweipay(
        order: Order,
        androidContext: Context,
        callback: (WithPath<Either<Throwable, HuaweiPayRequestResponse>>) -> Unit
    ): () -> Unit = createHuaweiPayRequest(
        order = order,
        androidContext = androidContext,
        context = this,
        callback = callback
    )

    fun consumeHuaweipay(
        input: HuaweiPayRequestResponse,
        androidContext: Activity,
        callback: (WithPath<Either<Throwable, Unit>>) -> Unit
    ): () -> Unit {
        callback(left<Unit>(NotImplementedError("HuaweiPay is not implemented")).withPath(emptyList()))
        return disposed
    }

    fun pay(
        activity: Activity,
        payway: Payway,
        paymentDetail: PaymentDetail,
        callback: (WithPath<Either<Throwable, PaymentMethod>>) -> Unit
    ): () -> Unit {
        // Wraps the caller's callback for every branch below: a Right result fires
        // normal_purchase_succeed with the order id before forwarding, and a Left is forwarded
        // without tracking.
        fun onPaid(path_x: WithPath<Either<Throwable, PaymentMethod>>) {
            if (path_x.value.isRight) {
                AnalyticsTracker.DEFAULT.action(
                    eventDefId = "normal_purchase_succeed",
                    params = mapOf("orderId" to paymentDetail.order.orderIdValue)
                )
            }
            callback(path_x)
        }
        // Each branch binds the order and extras to its request method (Wechat always with the App
        // sign type), chains the matching consume method with the activity, then rebuilds the
        // Either because its Right type changes from the SDK response to a PaymentMethod while a
        // Left keeps its Throwable.
        return when (payway) {
            is Payway.Alipay -> this::requestAlipay.injectWith(paymentDetail.order, AlipayPayRequestExtras())
                .flatMapConsume(
                    this::consumeAlipay,
                    activity
                ) { (path_x, y) ->
                    val x = when (y) {
                        is Right -> Right(y.value.let(PaymentMethod::AliPayMethod))
                        is Left -> Left(y.value)
                    }
                    // path_x is already the request path followed by the consume path, as joined
                    // in flatMapConsume.
                    onPaid(WithPath(path_x, x))
                }
            is Payway.WechatPay -> this::requestWechatpay
                .injectWith(paymentDetail.order,
                    WechatPayRequestExtras(
                        signType = WechatSignType.App
                    )
                )
                .flatMapConsume(
                    this::consumeWechatpay,
                    activity
                ) { (path_x, y) ->
                    val x = when (y) {
                        is Right -> Right(y.value.let(PaymentMethod::WechatPayMethod))
                        is Left -> Left(y.value)
                    }
                    onPaid(WithPath(path_x, x))
                }
            is Payway.Huaweipay -> this::requestHuaweipay
                .inject(paymentDetail.order)
                .flatMapConsume(this::consumeHuaweipay, activity) { (path_x, y) ->
                    val x = when (y) {
                        is Right -> Right(y.value.let(PaymentMethod::HuaweiPayMethod))
                        is Left -> Left(y.value)
                    }
                    onPaid(WithPath(path_x, x))
                }
            is Payway.QPay -> this::requestQPay
                .injectWith(paymentDetail.order, QPayPayRequestExtras())
                .flatMapConsume(this::consumeQPay, activity) { (path_x, y) ->
                    val x = when (y) {
                        is Right -> Right(y.value.let(PaymentMethod::QPayMethod))
                        is Left -> Left(y.value)
                    }
                    onPaid(WithPath(path_x, x))
                }
        }
    }
}

// Runs the request step, then on success the consume step, joining both paths into one callback.
internal fun <A, B, C> ((A, (WithPath<Either<Throwable, B>>) -> Unit) -> () -> Unit).flatMapConsume(
    g: (B, A, (WithPath<Either<Throwable, C>>) -> Unit) -> () -> Unit,
    a: A,
    callback: (WithPath<Either<Throwable, C>>) -> Unit
): () -> Unit {

    // One Disposables holds the disposers of both steps and is returned as the cancel function, so
    // a single dispose call reaches the request step and, once started, the consume step.
    return Disposables().also { disposables ->

        disposables.addOrDispose(
            this(
                a
            ) { result1 ->
                if (!disposables.isDisposed) {
                    // A request result arriving after disposal is dropped, so neither the callback
                    // nor the consume step runs.
                    val value = result1.value
                    // A Left stops the chain: g never starts and the error goes out with only the
                    // request path. A Right feeds its value and the same a into g, and the consume
                    // path is appended to the request path, e.g. request path [p] and consume path
                    // [q] give [p, q].
                    when (value) {
                        is Left -> callback(WithPath(result1.path, Left(value.value)))
                        is Right -> disposables.addOrDispose(g(
                            value.value,
                            a,
                            { result2 ->
                                callback(
                                    result2.copy(path = result1.path + result2.path)
                                )
                            }
                        ))
                    }
                }
            }
        )

    }
}
