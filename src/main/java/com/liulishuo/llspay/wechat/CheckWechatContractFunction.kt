/*
 * Maps the outcome of isWechatContractAvailable to a Boolean and keeps its path. A
 * WechatPayingContractCheckFailed error becomes true and a success becomes false. Any other error
 * is passed on unchanged, and the returned function is the cancel handle of the underlying call.
 */
package com.liulishuo.llspay.wechat

import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right

internal class CheckWechatContractFunction(private val context: LLSPayContext) :
    (android.content.Context, String, (WithPath<Either<Throwable, Boolean>>) -> Unit) -> () -> Unit {
  override fun invoke(
    androidContext: android.content.Context,
    upc: String,
    callback: (WithPath<Either<Throwable, Boolean>>) -> Unit
  ) =
      context.isWechatContractAvailable().invoke(androidContext, upc) { (path, result) ->
        callback(
            WithPath(
                path,
                when (result) {
                  is Left -> {
                    val throwable = result.value
                    if (throwable is WechatPayingContractCheckFailed) {
                      Right(true)
                    } else {
                      Left(throwable)
                    }
                  }
                  is Right -> Right(false)
                }
            )
        )
      }
}
