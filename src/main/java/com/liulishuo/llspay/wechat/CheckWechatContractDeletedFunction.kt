/*
 * Asks the server whether the WeChat contract for a given upc has been deleted, and reports a
 * Boolean result or the failure through the callback on the main thread. The request starts at
 * once. Its disposable is added to a fresh Disposables, which is itself returned as the () -> Unit
 * handle. Each result carries a path that begins with "checkWechatContractDeleted".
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

internal class CheckWechatContractDeletedFunction(internal val checkWechatContractDeleted: LLSPayContext) :
  Function3<Context, String, (WithPath<Either<Throwable, Boolean>>) -> Unit, () -> Unit> {
  override fun invoke(
      androidContext: Context,
      upc: String,
      callback: (WithPath<Either<Throwable, Boolean>>) -> Unit,
  ): () -> Unit {
    val disposables = Disposables()
    // The returned handle, checked by the callback, also holds the request's own disposable.
    val request = checkWechatContractDeleted.method<RawWechatPayingContractCheck>(
        androidContext,
        "GET",
        "/laixpay/v1/wechat_contract_delete_check?upc=$upc",
        emptyMap(),
    ) { result: Either<Throwable, RawWechatPayingContractCheck> ->
      if (!disposables.isDisposed)
          checkWechatContractDeleted.threading.runOnMainThread {
            val attached = attachPath(result, listOf("checkWechatContractDeleted"))
            // Failures pass through with their path, and a successful raw response is turned into
            // the Boolean result by narrowRawWechatPayingContractCheck.
            callback(
                when (val value = attached.value) {
                  is Left -> WithPath(attached.path, Left(value.value))
                  is Right -> WithPath(attached.path, narrowRawWechatPayingContractCheck(value.value))
                })
          }
    }
    disposables.addOrDispose(request)
    return disposables
  }
}
