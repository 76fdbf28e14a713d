/*
 * Static logging facade that forwards each message to a replaceable LogSink, by default a Logcat
 * writer under one tag; setting the sink to null silences all logging.
 */
package com.liulishuo.lingoweb;

import android.util.Log;

public class LingoLog {

    /**
     * log copies this field to a local before its null check, so a concurrent setLogger(null)
     * cannot cause a NullPointerException between the check and the call.
     */
    private static LogSink logger = new LogcatLogger();

    public interface LogSink {
        void log(int priority, String msg, Throwable throwable);
    }

    public static class LogcatLogger implements LogSink {

        @Override
        public void log(int priority, String msg, Throwable throwable) {
            // Unknown priority values fall back to DEBUG so that Log.println always gets a
            // standard level.
            switch (priority) {
                case Log.VERBOSE:
                case Log.DEBUG:
                case Log.INFO:
                case Log.WARN:
                case Log.ERROR:
                    // valid priority, keep it
                    break;
                default:
                    priority = Log.DEBUG;
                    break;
            }
            if (throwable != null) {
                msg = msg + "\n" + Log.getStackTraceString(throwable);
            }
            // Each line is printed separately, in pieces of at most 4000 chars. A 9000-char line
            // prints as 4000, 4000 and 1000, and the loop's i++ then skips the newline. An empty
            // message prints nothing.
            int length = msg.length();
            // log line by line, splitting lines longer than 4000 chars
            for (int i = 0; i < length; i++) {
                int newline = msg.indexOf('\n', i);
                newline = (newline != -1) ? newline : length;
                do {
                    int end = Math.min(newline, i + 4000);
                    Log.println(priority, "LingoWeb", msg.substring(i, end));
                    i = end;
                } while (i < newline);
            }
        }
    }

    public static void debug(String msg) {
        log(Log.DEBUG, msg, null);
    }

    public static void error(String msg, Throwable throwable) {
        log(Log.ERROR, msg, throwable);
    }

    public static void log(int priority, String msg, Throwable throwable) {
        LogSink sink = logger;
        if (sink != null) {
            sink.log(priority, msg, throwable);
        }
    }

    public static synchronized void setLogger(LogSink newLogger) {
        logger = newLogger;
    }
}
