/*
 * Gives each Player.EventListener callback written here an empty body, so a subclass overrides
 * only the events it cares about and inherits a no-op for the rest. No body reads or stores
 * anything, so neither the arguments nor the order in which the player calls these methods has any
 * effect here.
 */
package com.liulishuo.lingoplayer;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class EmptyPlayerListener implements Player.EventListener {

  @Override
  public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

  }

  @Override
  public void onPositionDiscontinuity(int reason) {

  }

  @Override
  public void onLoadingChanged(boolean isLoading) {

  }

  @Override
  public void onSeekProcessed() {

  }

  @Override
  public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

  }

  @Override
  public void onTimelineChanged(Timeline timeline, Object manifest,
      int reason) {

  }

  @Override
  public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

  }

  @Override
  public void onRepeatModeChanged(int repeatMode) {

  }
}
