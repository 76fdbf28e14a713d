/*
 * No-argument action bound to an OkHttp3ApiKtCallback owner; invoke delegates to the private body.
 */
package com.liulishuo.russell.okhttp3

class OkHttp3ApiKtCallbackAction(private val owner: OkHttp3ApiKtCallback) :
    Function0<Unit> {
    override fun invoke() = body()

    private fun body() {
        throw NullPointerException()
    }
}
