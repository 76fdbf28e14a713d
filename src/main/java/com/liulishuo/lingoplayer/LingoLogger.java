package com.liulishuo.lingoplayer;

import android.util.Log;

public class LingoLogger {
  /**
   * Output goes to logcat by default. log() drops every message when logger is null.
   */
  private static LogSink logger = new LogcatLogSink();
  public static void info(String tag, String msg) {
    log(Log.INFO, tag, msg, null);
  }

  public static void error(String tag, String msg, Throwable t) {
    log(Log.ERROR, tag, msg, t);
  }

  public static void debug(String tag, String msg) {
    log(Log.DEBUG, tag, msg, null);
  }

  public static void log(int priority, String tag, String msg, Throwable t) {
    if (logger != null) {
      logger.log(priority, tag, msg, t);
    }
  }

  public interface LogSink {
    void log(int priority, String tag, String msg, Throwable t);
  }

  public static class LogcatLogSink implements LogSink {
    private static final int LOG_CHUNK_SIZE = 4000;

    @Override
    public void log(int priority, String tag, String msg, Throwable t) {
      // Priorities outside VERBOSE to ERROR, such as ASSERT, are logged as DEBUG.
      if (priority < Log.VERBOSE || priority > Log.ERROR) {
        priority = Log.DEBUG;
      }
      if (t != null) {
        msg += "\n" + Log.getStackTraceString(t);
      }
      // Tags get a prefix; for example, "Analytics" becomes "LingoPlayer_Analytics".
      tag = tag == null ? "LingoPlayer" : "LingoPlayer_" + tag;
      int i = 0;
      int msgLength = msg.length();
      // Log line by line, splitting long lines into chunks logcat can hold.
      while (i < msgLength) {
        int newline = msg.indexOf('\n', i);

        newline = newline != -1 ? newline : msgLength;
        do {
          // A line of 9000 chars prints as chunks of 4000, 4000 and 1000.
          int end = Math.min(newline, i + LOG_CHUNK_SIZE);
          Log.println(priority, tag, msg.substring(i, end));
          i = end;
        } while (i < newline);

        // Steps past the newline character. The do loop runs at least once, so an empty line still
        // gets one empty call, while an empty msg logs nothing.
        i++;
      }
    }
  }
}
