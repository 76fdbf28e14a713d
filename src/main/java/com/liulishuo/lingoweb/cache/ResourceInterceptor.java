/*
 * Answers WebView resource requests from local sources. The host's entrance interceptor, if there
 * is one, is asked first, and its stream is served as UTF-8 HTML. Otherwise GET requests are
 * looked up in the shared prefetch cache, and each GET lookup records 1 or 0 for its URL in
 * statusMap. A null result lets the WebView load the resource normally.
 */
package com.liulishuo.lingoweb.cache;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.liulishuo.lingoweb.EntranceUrlInterceptor;
import com.liulishuo.lingoweb.LingoLog;
import com.liulishuo.lingoweb.WebLoader;

import java.io.InputStream;

public class ResourceInterceptor extends AbstractUrlStatusCache {
    private WebLoader host;

    public ResourceInterceptor(@NonNull WebLoader host) {
        super();
        this.host = host;
    }

    /**
     * Needs API 21, the level at which WebResourceRequest and setResponseHeaders on
     * WebResourceResponse appear.
     */
    @RequiresApi(api = 21)
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        // try to handle entrance url
        Uri uri = request.getUrl();
        String url = request.getUrl().toString();
        LingoLog.debug("try to interceptRequest " + url);
        EntranceUrlInterceptor entranceUrlInterceptor = host.getInterceptor();
        if (entranceUrlInterceptor != null) {
            InputStream entranceStream = entranceUrlInterceptor.acquireInputStream(url);
            if (entranceStream != null) {
                LingoLog.debug(String.format("EntranceUrlInterceptor %s assets success", url));
                return new WebResourceResponse("text/html", "utf-8", entranceStream);
            }
        }
        // handle resource files
        if ("GET".equals(request.getMethod())) {
            boolean success = false;
            try {
                PreFetchCache cache = PreFetchCache.getInstance();
                PreFetchResponse response = cache.getPrefetchResponse(uri);
                if (response != null) {
                    LingoLog.debug(String.format("load %s assets success", url));
                    success = true;
                    WebResourceResponse offlineResponse = new WebResourceResponse(
                            response.getMimeType(),
                            response.getEncoding(),
                            response.getData()
                    );
                    offlineResponse.setResponseHeaders(response.getHeaders());
                    return offlineResponse;
                }
            } finally {
                // This runs in finally, so a lookup that throws still records 0 for its URL; a
                // later request for the same URL overwrites the value.
                statusMap.put(request.getUrl().toString(), success ? 1 : 0);
            }
        }

        return null;
    }
}
