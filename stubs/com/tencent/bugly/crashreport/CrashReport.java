// Stand-in for Tencent Bugly (com.tencent.bugly:crashreport), a crash-reporting service that uploads to
// its vendor server and has a native part: neither can run here. The served 4.0.4 jar has other
// internals than the ones the app reaches by reflection, so this plain stand-in keeps the called
// members only.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static volatile boolean initialized;
    private static volatile String userId = "";

    public static class UserStrategy {
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
            return this;
        }

        public boolean isUploadProcess() {
            return uploadProcess;
        }
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        initialized = true;
        // Crashes are reported first, then handed on to the handler set before.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            postCatchedException(throwable, thread);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    public static void postCatchedException(Throwable throwable) {
        postCatchedException(throwable, Thread.currentThread());
    }

    public static void postCatchedException(Throwable throwable, Thread thread) {
        if (initialized && throwable != null) {
            Log.w("CrashReport", "caught exception on " + thread.getName() + " (user " + userId + ")", throwable);
        }
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }
}
