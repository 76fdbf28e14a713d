package com.liulishuo.russell.okhttp3

import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

private class RefreshRequestBuilder(private val owner: RussellRefreshTokenInterceptor, private val body: String) : Function1<Request.Builder, Request> {

    /**
     * Keeps what the builder already holds, replaces the URL, and sends body as a UTF-8 JSON POST.
     */
    override fun invoke(it: Request.Builder): Request {
        return it
            .url(owner.url)
            .method("POST",
                RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    body))
            .build()
    }

}
