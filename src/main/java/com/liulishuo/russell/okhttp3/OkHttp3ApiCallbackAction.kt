/*
 * No-argument action bound to an OkHttp3ApiCallback owner; invoke delegates to the private body.
 */
package com.liulishuo.russell.okhttp3

class OkHttp3ApiCallbackAction(private val owner: OkHttp3ApiCallback) :
    Function0<Unit> {
    override fun invoke() = body()

    private fun body() {
        throw NullPointerException()
    }
}
