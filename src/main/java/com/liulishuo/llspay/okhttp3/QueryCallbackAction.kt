package com.liulishuo.llspay.okhttp3

/**
 * Zero-argument function that holds a QueryCallback and does nothing when invoked.
 */
class QueryCallbackAction(private val callback: QueryCallback) : () -> Unit {
    override fun invoke() = Unit
}
