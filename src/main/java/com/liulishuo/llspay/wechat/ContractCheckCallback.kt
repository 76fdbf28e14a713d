/*
 * Receives the raw answer to a WeChat contract check and reports to the caller, on the main
 * thread, whether contracting is available. Disposal is checked before posting and again once the
 * posted block runs, so a caller who disposes in between gets no callback. A transport error
 * passes through under the path from withPath, while a response goes through verifyResponse and a
 * result-code check, with "createWechatPayingContractCheck" appended to the path again.
 */
package com.liulishuo.llspay.wechat

import android.content.Context
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.liulishuo.llspay.network.verifyResponse
import com.liulishuo.llspay.withPath

internal class ContractCheckCallback(
    private val disposables: Disposables,
    private val context: LLSPayContext,
    private val androidContext: Context,
    private val upc: String,
    private val callback: (WithPath<Either<Throwable, Unit>>) -> Unit
) : (Either<Throwable, RawWechatPayingContractCheck>) -> Unit {
    override fun invoke(it: Either<Throwable, RawWechatPayingContractCheck>) {
        if (!disposables.isDisposed) {
            context.threading.runOnMainThread {
                // Disposal can happen after the block was posted but before it runs, so this
                // second check is needed to keep a disposed caller from being called.
                if (disposables.isDisposed) return@runOnMainThread
                callback(
                    with(it.withPath(listOf("createWechatPayingContractCheck"))) {
                        when (value) {
                            is Left -> {
                                WithPath(
                                    path = this.path,
                                    value = Left(value.value)
                                )
                            }
                            is Right -> {
                                WithPath(
                                    path = path + "createWechatPayingContractCheck",
                                    value = try {
                                        // A Left from verifyResponse is passed on unchanged; only
                                        // a verified response has its result code read.
                                        when (val verified = value.value.verifyResponse()) {
                                            is Left -> verified
                                            is Right -> {
                                                val check = verified.value
                                                // Only the exact string "SUCCESS" gives Right(Unit);
                                                // any other code, for example "FAIL", becomes a
                                                // WechatPayingContractCheckFailed holding that
                                                // string.
                                                when (check.result) {
                                                    "SUCCESS" -> Right(Unit)
                                                    else -> Left(
                                                        WechatPayingContractCheckFailed(check.result)
                                                    )
                                                }
                                            }
                                        }
                                    } catch (e: Throwable) {
                                        // Anything thrown while verifying or reading the response
                                        // becomes a Left, so the callback still gets one result
                                        // instead of an exception on the main thread.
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
