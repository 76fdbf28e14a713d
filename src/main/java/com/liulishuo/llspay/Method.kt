package com.liulishuo.llspay

import android.content.Context
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.network.PayApi2

/**
 * Wraps callback so that a result arriving after disposable is disposed is dropped.
 */
@Suppress("UNCHECKED_CAST")
internal fun <B> LLSPayContext.methodCallback(
    disposable: Disposables,
    androidContext: Context,
    method: String,
    input: Map<String, *>,
    api: String,
    callback: (Either<Throwable, B>) -> Unit
): (Either<Throwable, B>) -> Unit =
    MethodDisposableCallback1(disposable, this, androidContext, method, input, api, callback as (Either<*, *>) -> Unit)

/**
 * Calls the trade server at appId + path with the session fields (appId, sDeviceId, deviceId) in
 * the query. GET and HEAD carry params in the query too; other methods send params plus the
 * session fields as the JSON body. A failure to start the call reaches callback as a Left.
 */
internal inline fun <reified T> LLSPayContext.method(
    androidContext: Context,
    method: String,
    path: String,
    params: Map<String, Any?>,
    noinline callback: (Either<Throwable, T>) -> Unit
): () -> Unit {
    val dispose = Disposables()
    try {
        val session = getWechatSession(androidContext)
        var queryParams = mapOf(
            "appId" to session.appId,
            "sDeviceId" to session.sDeviceId,
            "deviceId" to session.deviceId
        )
        val queryOnly = method in listOf("GET", "HEAD")
        if (queryOnly) {
            queryParams = queryParams + params.mapValues { (_, value) -> value.toString() }
        }
        dispose.add(
            network.execute(
                PayApi2.Params(method, appId + path, queryParams, if (queryOnly) null else params + queryParams, T::class.java),
                androidContext,
                methodCallback(dispose, androidContext, method, params, path, callback)
            )
        )
    } catch (exception: Exception) {
        callback(Left(exception))
        dispose.dispose()
    }
    return dispose
}
