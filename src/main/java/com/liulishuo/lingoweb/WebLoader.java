/*
 * Drives page loading for a WebViewDelegate. On API 21 and above, loadUrlWithTimeout starts a
 * background prefetch of the URL with the current user agent and loads a placeholder page that
 * redirects there; callers can take the prefetched bytes through
 * getInterceptor().acquireInputStream. If that has not happened within the timeout, the URL is
 * loaded directly. It also registers bridges on the web view and treats a history that holds only
 * the placeholder page as having nothing to go back to.
 */
package com.liulishuo.lingoweb;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.liulishuo.lingoweb.utils.UserAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public class WebLoader {
    private EntranceUrlInterceptor entranceInterceptor;
    private WebViewDelegate webView;
    private String userAgent;
    private Function1<String, String> urlTransform;
    private String lastUrl;

    public interface TimeoutCallback {
        void onRetry();
    }

    public WebLoader(@NonNull WebViewDelegate webView, @NonNull final HttpFetcher fetcher) {
        this.webView = webView;
        // Read by the prefetch header at fetch time, so a later setUserAgentSuffix also changes
        // what prefetches send.
        userAgent = webView.getUserAgent();
        entranceInterceptor = new EntranceUrlInterceptor(new EntranceUrlInterceptor.Fetcher() {
            @Override
            public HttpResponse fetch(String url) throws Exception {
                Map<String, String> header = new HashMap<>();
                // Uses the current userAgent field, so after setUserAgentSuffix the prefetch and
                // the web view send the same value.
                header.put("User-Agent", userAgent);
                return fetcher.fetchUrl(url, header);
            }
        });
    }

    /**
     * Registered under the same JavaScript name as attachJsBridge; the bard is also added as a
     * lifecycle observer when a lifecycle is given.
     */
    public void attachBard(@NonNull Bard bard, @Nullable Lifecycle lifecycle) {
        webView.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(bard, "AndroidApi");
        if (lifecycle != null) {
            lifecycle.addObserver(bard);
        }
    }

    public void attachJsBridge(@NonNull JsBridge bridge) {
        webView.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(bridge, "AndroidApi");
    }

    public boolean hasNavigableHistory() {
        if (webView.hasHistory()) {
            List<String> historyList = webView.getHistoryList();
            StringBuilder builder = new StringBuilder();
            for (String s : historyList) {
                builder.append(s);
                builder.append('\n');
            }
            LingoLog.debug(String.format("historyList size = %d content = %s", historyList.size(), builder.toString()));
            // Returns false when the only entry is the placeholder page. For example, one entry
            // holding the dispatch marker gives false, one plain URL gives true, and two entries
            // give true.
            return historyList.size() != 1 || !entranceInterceptor.isDispatchUrl(historyList.get(0));
        }

        return false;
    }

    public EntranceUrlInterceptor getInterceptor() {
        return entranceInterceptor;
    }

    public void loadUrl(String url) {
        // Uses a 1000 ms fallback timeout and no retry callback.
        loadUrlWithTimeout(url, 1000L, null);
    }

    public void loadUrlWithTimeout(String url, long milliseconds, TimeoutCallback callback) {
        if (urlTransform != null) {
            url = urlTransform.invoke(url);
        }

        // Below API 21 the prefetch and placeholder page are skipped and the URL is loaded
        // directly.
        if (Build.VERSION.SDK_INT >= 21) {
            final String finalUrl = lastUrl = url;

            entranceInterceptor.startFetch(url, milliseconds, new EntranceUrlInterceptor.RetryListener() {
                @Override
                public void onRetry() {
                    LingoLog.debug("LingoWeb start timeout retry loadUrl");
                    webView.loadUrl(finalUrl);
                    if (callback != null) {
                        callback.onRetry();
                    }
                }
            });
            LingoLog.debug("LingoWeb start dispatch");
            // The placeholder's script then navigates to url, and that request can be served from
            // the prefetch.
            webView.loadData(entranceInterceptor.buildDispatchHtml(url), "text/html", "utf-8");
        } else {
            webView.loadUrl(url);
        }
    }

    public void setUserAgentSuffix(@NonNull String agent, @NonNull String space, @NonNull String appName) {
        String suffix = UserAgent.build(appName, agent, space);
        // Built from the web view's current user agent and stored in the field used by the
        // prefetch header.
        userAgent = String.format("%s %s", webView.getUserAgent(), suffix);
        webView.setUserAgent(userAgent);

        LingoLog.debug(String.format("jsbridge attach webview userAgent = %s", userAgent));
    }
}
