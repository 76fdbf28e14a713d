package com.liulishuo.lingoweb

internal class AuthDataCallback(
    private val bard: Bard,
    private val callback: (Unit?, Throwable?) -> Unit
) : (Unit?, Throwable?) -> Unit {

    override fun invoke(result: Unit?, ex: Throwable?) {
        // only a missing result is passed on
        if (result != null) {
            throw NullPointerException()
        }
        // This is reached only with a null result, so callback always gets null and ex unchanged.
        callback(null, ex)
    }

}
