/*
 * Sends a POST to the entrust endpoint to create a WeChat contract request, then hands back the
 * server's verified map, or the failure, on the main thread. A fresh Disposables is both the
 * cancel handle returned to the caller and the flag that the result callback checks before and
 * after the thread hop. Results carry a path that starts with "createWechatContractRequest", and
 * the parse step is named after it when the network call succeeded.
 */
package com.liulishuo.llspay.wechat

import android.content.Context
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.attachPath
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.liulishuo.llspay.method
import com.liulishuo.llspay.network.verifyMap

internal class CreateWechatContractRequestFunction(private val createWechatContractRequest: LLSPayContext) :
  Function3<Context, WechatContractInput, (WithPath<Either<Throwable, Map<String, *>>>) -> Unit, () -> Unit> {
  /**
   * Posts the contract input and returns a handle in which the request's own disposable is
   * registered.
   */
  override fun invoke(
      androidContext: Context,
      input: WechatContractInput,
      callback: (WithPath<Either<Throwable, Map<String, *>>>) -> Unit,
  ): () -> Unit {
    val disposables = Disposables()
    // Only parameters that have a value are sent.
    val params =
        mapOf(
            *listOf(
                    "open_id" to input.openId,
                    "sign_type" to input.signType.stringValue,
                    "user_name" to input.login,
                    "upc" to input.upc,
                )
                .mapNotNull { (key, value) -> if (value != null) key to value else null }
                .toTypedArray())
    // For an input with a null openId and the other three values set, params holds just sign_type,
    // user_name and upc, so open_id is left out of the body instead of being sent as null.
    disposables.addOrDispose(
        createWechatContractRequest.method<Map<String, Any?>>(
            androidContext,
            "POST",
            "/laixpay/v1/entrust",
            params,
        ) { result: Either<Throwable, Map<String, Any?>> ->
          if (!disposables.isDisposed)
              // Delivery goes through threading.post, and only if the handle was not disposed when
              // the result arrived or before it is delivered.
              createWechatContractRequest.threading.runOnMainThread {
                // Checked again here because the handle can be disposed after the task was queued
                // but before it runs.
                if (disposables.isDisposed) return@runOnMainThread
                val attached = attachPath(result, listOf("createWechatContractRequest"))
                callback(
                    when (val value = attached.value) {
                      is Left -> WithPath(attached.path, Left(value.value))
                      is Right -> {
                        val parsed =
                            try {
                              // verifyMap may throw, and the catch turns that into a Left, so a
                              // malformed body reaches the callback as a failure instead of
                              // escaping on the main thread.
                              Right(value.value.verifyMap())
                            } catch (e: Throwable) {
                              Left(e)
                            }
                        WithPath(
                            attached.path + "parseWechatContractRequest",
                            when (parsed) {
                              is Left -> parsed
                              is Right -> parsed.value
                            })
                      }
                    })
              }
        })
    return disposables
  }
}
