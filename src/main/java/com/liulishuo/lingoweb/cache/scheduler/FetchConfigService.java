/*
 * Started service that asks the PreFetchCache loader to fetch a new config for each non-null start
 * intent. A newer start cancels the request still in progress before it issues its own, and
 * onDestroy cancels any request that remains. As a result the service tracks at most one config
 * fetch at a time, always the latest.
 */
package com.liulishuo.lingoweb.cache.scheduler;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.liulishuo.lingoweb.cache.PreFetchCache;
import com.liulishuo.lingoweb.cache.PreFetchConfig;
import com.liulishuo.lingoweb.cache.PreFetchLoader;

/**
 * 配置更新服务
 */
public class FetchConfigService extends Service {

    private PreFetchLoader.Cancellable currentTask;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // ignore when intent is empty
            return Service.START_NOT_STICKY;
        }
        if (currentTask != null) {
            currentTask.cancel();
        }
        currentTask = PreFetchCache.getInstance().getPrefetcher()
                .prefetch(new PreFetchLoader.PrefetchCallback<PreFetchConfig>() {});
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
