package com.liulishuo.log;

import android.util.Log;

import com.liulishuo.thanossdk.api.ThanosApiKt;

/**
 * Every level forwards to the Thanos listener with the same trailing 0, null, null arguments. Each
 * report method writes its own ClientLog level: page 1 (verbose), custom 2 (debug), request 3
 * (info), resource 4 (warn), network 5 (error).
 */
public final class AppLogger {

    public static void debug(String tag, String message) {
        ThanosApiKt.getApiListener().reportCustomEvent(tag, message, 0, null, null);
    }

    public static void error(String tag, String message, Throwable error) {
        if (error == null) {
            ThanosApiKt.getApiListener().reportNetworkEvent(tag, message, 0, null, null);
        } else {
            // Message, throwable and its full stack trace are joined by newlines into one message.
            ThanosApiKt.getApiListener().reportNetworkEvent(tag, message + "\n" + error + "\n" + Log.getStackTraceString(error), 0, null, null);
        }
    }

    public static void info(String tag, String message) {
        ThanosApiKt.getApiListener().reportRequestEvent(tag, message, 0, null, null);
    }

    public static void warn(String tag, String message) {
        ThanosApiKt.getApiListener().reportResourceEvent(tag, message, 0, null, null);
    }

    public static void verbose(String tag, String message) {
        ThanosApiKt.getApiListener().reportPageEvent(tag, message, 0, null, null);
    }
}
