package com.liulishuo.lingoweb

internal class AuthDataCallback(
    private val bard: Bard,
    private val callback: (Unit?, Throwable?) -> Unit
) : (Unit?, Throwable?) -> Unit {

    override fun invoke(result: Unit?, ex: Throwable?) {
        // a present result is passed on as it is
        if (result != null) {
            callback(result, ex)
            return
        }
        // This is reached only with a null result, so callback always gets null and ex unchanged.
        callback(null, ex)
    }

}
