/*
 * Carries out web-view commands and script evaluation on one Android WebView. URL and data loads
 * also go to the SensorsData tracking helper after the WebView call. On older platforms, script
 * evaluation goes through loadUrl, so it is tracked too.
 */
package com.liulishuo.lingoweb;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class WebViewAdapter implements WebViewDelegate, JsBridge.Evaluator {
    private WebView webView;

    public WebViewAdapter(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void evaluate(String script) {
        // From KitKat on, the script runs through evaluateJavascript and its result is discarded.
        // Before that, it is wrapped as a self-calling function in a javascript: URL, so "a()"
        // becomes "javascript:(function(){a()}())".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, null);
        } else {
            String url = String.format("javascript:(function(){%s}())", script);
            loadUrl(url);
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        webView.loadData(data, mimeType, encoding);
        SensorsDataAutoTrackHelper.loadData2(webView, data, mimeType, encoding);
    }

    @Override
    public boolean hasHistory() {
        // True when the WebView has an earlier page to go back to.
        return webView.canGoBack();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

    @Override
    public void setJavaScriptEnabled(boolean enabled) {
        webView.getSettings().setJavaScriptEnabled(enabled);
    }

    @Override
    public void setUserAgent(String value) {
        webView.getSettings().setUserAgentString(value);
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public String getUserAgent() {
        return webView.getSettings().getUserAgentString();
    }

    @Override
    public List<String> getHistoryList() {
        // Collects the URLs before the current entry, oldest first. At index 2 it returns entries
        // 0 and 1; on the first page it returns an empty list.
        WebBackForwardList list = webView.copyBackForwardList();
        List<String> historyList = new ArrayList<>();
        for (int i = 0; i <list.getCurrentIndex(); i++) {
            WebHistoryItem item = list.getItemAtIndex(i);
            historyList.add(item.getUrl());
        }
        return historyList;
    }
}
