/*
 * Wraps one ExoPlayer built with LingoRenderersFactory. play turns a uri into a media source from
 * LingoMediaSourceFactory, tags the event logger with that uri, takes audio focus and starts
 * playback. The logger is attached as an analytics listener and passes each finished session to
 * whatever StatsListener is set at that moment. pause and stop only change playback, while release
 * also gives the focus back and frees the player. Focus changes are routed to
 * handleAudioFocusChange for subclasses to handle.
 */
package com.liulishuo.lingoplayer;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.Util;

/**
 * Plays one uri at a time (see {@link LingoMediaSourceFactory} for the uris it takes) while it
 * holds the audio focus, and logs each playback session.
 */
public class LingoPlayer {
  protected final SimpleExoPlayer player;
  private final Context context;
  private final AudioManager audioManager;
  private final LingoMediaSourceFactory mediaSourceFactory;
  private final PlayerEventLogger eventLogger;
  private final AudioManager.OnAudioFocusChangeListener focusChangeListener =
      new AudioManager.OnAudioFocusChangeListener() {
        @Override public void onAudioFocusChange(int focusChange) {
          handleAudioFocusChange(focusChange);
        }
      };
  private StatsListener statsListener;
  private Uri currentUri;

  public LingoPlayer(Context context) {
    // Only the application context is kept, so the player holds no activity.
    this.context = context.getApplicationContext();
    audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    player = new SimpleExoPlayer.Builder(this.context, new LingoRenderersFactory(this.context, null)).build();
    mediaSourceFactory = new LingoMediaSourceFactory()
        .setUserAgent(Util.getUserAgent(this.context, "LingoPlayer"));
    eventLogger = new PlayerEventLogger() {
      @Override protected void submitSession(PlaybackStats stats) {
        // The listener is read when each session ends, so one set after construction still
        // receives it; with none set, the stats are dropped.
        if (statsListener != null) {
          statsListener.onStats(stats);
        }
      }
    };
    player.addAnalyticsListener(eventLogger);
  }

  public void play(Uri uri) {
    currentUri = uri;
    eventLogger.setMediaUri(uri);
    // Focus is requested on every play, not only the first, and before prepare.
    requestAudioFocus();
    player.prepare(mediaSourceFactory.createMediaSource(uri, context));
    player.setPlayWhenReady(true);
  }

  /**
   * Pausing keeps the audio focus; only release gives it back.
   */
  public void pause() {
    player.setPlayWhenReady(false);
  }

  public void resume() {
    requestAudioFocus();
    player.setPlayWhenReady(true);
  }

  /**
   * stop also keeps the focus and the player, so a later play can prepare a new uri on the same
   * instance.
   */
  public void stop() {
    player.setPlayWhenReady(false);
    player.stop();
  }

  public void release() {
    abandonAudioFocus();
    player.release();
  }

  public Uri getCurrentUri() {
    return currentUri;
  }

  public void addEventListener(Player.EventListener listener) {
    player.addListener(listener);
  }

  public void removeEventListener(Player.EventListener listener) {
    player.removeListener(listener);
  }

  public void setStatsListener(StatsListener statsListener) {
    this.statsListener = statsListener;
  }

  private void requestAudioFocus() {
    // Asks for lasting focus (AUDIOFOCUS_GAIN) on the music stream, with focusChangeListener
    // receiving later changes.
    audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
  }

  protected void abandonAudioFocus() {
    audioManager.abandonAudioFocus(focusChangeListener);
  }

  /**
   * Called on each audio focus change while playing; the base player ignores them.
   */
  protected void handleAudioFocusChange(int focusChange) {
  }
}
