/*
 * Receives a PlaybackStats record through onStats.
 */
package com.liulishuo.lingoplayer;

public interface StatsListener {

  void onStats(PlaybackStats stats);
}
