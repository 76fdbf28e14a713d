/*
 * Declares Retrofit endpoints returned as RxJava Observables: a JSON body posted to the base URL
 * itself, and a GET of an absolute path.
 */
package com.liulishuo.alix.network

import com.google.gson.JsonObject

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

internal interface ApiService {
    @POST(".")
    fun postParams(@Body params: JsonObject): Observable<JsonObject>

    @GET("/agora/signal_server_account")
    fun fetchSignalServerAccount(): Observable<String>
}
