package com.liulishuo.llspay.okhttp3

/**
 * Zero-argument function that holds a RefundCallback and does nothing when invoked.
 */
class RefundCallbackAction(private val callback: RefundCallback) : () -> Unit {
    override fun invoke() = Unit
}
