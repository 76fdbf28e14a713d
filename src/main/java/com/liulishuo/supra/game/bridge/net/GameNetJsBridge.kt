/*
 * Relays an HTTP request from the game's JavaScript side through a Retrofit service and answers
 * the JS callback with either the status and body or a network error. request picks the verb from
 * the request's method string, runs the call on the network dispatcher inside the activity's
 * lifecycle scope, and then branches on the status code. Any throwable escaping the coroutine
 * body, such as an unknown method name or a failed connection, goes to ErrorHandler, which rejects
 * the same callback.
 */
package com.liulishuo.supra.game.bridge.net

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.liulishuo.cocoskit.bridge.BaseJsBridge
import com.liulishuo.cocoskit.bridge.BridgeMethod
import com.liulishuo.cocoskit.bridge.Error
import com.liulishuo.cocoskit.bridge.JsCallback
import com.liulishuo.supra.center.thread.CoroutineDispatchers
import com.liulishuo.supra.center.moshi.MoshiAdapters
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.network.NetError
import com.liulishuo.supra.game.R
import com.liulishuo.supra.game.bridge.BridgeError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GameNetJsBridge(private val activity: AppCompatActivity) : BaseJsBridge() {

    /**
     * Only the GET query map needs a map; any other value, including null, a list or a string,
     * becomes an empty map, so those parameters are dropped.
     */
    private fun Any?.asParameterMap(): Map<String, Any> = (this as? Map<String, Any>) ?: emptyMap()

    @BridgeMethod("request")
    fun request(request: GameNetRequest, callback: JsCallback) {
        val service = NetApi.createBaseService(NetService::class.java)
        // Launching in lifecycleScope ties the call to the activity, so it is cancelled when the
        // activity is destroyed.
        activity.lifecycleScope.launch(ErrorHandler(this, callback)) {
            val response = withContext(CoroutineDispatchers.getNetworkDispatcher()) {
                // Upper-casing lets "post" match POST, while a name outside the enum, such as
                // "HEAD", makes valueOf throw and ends in ErrorHandler.
                when (RequestType.valueOf(request.method.uppercase())) {
                    RequestType.GET -> service.get(request.url, request.parameters.asParameterMap())
                    RequestType.POST -> service.post(request.url, request.parameters)
                    RequestType.PATCH -> service.patch(request.url, request.parameters)
                    RequestType.PUT -> service.put(request.url, request.parameters)
                    RequestType.DELETE -> service.delete(request.url, request.parameters)
                }
            }
            // For example, 304 resolves with the body and 400 rejects with the parsed error.
            if (response.code() !in (200..399)) {
                val jsonAdapter = MoshiAdapters.adapter(NetError::class.java)
                // An empty body gives a NetError holding only the code, and a parsed body has its
                // statusCode replaced by the HTTP code; a read or parse failure leaves appError
                // null.
                val appError = try {
                    val errorBody = response.errorBody()?.string()
                    if (errorBody.isNullOrEmpty()) {
                        NetError(response.code())
                    } else {
                        jsonAdapter.fromJson(errorBody)?.apply { statusCode = response.code() }
                    }
                } catch (e: Throwable) {
                    null
                }
                callback.reject(Error.create(
                    BridgeError.NET_ERROR.code,
                    activity.getString(R.string.game_network_error),
                    jsonAdapter.toJson(appError)
                ))
            } else {
                val result = GameNetResponse(response.code(), response.body())
                callback.resolve(result)
            }
        }
    }

    /**
     * Installed as the coroutine's exception handler, so uncaught failures reject with NET_ERROR
     * and the exception's toString as detail.
     */
    private class ErrorHandler(val bridge: GameNetJsBridge, val callback: JsCallback) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            callback.reject(Error.create(
                BridgeError.NET_ERROR.code,
                bridge.activity.getString(R.string.game_network_error),
                exception.toString()
            ))
        }
    }

}
