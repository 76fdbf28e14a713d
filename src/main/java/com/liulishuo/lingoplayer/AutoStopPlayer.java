package com.liulishuo.lingoplayer;

import android.content.Context;
import android.media.AudioManager;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * A LingoPlayer that gives up audio focus once playback stops, ends or fails, and that reacts to
 * focus changes.
 */
public class AutoStopPlayer extends LingoPlayer {
  public AutoStopPlayer(Context context) {
    super(context);
    player.addListener(new EmptyPlayerListener() {
      // Playback states: 1 idle, 4 ended.
      @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Releases focus on idle only when playWhenReady is false, but on end whatever
        // playWhenReady is.
        if ((!playWhenReady && playbackState == 1) || playbackState == 4) {
          AutoStopPlayer.this.abandonAudioFocus();
        }
      }

      @Override public void onPlayerError(ExoPlaybackException error) {
        AutoStopPlayer.this.abandonAudioFocus();
      }
    });
  }

  @Override protected void handleAudioFocusChange(int focusChange) {
    // A permanent loss stops playback, while a transient loss only pauses so that a later gain can
    // resume. Any other focus value is ignored.
    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
      stop();
    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
      pause();
    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
      resume();
    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
      resume();
    }
  }
}
