package com.liulishuo.russell.ui.log;

import android.util.Log;

/**
 * Debug output goes to logcat only while enabled is true; it is false by default.
 */
public class Logger {
    public static boolean enabled;
    /** Debug output, from an instance (the ui package's log). */
    public void d(String msg) {
        log(msg);
    }

    public static void log(String msg) {
        if (enabled) {
            Log.d("LLS.Russell.LogUtil", msg);
        }
    }
}
