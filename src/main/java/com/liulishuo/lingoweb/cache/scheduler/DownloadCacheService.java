/*
 * Android started service that runs prefetch downloads for a PreFetchConfig passed in the start
 * intent. Each start first cancels the downloads already started and interrupts the previous
 * dispatch thread. If the intent carries a config, it then starts a new dispatch thread running a
 * DownloadCacheTask. Each download that task starts is reported through onDownloadCreated and
 * added to pendingTasks, so the next start can cancel it. cancelDownloads and addTask both lock on
 * the service, so the worker thread adding tasks and the main thread cancelling them never touch
 * the list at the same time.
 */
package com.liulishuo.lingoweb.cache.scheduler;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.liulishuo.lingoweb.cache.PreFetchConfig;
import com.liulishuo.lingoweb.cache.PreFetchLoader;
import com.liulishuo.lingoweb.LingoLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载服务
 */
public class DownloadCacheService extends Service {

    private Thread downloadThread;
    private List<PreFetchLoader.Cancellable> pendingTasks = new ArrayList<>();

    private synchronized void cancelDownloads() {
        LingoLog.debug("DownloadCacheService cancel download");
        // Takes a snapshot and empties the list before any cancel runs, so the loop works over the
        // copy rather than the shared list.
        final PreFetchLoader.Cancellable[] tasks = pendingTasks.toArray(new PreFetchLoader.Cancellable[0]);
        pendingTasks.clear();
        for (PreFetchLoader.Cancellable task : tasks) {
            task.cancel();
        }
        if (downloadThread != null) {
            // Interrupting only stops the thread between packages, because processPackages checks
            // the flag once per package; downloads already started are stopped by the cancel calls
            // above.
            downloadThread.interrupt();
            downloadThread = null;
        }
    }

    private synchronized void addTask(PreFetchLoader.Cancellable task) {
        pendingTasks.add(task);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        //if return START_STICKY then onStartCommand will be called when service restart
        if (intent == null) {
            // ignore when intent is empty
            return Service.START_NOT_STICKY;
        }
        // 取消未完成的任务
        cancelDownloads();
        PreFetchConfig config = (PreFetchConfig) intent.getSerializableExtra("PreFetchConfig");
        LingoLog.debug("DownloadCacheService onStartCommand");
        if (config != null) {
            downloadThread = new Thread(new DownloadCacheTask(config) {
                @Override
                protected void onDownloadCreated(PreFetchLoader.Cancellable task) {
                    // Runs on the dispatch thread, so it goes through the synchronized addTask
                    // rather than touching pendingTasks directly.
                    addTask(task);
                }
            }, "DownloadCacheDispatchThread");
            downloadThread.start();
        }
        // If the process is killed, the service is not restarted with a null intent.
        return Service.START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
