package rx.error.handler.core;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;

/**
 * Stand-in for the maker's small RxJava error-handler library (not served anywhere): sorts out the
 * errors that RxJava could not deliver, which are mostly noise from streams already disposed.
 */
public final class RxErrorHandler {
    private RxErrorHandler() {
    }

    /**
     * Installs a global handler that drops the ignorable errors and hands the others to the
     * thread's uncaught-exception handler, as RxJava does by default.
     */
    public static void init() {
        RxJavaPlugins.setErrorHandler(error -> {
            Throwable cause = unwrap(error);
            if (cause != null) {
                Thread thread = Thread.currentThread();
                Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
                if (handler != null) {
                    handler.uncaughtException(thread, cause);
                }
            }
        });
    }

    /**
     * The error inside RxJava's undeliverable wrapper (the first one of a composite), or null
     * when it needs no attention: network and interruption errors of streams already disposed.
     */
    public static Throwable unwrap(Throwable error) {
        Throwable cause = error;
        if (cause instanceof UndeliverableException && cause.getCause() != null) {
            cause = cause.getCause();
        }
        if (cause instanceof CompositeException && !((CompositeException) cause).getExceptions().isEmpty()) {
            cause = ((CompositeException) cause).getExceptions().get(0);
        }
        if (cause instanceof IOException || cause instanceof InterruptedException) {
            return null;
        }
        return cause;
    }
}
