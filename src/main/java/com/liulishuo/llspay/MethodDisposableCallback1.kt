/*
 * Wraps callback as an Either consumer gated on disposable, so results arrive only while it is
 * undisposed. The method, input, api and context values are stored alongside it.
 */
package com.liulishuo.llspay

import android.content.Context
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either

internal class MethodDisposableCallback1(
    private val disposable: Disposables,
    private val llsPayContext: LLSPayContext,
    private val androidContext: Context,
    private val method: String,
    private val input: Map<*, *>,
    private val api: String,
    private val callback: (Either<*, *>) -> Unit
) : (Either<*, *>) -> Unit {

    override fun invoke(it: Either<*, *>) {
        // Disposal is checked at every call, so a late result after cancellation is dropped.
        if (!disposable.isDisposed) { callback(it) }
    }
}
