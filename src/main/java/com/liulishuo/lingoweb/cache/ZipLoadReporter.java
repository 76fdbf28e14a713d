/*
 * Logs the outcome of each zip lookup and passes each failure, with its stack trace as text, to
 * every registered listener.
 */
package com.liulishuo.lingoweb.cache;

import android.util.Log;

import com.liulishuo.lingoweb.LingoLog;

import java.util.concurrent.CopyOnWriteArraySet;

public class ZipLoadReporter {

    /**
     * A copy-on-write set, so it can be iterated while listeners are added or removed, and each
     * listener is held only once.
     */
    private final CopyOnWriteArraySet<ZipLoadListener> zipLoadListeners =
            new CopyOnWriteArraySet<>();

    private String getErrorString(Exception e) {
        // "unknown" is kept only for a null exception; otherwise the text is the message followed
        // by the stack trace.
        String errorMsg = "unknown";
        if (e != null) {
            errorMsg = e.getMessage() + Log.getStackTraceString(e);
        }
        return errorMsg;
    }

    public void reportError(String requestUrl, Exception e) {
        LingoLog.error(
                String.format(
                        "getResourceFromZipError url = %s",
                        requestUrl), e);
        for (ZipLoadListener zipLoadListener : zipLoadListeners) {
            zipLoadListener.onLoadError(requestUrl, getErrorString(e));
        }
    }

    public void reportSuccess(String url, long timeCost) {
        LingoLog.debug(
                String.format(
                        "getResourceFromZipSuccess url = %s duration = %d",
                        url,
                        timeCost));
    }
}
