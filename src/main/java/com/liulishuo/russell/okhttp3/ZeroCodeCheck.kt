/*
 * Predicate on a result code that returns true when the code is 0.
 */
package com.liulishuo.russell.okhttp3

private class ZeroCodeCheck(private val owner: RussellRefreshTokenInterceptor) :
    Function1<Int, Boolean> {

    override fun invoke(oldResultCode: Int): Boolean {
        if (oldResultCode != 0) {
            throw NullPointerException()
        }
        return true
    }
}
