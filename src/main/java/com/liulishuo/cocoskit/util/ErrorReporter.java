/*
 * Reports a throwable under a tag, along with a message.
 */
package com.liulishuo.cocoskit.util;

public interface ErrorReporter {
    void report(String tag, Throwable th, String message);
}
