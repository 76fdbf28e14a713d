/*
 * Chains two payment interceptor flows: the second starts only after the first calls back without
 * an error, and the handles of both are collected in one Disposables, which is returned as the
 * cancel handle.
 */
package com.liulishuo.llspay.ui

import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.PaymentDetail
import com.liulishuo.llspay.Payway
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.disposed

internal class AndThenFunction(
    private val first: paymentInterceptorFlow,
    private val second: paymentInterceptorFlow
) {
    operator fun invoke(
        receiver: LLSPayContext,
        fragment: PaymentDialog,
        payway: Payway,
        detail: PaymentDetail,
        next: paymentInterceptorNext
    ): () -> Unit {
        val disposables = Disposables()
        val firstDisposable = first(receiver, fragment, payway, detail) { dialog, error ->
            when {
                // If the returned handle was disposed before the first flow called back, the
                // second flow is never started.
                disposables.isDisposed -> {
                    disposed
                }
                error != null -> {
                    next(dialog, error)
                }
                else -> {
                    // The second flow receives the dialog passed to the first flow's callback, not
                    // the original fragment.
                    second(receiver, dialog, payway, detail, next).let {
                        disposables.addOrDispose(it)
                        it
                    }
                }
            }
        }
        disposables.addOrDispose(firstDisposable)
        return disposables
    }
}
