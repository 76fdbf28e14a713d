/*
 * Turns the raw answer of a contract-deletion check into a Boolean result on the main thread. The
 * handler gets the network result and, unless the shared Disposables is disposed, tags it with a
 * path. Errors pass through, while a response is run through verifyResponse and gives true only
 * when its result field equals "SUCCESS". Any exception thrown while verifying becomes a Left.
 */
package com.liulishuo.llspay.wechat

import android.content.Context
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.attachPath
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.liulishuo.llspay.network.verifyResponse

internal class CheckWechatContractDeletedHandler(
  private val disposable: Disposables,
  private val outer: CheckWechatContractDeletedFunction,
  private val androidContext: Context,
  private val upc: String,
  private val callback: (WithPath<Either<Throwable, Boolean>>) -> Unit
) : (Either<Throwable, RawWechatPayingContractCheck>) -> Unit {
  override fun invoke(result: Either<Throwable, RawWechatPayingContractCheck>) {
    // Once disposed, the result is dropped and the callback is never called, so a cancelled check
    // cannot report late.
    if (!disposable.isDisposed) {
      outer.checkWechatContractDeleted.threading.runOnMainThread {
        callback(
            attachPath(result, listOf("createWechatPayingContractDeleteCheck")).let { container ->
              val (path, value) = container
              when (value) {
                is Left ->
                  WithPath(path, Left(value.value))
                is Right ->
                  WithPath(
                      path + "createWechatPayingContractDeleteCheck",
                      try {
                        value.value.verifyResponse().let { either ->
                          when (either) {
                            is Right -> Right(either.value.result == "SUCCESS")
                            is Left -> Left(either.value)
                          }
                        }
                      } catch (e: Throwable) {
                        Left(e)
                      }
                  )
              }
            }
        )
      }
    }
  }
}
