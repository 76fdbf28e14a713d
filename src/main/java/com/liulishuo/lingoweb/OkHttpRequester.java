/*
 * Performs a blocking GET through OkHttp and returns the open body stream with its status code,
 * without following redirects.
 */
package com.liulishuo.lingoweb;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpRequester implements HttpFetcher {
    private OkHttpClient.Builder clientBuilder;

    public OkHttpRequester(OkHttpClient.Builder builder) {
        this.clientBuilder = builder;
    }

    @Override
    public HttpResponse fetchUrl(String uri, Map<String, String> requestHeaders) throws Exception {
        // A client is built from the shared builder on each call with redirects off, so a 3xx
        // reaches the caller with its own status.
        OkHttpClient client = clientBuilder
                .followRedirects(false)
                .build();
        Headers.Builder headerBuilder = new Headers.Builder();
        // A null header map sends the request with no added headers.
        if (requestHeaders != null) {
            for (String key : requestHeaders.keySet()) {
                headerBuilder.add(key, requestHeaders.get(key));
            }
        }
        Request request = new Request.Builder()
                .url(uri)
                .headers(headerBuilder
                        .build())
                .get()
                .build();

        Call call = client.newCall(request);

        Response response = call.execute();
        // The body stream is handed on unread; the caller must read and close it so OkHttp can
        // release the connection.
        return new HttpResponse(response.body().byteStream(), response.code());
    }
}
