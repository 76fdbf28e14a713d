package com.liulishuo.lingoweb

internal class AuthDataCallback(
    private val bard: Bard,
    private val callback: (Unit?, Throwable?) -> Unit
) : (Unit?, Throwable?) -> Unit {

    override fun invoke(result: Unit?, ex: Throwable?) {
        // the result, present or not, and the error are passed on as they are
        callback(result, ex)
    }

}
