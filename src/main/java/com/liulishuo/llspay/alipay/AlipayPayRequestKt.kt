/*
 * Fetches signed Alipay payment parameters for an order from the backend and turns the raw
 * response into an AlipayPayRequestResponse. createAlipayPayRequest posts the order id plus any
 * non-null subject and body through context.method. Its callback tags the result with a step path,
 * runs narrow on a successful response and flattens the nested Either into one result. narrow
 * checks the response with verifyResponse and rejects a missing signedString.
 */
@file:JvmName("AlipayPayRequestKt")

package com.liulishuo.llspay.alipay

import android.content.Context
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.Order
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.attachPath
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.liulishuo.llspay.method
import com.liulishuo.llspay.network.verifyResponse

/**
 *
 * 创建支付宝支付请求，获取带签名的支付参数
 *
 */
fun createAlipayPayRequest(
  order: Order,
  extras: AlipayPayRequestExtras = AlipayPayRequestExtras(),
  androidContext: Context,
  context: LLSPayContext,
  callback: (WithPath<Either<Throwable, AlipayPayRequestResponse>>) -> Unit
): () -> Unit {

  val disposables = Disposables()

  // Once the returned handle is disposed, the response is dropped. Otherwise it is forwarded to
  // callback once.
  val realCallback = { rawResponse: Either<Throwable, RawAlipayPayRequestResponse> ->
    if (!disposables.isDisposed) {
      val mappedResponse = attachPath(rawResponse, listOf("createAlipayPayRequest"))
      val finalResponse: WithPath<Either<Throwable, AlipayPayRequestResponse>> = when (val r = mappedResponse.value) {
        is Left -> {
          WithPath(mappedResponse.path, Left(r.value))
        }
        is Right -> {
          // narrow can throw as well as return Left, so the throw is caught here. After
          // flattening, a thrown error and a returned Left both become a single Left.
          val narrowed: Either<Throwable, Either<Throwable, AlipayPayRequestResponse>> = try {
            Right(r.value.narrow)
          } catch (e: Throwable) {
            Left(e)
          }
          val flattened: Either<Throwable, AlipayPayRequestResponse> = when (narrowed) {
            is Left -> narrowed
            is Right -> narrowed.value
          }
          // A non-network outcome gets the path [createAlipayPayRequest, parseAlipayPayRequest],
          // even when narrowing fails. A network Left keeps only [createAlipayPayRequest].
          WithPath(mappedResponse.path + "parseAlipayPayRequest", flattened)
        }
      }

      callback(finalResponse)
    }
  }

  // Null extras are left out of the body. For example, a subject with a null body sends only
  // orderId and subject. The request's handle joins the returned disposables.
  disposables.add(
    context.method<RawAlipayPayRequestResponse>(
      androidContext,
      "POST",
      "/api/payway/alipay/${order.orderIdValue}/params_with_sign",
      mapOf(
        "orderId" to order.orderIdValue,
        "subject" to extras.subject,
        "body" to extras.body
      ).mapNotNull { if (it.value == null) null else it.key to it.value!! }
        .toMap(),
      realCallback
    )
  )
  return disposables
}

/**
 *
 * 将 [RawAlipayPayRequestResponse] 转化为 [AlipayPayRequestResponse]
 *
 * signedString 为 null 时返回 [LLSPayEmptyAlipayPayRequestResponseException]
 *
 */
val RawAlipayPayRequestResponse.narrow: Either<Throwable, AlipayPayRequestResponse>
  get() {
    val r = verifyResponse()
    return when (r) {
      is Left -> {
        Left(r.value)
      }
      is Right -> {
        val signedString = r.value.signedString
        // A verified response without signedString still cannot be used to pay, so it becomes an
        // error instead of a Right.
        if (signedString == null) {
          Left(LLSPayEmptyAlipayPayRequestResponseException())
        } else {
          Right(AlipayPayRequestResponse(signedString))
        }
      }
    }
  }
