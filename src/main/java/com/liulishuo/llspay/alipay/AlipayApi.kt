/*
 * Runs the Alipay SDK's payV2 on a worker thread with the signed order string and reports the
 * outcome, tagged with a step path, through the callback. The returned handle suppresses a later
 * success callback once it is disposed.
 */
package com.liulishuo.llspay.alipay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.attachPath
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left

/**
 *
 * LLSPay 对 [PayTask] 的封装
 *
 */
object AlipayApi {

  /**
   *
   * 使用支付宝进行支付。
   *
   * [PayTask.payV2] 或解析其结果时抛出的异常，以 [Left] 回调。
   *
   */
  fun pay(
    input: AlipayPayRequestResponse,
    androidContext: Activity,
    context: LLSPayContext,
    callback: (WithPath<Either<Throwable, AlipayResp>>) -> Unit
  ): () -> Unit {
    val disposables = Disposables()

    // This is the base step path. A successful call appends the parsing step, while a thrown
    // exception reports only this step.
    val paths = listOf("createAlipayNativeRequest")

    val task = PayTask(androidContext)
    context.threading.runOnWorker {
      try {
        // payV2 blocks until the payment flow ends, which is why it runs on the worker thread.
        val res = task.payV2(input.signedString, true)
        // Skips the callback if the handle was disposed while payV2 was blocking.
        if (!disposables.isDisposed) {
          callback(attachPath(AlipayResp(res), paths + "parseAlipayNativeRequest"))
        }
      } catch (e: Exception) {
        disposables.dispose()
        callback(attachPath(Left(e), paths))
      }
    }
    return disposables
  }

}
