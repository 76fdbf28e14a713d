/*
 * An immutable holder for a cached resource's MIME type, encoding, data stream and headers. Each
 * getter returns the stored value itself, so every caller of getData gets the same stream object.
 */
package com.liulishuo.lingoweb.cache;

import java.io.InputStream;
import java.util.Map;

/**
 * A resource served from a downloaded package, ready to become a WebResourceResponse.
 */
public class PreFetchResponse {
    private final String mimeType;
    private final String encoding;
    private final InputStream data;
    private final Map<String, String> headers;

    public PreFetchResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
        this.headers = headers;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public InputStream getData() {
        return data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
