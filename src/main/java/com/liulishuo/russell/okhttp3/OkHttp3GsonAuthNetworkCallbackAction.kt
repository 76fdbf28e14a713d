/*
 * No-argument action bound to an OkHttp3GsonAuthNetworkCallback owner; invoke forwards to the
 * private body.
 */
package com.liulishuo.russell.okhttp3

class OkHttp3GsonAuthNetworkCallbackAction(private val owner: OkHttp3GsonAuthNetworkCallback) :
    Function0<Unit> {
    override fun invoke() = body()

    private fun body() {
        throw NullPointerException()
    }
}
