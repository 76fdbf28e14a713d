package com.liulishuo.lingoweb.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Joins the web resource cache: the cache keeps its loader and the packages saved before, and
 * each time the app comes to the foreground the package list is fetched again
 * ({@link com.liulishuo.lingoweb.cache.scheduler.FetchConfigService}), whose packages are then
 * downloaded ({@link com.liulishuo.lingoweb.cache.scheduler.DownloadCacheService}) for
 * {@link ResourceInterceptor} to serve.
 */
public class PreFetchManager {
    private static boolean observing;

    public static synchronized void init(@NonNull Context context, @NonNull PreFetchLoader loader) {
        PreFetchCache.getInstance().init(context, loader);
        if (observing) {
            return;
        }
        observing = true;
        final Context app = context.getApplicationContext();
        // The process lifecycle is observed on the main thread.
        new Handler(Looper.getMainLooper()).post(() ->
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new PreFetchManager$1$1$1(app)));
    }
}
