/*
 * Web view operations that WebLoader needs: reading and setting the user agent, inspecting
 * history, loading content and registering JavaScript interfaces.
 */
package com.liulishuo.lingoweb;

import java.util.List;

public interface WebViewDelegate {
    String getUserAgent();

    void setUserAgent(String userAgent);

    List<String> getHistoryList();

    boolean hasHistory();

    void loadUrl(String url);

    void loadData(String data, String mimeType, String encoding);

    void addJavascriptInterface(Object object, String name);

    void setJavaScriptEnabled(boolean enable);
}
