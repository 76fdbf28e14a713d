/*
 * Builds progress keys by appending the count, so a count of 3 gives russell_progress_3.
 */
package com.liulishuo.russell.ui;

public final class ProgressKeys {

  public static final String getProgressKey(int count) {
    return buildProgressKey(count);
  }

  private static final String buildProgressKey(int count) {
    return "russell_progress_" + count;
  }
}
