/*
 * Turns the raw response of a contract paying request into a WechatPayRequestResponse and hands it
 * to the caller on the main thread. It uses the same two disposal checks as the contract check,
 * and it tags results with the step "createWechatContractPayingRequest". On success it appends
 * "parseWechatContractPayingRequest" to the path, so a failure in the conversion step can be told
 * apart from a failure of the request.
 */
package com.liulishuo.llspay.wechat

import android.content.Context
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.liulishuo.llspay.withPath

internal class ContractRequestCallback(
    private val disposables: Disposables,
    private val context: LLSPayContext,
    private val androidContext: Context,
    private val contractInput: WechatContractInput,
    private val order: WechatPayingContractOrder,
    private val callback: (WithPath<Either<Throwable, WechatPayRequestResponse>>) -> Unit
) : (Either<Throwable, RawWechatPayRequestResponse>) -> Unit {
    override fun invoke(result: Either<Throwable, RawWechatPayRequestResponse>) {
        if (!disposables.isDisposed) {
            context.threading.runOnMainThread {
                // Checked again on the main thread because the caller may have disposed while the
                // block was waiting to run.
                if (disposables.isDisposed) return@runOnMainThread
                callback(
                    with(result.withPath(listOf("createWechatContractPayingRequest"))) {
                        when (value) {
                            is Left -> {
                                WithPath(
                                    path = path,
                                    value = Left(value.value)
                                )
                            }
                            is Right -> {
                                WithPath(
                                    path = path + "parseWechatContractPayingRequest",
                                    value = try {
                                        // The result of narrow() is used as the Either for this
                                        // step.
                                        value.value.narrow()
                                    } catch (e: Throwable) {
                                        // A throw from the conversion becomes a Left under the
                                        // parse path instead of escaping the callback.
                                        Left(e)
                                    }
                                )
                            }
                        }
                    }
                )
            }
        }
    }

}
