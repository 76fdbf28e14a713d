/*
 * No-argument action bound to an OkHttp3ApiSecondCallback owner; invoke delegates to the private
 * body.
 */
package com.liulishuo.russell.okhttp3

class OkHttp3ApiSecondCallbackAction(private val owner: OkHttp3ApiSecondCallback) :
    Function0<Unit> {
    override fun invoke() = body()

    private fun body() {
        throw NullPointerException()
    }
}
