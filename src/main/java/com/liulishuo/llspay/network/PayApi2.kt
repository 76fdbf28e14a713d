/*
 * Sends one HTTP request described by Params and passes the callback either the failure or a value
 * of type B.
 */
package com.liulishuo.llspay.network

import android.content.Context
import com.liulishuo.llspay.internal.Either

interface PayApi2 {
    /**
     * responseClass names the type the response should be decoded into; body is the payload to
     * encode.
     */
    data class Params<A, B>(
        val method: String,
        val url: String,
        val query: Map<String, String>,
        val body: A,
        val responseClass: Class<B>)

    fun <A, B> execute(params: Params<A, B>, context: Context, callback: (Either<Throwable, B>) -> Unit): () -> Unit
}
