/*
 * Pairs a response body stream with its HTTP status code as given; this holder never reads or
 * closes the stream.
 */
package com.liulishuo.lingoweb;

import java.io.InputStream;

public class HttpResponse {
    private InputStream stream;
    private int statusCode;

    public HttpResponse(InputStream stream, int statusCode) {
        this.stream = stream;
        this.statusCode = statusCode;
    }

    public InputStream getStream() {
        return stream;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
