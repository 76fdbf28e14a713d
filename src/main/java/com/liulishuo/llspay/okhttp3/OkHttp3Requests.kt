/*
 * Builds OkHttp requests from PayApi2.Params and creates the default PayApi2. buildRequest sets
 * the method and an optional JSON body, then folds the query entries onto the parsed URL.
 */
package com.liulishuo.llspay.okhttp3

import com.google.gson.Gson
import com.liulishuo.llspay.Formatter
import com.liulishuo.llspay.network.PayApi2
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.http.HttpMethod

object OkHttp3Requests {
    fun <T, E> buildRequest(builder: Request.Builder, params: PayApi2.Params<T, *>, encoder: E, encoderType: Formatter<E>): Request.Builder {
        return builder
                .method(params.method, if (HttpMethod.permitsRequestBody(params.method) && (params.body != null)) {
                    // The cast widens the generic body so encoderType.format can accept it.
                    val body = params.body as Any
                    RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(),
                            encoderType.format(encoder, body))
                } else {
                    null
                })
                .url(params.query.toList()
                        .fold(params.url.toHttpUrl().newBuilder()) { urlBuilder, (key, value) ->
                            urlBuilder.addQueryParameter(key, value)
                        }.build())
    }

    /**
     * Unless callers pass their own, each call gets a fresh builder, client and Gson.
     */
    fun newApi(builder: Request.Builder = Request.Builder(),
               client: OkHttpClient = OkHttpClient(),
               gson: Gson = Gson()): PayApi2 = OkHttp3GsonAuthNetwork(builder, client, gson)
}
