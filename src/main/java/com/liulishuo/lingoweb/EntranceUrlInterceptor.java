/*
 * Prefetches an entrance URL on a background thread while the web view loads a tiny placeholder
 * page whose script redirects to that URL. When the real request comes, acquireInputStream sets
 * the abort flag, joins the fetch thread and hands over a CachedInputStream. That stream replays
 * the bytes already read and then continues with the rest of the open response. A delayed
 * main-thread retry, set up in startFetch, acts as a fallback; acquiring the stream cancels it.
 * startFetch must come before acquireInputStream, and each prefetched stream is handed out at most
 * once.
 */
package com.liulishuo.lingoweb;

import android.os.Handler;
import android.os.Looper;

import com.liulishuo.lingoweb.utils.IoUtils;

import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EntranceUrlInterceptor {

    /**
     * Non-null from startFetch until acquireInputStream claims the result; while it is null,
     * acquireInputStream returns null.
     */
    private Thread fetchThread;
    /**
     * Set by acquireInputStream so the read loop stops after its current chunk; the unread
     * remainder stays in the response stream.
     */
    private final AtomicBoolean abortFlag = new AtomicBoolean(false);

    /**
     * Written by the fetch thread and read only after join(), which makes the write visible to the
     * caller's thread.
     */
    private CachedInputStream interceptedStream = null;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The marker comment in the head is what isDispatchUrl looks for; %s receives an already
     * quoted JavaScript string literal.
     */
    private String dispatchTemplate = "<html lang=\"en\"><head><!--LLS URL DISPATCH:)-->" +
            "    <script>" +
            "        window.location.replace(%s)" +
            "    </script>" +
            "</head></html>";

    interface Fetcher {
        HttpResponse fetch(String url) throws Exception;
    }

    interface RetryListener {
        void onRetry();
    }

    private Fetcher fetcher;
    private String url;

    public EntranceUrlInterceptor(Fetcher fetcher) {
        this.fetcher = fetcher;
    }

    public InputStream acquireInputStream(String url) {
        // No stream is returned when no fetch was started or already claimed, or when the request
        // is for the placeholder page itself.
        if (fetchThread == null || isDispatchUrl(url)) {
            return null;
        }

        // The real request has arrived, so the pending fallback retry is removed before it can
        // load the URL a second time.
        handler.removeCallbacksAndMessages(null);
        abortFlag.set(true);
        try {
            // Blocks until the thread finishes or stops at the next chunk boundary. The result is
            // null if the fetch failed or the status was not 200.
            fetchThread.join();
            fetchThread = null;

            // exchange InputStream
            CachedInputStream result = interceptedStream;
            interceptedStream = null;
            return result;
        } catch (InterruptedException e) {
            LingoLog.error("EntranceUrlInterceptor acquireInputStream is interrupted", e);
        }
        return null;
    }

    public String buildDispatchHtml(String url) {
        // Escaped the same way as DefaultConverterFactory.StringConverter, so quotes or line
        // separators in the URL still give a valid JavaScript string literal.
        String quoted = JSONObject.quote(url)
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
        return String.format(dispatchTemplate, quoted);
    }

    public boolean isDispatchUrl(String url) {
        // Works on any string containing the marker, such as the loaded placeholder data or a
        // history entry.
        return url.contains("<!--LLS URL DISPATCH:)-->");
    }

    public void startFetch(String url, long delayMs, RetryListener retryListener) {
        LingoLog.debug("EntranceUrlInterceptor start url " + url);
        this.url = url;
        // Fallback that runs on the main thread after delayMs unless acquireInputStream removes it
        // first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                retryListener.onRetry();
            }
        }, delayMs);

        fetchThread = new Thread() {
            @Override
            public void run() {
                ByteArrayOutputStream byteArrayOutputStream = null;
                BufferedInputStream inputStream = null;
                try {
                    HttpResponse response = fetcher.fetch(url);
                    // Only a 200 response is buffered; any other status falls through and leaves
                    // interceptedStream null.
                    if (response.getStatusCode() == 200) {
                        LingoLog.debug("EntranceUrlInterceptor fetch url is success");

                        inputStream = new BufferedInputStream(response.getStream());
                        byteArrayOutputStream = null;
                        byte[] buf = new byte[8192];
                        // Each chunk is stored before the flag is checked, so no bytes already
                        // read are lost. For example, if the flag is set during the first
                        // 8192-byte chunk, the cache keeps those bytes and the rest is read later
                        // through the returned stream.
                        int read = inputStream.read(buf);
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        while (read != -1) {
                            byteArrayOutputStream.write(buf, 0, read);
                            if (abortFlag.get()) {
                                LingoLog.debug("EntranceUrlInterceptor break url fetcher");
                                break;
                            }
                            read = inputStream.read(buf);
                        }
                        LingoLog.debug("EntranceUrlInterceptor fetch url complete");
                        // The response stream is left open; it now belongs to the
                        // CachedInputStream and to whoever acquires it.
                        interceptedStream = new CachedInputStream(byteArrayOutputStream, inputStream);
                        return;
                    }
                } catch (Exception e) {
                    LingoLog.error("EntranceUrlInterceptor fetch url error", e);
                    // On failure both streams are closed and nothing is offered to
                    // acquireInputStream.
                    IoUtils.close(inputStream);
                    IoUtils.close(byteArrayOutputStream);
                }

                interceptedStream = null;
            }
        };

        fetchThread.start();
    }
}
