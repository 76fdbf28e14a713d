/*
 * Builder step that turns a copied request into a JSON POST of body to owner.url. Headers and
 * other settings already on the builder are kept.
 */
package com.liulishuo.russell.okhttp3

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class RefreshRequestBuilder(private val owner: RussellRefreshTokenInterceptor, private val body: String) : Function1<Request.Builder, Request> {

    /**
     * Takes the builder as "it", so the step can be passed as a Request.Builder-to-Request
     * function.
     */
    override fun invoke(it: Request.Builder): Request {
        return it
            .url(owner.url)
            .method("POST",
                body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            .build()
    }

}
