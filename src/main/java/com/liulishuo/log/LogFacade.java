/*
 * Static logging front end that routes every call through a swappable DelegateLogger. Until init
 * runs, the delegate's methods are empty, so log calls have no effect. init sets up the Thanos
 * SDK, then installs a delegate that joins class and method into a "Class.method" tag, formats the
 * message with its args and forwards it to the matching AppLogger level. init also returns a
 * handle that reports foreground and background transitions to the SDK.
 */
package com.liulishuo.log;

import android.content.Context;

import androidx.annotation.Nullable;

import com.liulishuo.thanossdk.api.ThanosApiKt;
import com.liulishuo.thanossdk.model.PagePerformanceStrategy;

import java.util.IllegalFormatException;

import okhttp3.OkHttpClient;

public class LogFacade {
    /**
     * Replaced by init; calls made before then reach the empty base methods.
     */
    private static DelegateLogger delegate = new DelegateLogger();

    public static void debug(String className, String method, String message, Object... args) {
        delegate.debug(className, method, message, args);
    }

    public static void error(String className, String method, Throwable throwable, String message, Object... args) {
        delegate.error(className, method, throwable, message, args);
    }

    public static void info(String className, String method, String message, Object... args) {
        delegate.info(className, method, message, args);
    }

    public static SwitchHandle init(Context context,
                                    String baseUrl,
                                    String appId,
                                    String appSecret,
                                    OkHttpClient.Builder builder,
                                    boolean debug) {
        // The SDK is initialized before the forwarding delegate is installed below.
        ThanosApiKt.getApiListener().initialize(context, baseUrl, appId, appSecret, null, builder, debug);

        ThanosApiKt.getApiListener().setPerformanceStrategy(PagePerformanceStrategy.ANNOTATION);

        delegate = new DelegateLogger() {
            @Override
            void debug(String className, String method, String message, Object... args) {
                // For example, className "Player", method "start", message "took %d ms" and args
                // {42} give tag "Player.start" and text "took 42 ms".
                AppLogger.debug(String.format("%s.%s", className, method), format(message, args));
            }

            @Override
            void error(String className, String method, Throwable throwable, String message, Object... args) {
                // throwable may be null; AppLogger.error then sends the message without a stack
                // trace.
                AppLogger.error(String.format("%s.%s", className, method), format(message, args), throwable);
            }

            @Override
            void info(String className, String method, String message, Object... args) {
                AppLogger.info(String.format("%s.%s", className, method), format(message, args));
            }

            @Override
            void warn(String className, String method, String message, Object... args) {
                AppLogger.warn(String.format("%s.%s", className, method), format(message, args));
            }

            @Override
            void verbose(String className, String method, String message, Object... args) {
                AppLogger.verbose(String.format("%s.%s", className, method), format(message, args));
            }
        };
        return new SwitchHandle() {
            @Override
            public void setEnabled(boolean enabled) {
                // true reports the application in foreground, false in background.
                if (enabled) {
                    ThanosApiKt.getApiListener().applicationInForeground();
                } else {
                    ThanosApiKt.getApiListener().applicationInBackground();
                }
            }
        };
    }

    public static void setUser(Context context, @Nullable Long userId) {
        // userId may be null and is passed through unchanged.
        ThanosApiKt.getApiListener().attachUser(context, userId);
    }

    public static void warn(String className, String method, String message, Object... args) {
        delegate.warn(className, method, message, args);
    }

    public static void verbose(String className, String method, String message, Object... args) {
        delegate.verbose(className, method, message, args);
    }

    public interface SwitchHandle {
        void setEnabled(boolean enabled);
    }

    /**
     * Base methods do nothing and serve as the pre-init logger.
     */
    private static class DelegateLogger {
        void verbose(String className, String method, String message, Object... args) {

        }

        void warn(String className, String method, String message, Object... args) {

        }

        void debug(String className, String method, String message, Object... args) {

        }

        void error(String className, String method, Throwable throwable, String message, Object... args) {

        }

        void info(String className, String method, String message, Object... args) {

        }
    }

    private static String format(String message, Object... args) {
        try {
            // With no args the message is returned unformatted, so a literal '%' is kept as is, as
            // in "100% done".
            return args.length > 0 ? String.format(message, args) : message;
        } catch (IllegalFormatException e) {
            e.printStackTrace();
            return message;
        }
    }
}
