/*
 * Retrofit interface in which every method takes its target through @Url and returns the raw
 * Response, so the caller can read the status code and the error body itself.
 */
package com.liulishuo.supra.game.bridge.net

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

@JvmSuppressWildcards
interface NetService {
    @GET
    suspend fun get(
        @Url url: String,
        @QueryMap params: Map<String, Any>
    ): Response<Any>

    @POST
    suspend fun post(@Url url: String, @Body param: Any?): Response<Any>

    @PUT
    suspend fun put(@Url url: String, @Body param: Any?): Response<Any>

    @HTTP(method = "DELETE", hasBody = true)
    suspend fun delete(@Url path: String, @Body param: Any?): Response<Any>

    @PATCH
    suspend fun patch(@Url url: String, @Body param: Any?): Response<Any>
}
