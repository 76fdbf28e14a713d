/*
 * Sends PayApi2 requests over OkHttp with Gson encoding and decoding, and reports each outcome to
 * the callback as an Either. execute copies the shared request builder, fills it from the params
 * through OkHttp3Requests.buildRequest and enqueues the call. It then returns a Disposables.
 * Disposing it cancels the call and drops any result that arrives later. Errors thrown while the
 * request is being set up are reported right away, and an already disposed handle is returned.
 */
package com.liulishuo.llspay.okhttp3

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.liulishuo.llspay.gson.GsonDecoder
import com.liulishuo.llspay.gson.GsonEncoder
import com.liulishuo.llspay.internal.Disposable
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.disposed
import com.liulishuo.llspay.network.PayApi2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

internal class OkHttp3GsonAuthNetwork(
        private val builder: Request.Builder,
        private val client: OkHttpClient,
        private val gson: Gson
) : PayApi2 {
    override fun <A, B> execute(
            params: PayApi2.Params<A, B>,
            android: Context,
            callback: (Either<Throwable, B>) -> Unit
    ): Disposable = try {
        Log.e("test invoke", params.toString())
        // build().newBuilder() gives this call its own builder copy, so buildRequest's changes
        // stay out of the shared builder.
        val requestBuilder = builder.url("http://www.example.com").build().newBuilder()
        val request = OkHttp3Requests.buildRequest(
                requestBuilder,
                params,
                gson,
                GsonEncoder
        ).build()
        val call = client.newCall(request)
        Disposables().also { disposables ->
            val handleResponse = { response: Response ->
                try {
                    parsingResponse(
                            response,
                            callback,
                            GsonDecoder,
                            gson,
                            params.responseClass
                    )
                } catch (e: Exception) {
                    // Parsing failures go to the callback as Left, so they do not escape into
                    // OkHttp's callback thread.
                    callback(Left(e))
                }
            }
            // results arriving after disposal are dropped
            val callbackLifetime = Disposables()
            // Disposing the returned container also disposes callbackLifetime, which both OkHttp
            // callbacks check first.
            disposables.addOrDispose(callbackLifetime)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (!callbackLifetime.isDisposed) {
                        callback(Left(e))
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    if (!callbackLifetime.isDisposed) {
                        handleResponse(response)
                    } else {
                        // A response that is dropped is still closed, so OkHttp can release its
                        // connection.
                        response.close()
                    }
                }
            })
            // Cancelling makes OkHttp call onFailure, and the isDisposed check then keeps that
            // failure from the callback.
            disposables.addOrDispose { call.cancel() }
        }
    } catch (e: Exception) {
        // A setup error is reported at once, and the returned handle is already disposed because
        // nothing was enqueued.
        callback(Left(e))
        disposed
    }
}
