package com.liulishuo.log;

import android.util.Log;

import com.liulishuo.thanossdk.api.ThanosApiKt;

/**
 * Every level forwards to the Thanos listener with the same trailing 0, null, null arguments.
 */
public final class AppLogger {

    public static void debug(String tag, String message) {
        ThanosApiKt.getApiListener().debug(tag, message, 0, null, null);
    }

    public static void error(String tag, String message, Throwable error) {
        if (error == null) {
            ThanosApiKt.getApiListener().error(tag, message, 0, null, null);
        } else {
            // Message, throwable and its full stack trace are joined by newlines into one message.
            ThanosApiKt.getApiListener().error(tag, message + "\n" + error + "\n" + Log.getStackTraceString(error), 0, null, null);
        }
    }

    public static void info(String tag, String message) {
        ThanosApiKt.getApiListener().info(tag, message, 0, null, null);
    }

    public static void warn(String tag, String message) {
        ThanosApiKt.getApiListener().warn(tag, message, 0, null, null);
    }

    public static void verbose(String tag, String message) {
        ThanosApiKt.getApiListener().verbose(tag, message, 0, null, null);
    }
}
