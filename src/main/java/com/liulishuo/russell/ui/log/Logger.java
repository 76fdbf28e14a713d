package com.liulishuo.russell.ui.log;

import android.util.Log;

/**
 * Debug output goes to logcat only while enabled is true; it is false by default.
 */
public class Logger {
    public static boolean enabled;
    public static void log(String msg) {
        if (enabled) {
            Log.d("LLS.Russell.LogUtil", msg);
        }
    }
}
