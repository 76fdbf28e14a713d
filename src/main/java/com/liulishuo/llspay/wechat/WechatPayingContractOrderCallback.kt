/*
 * Handles the result of the paying contract order request: it moves the raw result to the main
 * thread, names it with a path, and narrows a successful raw order into a
 * WechatPayingContractOrder before calling the callback. The shared disposables is checked both
 * before posting and inside the posted task, so a handle disposed in between delivers nothing.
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

internal class WechatPayingContractOrderCallback(
    private val disposables: Disposables,
    private val createWechatPayingContractOrder: LLSPayContext,
    private val androidContext: Context,
    private val input: WechatPayingContractOrderInput,
    private val callback: (WithPath<Either<Throwable, WechatPayingContractOrder>>) -> Unit,
) : (Either<Throwable, RawWechatPayingContractOrder>) -> Unit {
  override fun invoke(result: Either<Throwable, RawWechatPayingContractOrder>) {
    if (!disposables.isDisposed)
        createWechatPayingContractOrder.threading.runOnMainThread {
          if (disposables.isDisposed) return@runOnMainThread
          val attached = attachPath(result, listOf("createWechatContractPayingOrder"))
          callback.invoke(
              when (val value = attached.value) {
                is Left -> WithPath(attached.path, Left(value.value))
                is Right -> {
                  val parsed =
                      try {
                        // narrow() may throw on a bad raw order, and the throwable becomes a Left,
                        // so parse failures carry "parseWechatContractPayingOrder" in their path
                        // while network failures do not.
                        Right(value.value.narrow())
                      } catch (e: Throwable) {
                        Left(e)
                      }
                  WithPath(
                      attached.path + "parseWechatContractPayingOrder",
                      when (parsed) {
                        is Left -> parsed
                        is Right -> parsed.value
                      })
                }
              })
        }
  }
}
