/*
 * Holds statistics for one playback: time to first buffer, rebuffer and seek counts, play time,
 * dropped frames and any error, as handed to StatsListener.onStats. The constructor sets every
 * field, no method changes them, and toString is the only reader.
 */
package com.liulishuo.lingoplayer;

import android.net.Uri;

public class PlaybackStats {

  private long firstBufferMs = -1;
  private int reBufferingCount = 0;
  private String error;
  private Uri uri;
  private int seekCount = 0;
  private long playDurationMs = 0;
  /** 一次播放期间，视频播放 的过程中掉帧的次数 */
  private int droppedFrameCount = 0;

  public PlaybackStats(long firstBufferMs, int reBufferingCount, String error, Uri uri,
      int seekCount, long playDurationMs, int droppedFrameCount) {
    this.firstBufferMs = firstBufferMs;
    this.reBufferingCount = reBufferingCount;
    this.error = error;
    this.uri = uri;
    this.seekCount = seekCount;
    this.playDurationMs = playDurationMs;
    this.droppedFrameCount = droppedFrameCount;
  }

  @Override
  public String toString() {
    // The rebuffer count is printed under the key reBuffingCount, so anything parsing this text
    // must match that spelling.
    return "Stats{" +
        "firstBufferMs=" + firstBufferMs +
        ", reBuffingCount=" + reBufferingCount +
        ", error='" + error + '\'' +
        ", uri=" + uri +
        ", seekCount=" + seekCount +
        ", playDurationMs=" + playDurationMs +
        ", droppedFrameCount=" + droppedFrameCount +
        '}';
  }
}
