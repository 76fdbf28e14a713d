package com.liulishuo.lingoweb.cache;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.liulishuo.lingoweb.cache.scheduler.FetchConfigService;

/**
 * Bound to the process's ON_START and ON_STOP lifecycle events: each return to the foreground
 * fetches the package list again.
 */
class PreFetchManager$1$1$1 implements LifecycleObserver {
    private final Context context;

    PreFetchManager$1$1$1(Context context) {
        this.context = context;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        context.startService(new Intent(context, FetchConfigService.class));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
    }
}
