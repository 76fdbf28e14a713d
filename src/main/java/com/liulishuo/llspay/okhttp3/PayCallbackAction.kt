package com.liulishuo.llspay.okhttp3

/**
 * Zero-argument function that holds a PayCallback and does nothing when invoked.
 */
class PayCallbackAction(private val callback: PayCallback) : () -> Unit {
    override fun invoke() = Unit
}
