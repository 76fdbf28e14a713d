/*
 * Adapts an OkHttp Callback to one listener that receives the body string or the IO failure. The
 * listener is dropped when the owning Disposables scope is disposed, so responses that arrive
 * after that go nowhere.
 */
package com.liulishuo.llspay.okhttp3

import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.catching
import com.liulishuo.llspay.internal.Left
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CallbackHolder(private val scope: Disposables, listener: (Either<Throwable, String?>) -> Unit) : Callback {
    @Volatile
    private var callback: ((Either<Throwable, String?>) -> Unit)? = listener

    init {
        // Drop the listener once the scope is disposed so late responses are ignored
        scope.addOrDispose { setCallback(null) }
    }

    fun setCallback(callback: ((Either<Throwable, String?>) -> Unit)?) {
        this.callback = callback
    }

    override fun onFailure(call: Call, e: IOException) {
        callback?.invoke(Left(e))
    }

    override fun onResponse(call: Call, response: Response) {
        // catching turns a failure while reading the body into a Left; a response with no body
        // gives a null string.
        callback?.invoke(catching { response.body?.string() })
    }
}
