/*
 * Builds a fresh OkHttp client and Retrofit instance on every call to reach ApiService. Each
 * client copies the optional shared client and adds an optional header interceptor. It then adds
 * query parameters from AlixHolder.envConfig, then body logging when enabled. postFormData turns
 * the model into a Basic-auth JSON post, while fetchSignalServerAccount uses the constructor's
 * base URL with no extra headers.
 */
package com.liulishuo.alix.network

import android.util.Base64

import com.google.gson.JsonObject
import com.liulishuo.alix.internal.AlixHolder
import com.liulishuo.alix.model.FormDataJSParamsModel

import io.reactivex.Observable

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class HttpApiClient(
    private val baseUrl: String,
    private val logEnabled: Boolean,
    private val client: OkHttpClient?
) {

    private fun buildClient(
        client: OkHttpClient?,
        headerInterceptor: HeaderInterceptor?
    ): OkHttpClient {
        // newBuilder copies the given client's settings and interceptors, so the caller's client
        // is left unchanged.
        val clientBuilder = client?.newBuilder() ?: OkHttpClient().newBuilder()
        headerInterceptor?.let {
            clientBuilder.addInterceptor(it)
        }
        val queryInterceptor = QueryInterceptor()
        queryInterceptor.addQueryParam("appId", AlixHolder.envConfig.appId)
        queryInterceptor.addQueryParam("deviceId", AlixHolder.envConfig.deviceId)
        queryInterceptor.addQueryParam("sDeviceId", AlixHolder.envConfig.sDeviceId)
        queryInterceptor.addQueryParam("appVer", AlixHolder.envConfig.appVersion)
        clientBuilder.addInterceptor(queryInterceptor)
        // Because the logger is added last, it sees the headers and query parameters added by the
        // earlier interceptors.
        if (logEnabled) {
            val logInterceptor = HttpLoggingInterceptor()
            logInterceptor.level = HttpLoggingInterceptor.Level.BODY
            clientBuilder.addInterceptor(logInterceptor)
        }
        return clientBuilder.build()
    }

    private fun buildRetrofit(url: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .baseUrl(url)
            .build()
    }

    // Turns "key=value&key2=value2" into a JSON object; malformed pairs are skipped
    private fun parseQuery(query: String): JsonObject {
        val jsonObject = JsonObject()
        val paramArray = query.split("&")
        for (param in paramArray) {
            val array = param.split("=")
            // For example, "a=1&b&c=x=y&=z" yields only {"a":"1"}, because b has one part, c has
            // three and the last has an empty key. Values are added without URL decoding.
            if (array.size == 2 && array[0].isNotEmpty()) {
                jsonObject.addProperty(array[0], array[1])
            }
        }
        return jsonObject
    }

    fun fetchSignalServerAccount(): Observable<String> = buildRetrofit(
        baseUrl,
        buildClient(this.client, null)
    ).create(ApiService::class.java).fetchSignalServerAccount()

    fun postFormData(formDataParamsModel: FormDataJSParamsModel): Observable<JsonObject> {
        var url = formDataParamsModel.url ?: ""
        // Retrofit rejects a base URL whose path lacks a trailing slash, so one is appended.
        // ApiService posts to ".", which then resolves to this URL itself.
        if (!url.endsWith("/")) {
            url += "/"
        }
        // A null username becomes empty. For example, "u" and "p" give "u:p", which encodes to
        // dTpw. NO_WRAP keeps the header free of line breaks.
        val key = "${formDataParamsModel.username ?: ""}:${formDataParamsModel.password}"
        val base64Key = Base64.encodeToString(key.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        val headerInterceptor = HeaderInterceptor().apply {
            addHeader("Authorization", "Basic $base64Key")
            addHeader("Accept", "application/json")
            addHeader("Content-Type", "application/json")
        }
        return buildRetrofit(
            url,
            buildClient(this.client, headerInterceptor)
        ).create(ApiService::class.java).postParams(parseQuery(formDataParamsModel.data ?: ""))
    }
}
