/*
 * Loader contract: prefetch takes a callback typed to the package list, prefetchResource takes a
 * package id and a URL, and each returns a Cancellable.
 */
package com.liulishuo.lingoweb.cache;

/**
 * prefetch api, used by {@link PreFetchCache}
 */
public interface PreFetchLoader {
    interface PrefetchCallback<T> {
    }

    interface Cancellable {
        void cancel();
    }

    Cancellable prefetch(PrefetchCallback<PreFetchConfig> callback);

    Cancellable prefetchResource(int packageId, String url, PrefetchCallback<?> callback);
}
