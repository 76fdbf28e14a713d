package com.liulishuo.lingoplayer;

/**
 * Layout ids for the audio control, the video view and the playback control.
 */
public final class R$layout {
  public static final int view_audio_player_control = 0x7f0c0116;

  public static final int view_lingo_video = 0x7f0c0117;

  public static final int view_playback_control = 0x7f0c0118;

  private R$layout() {}
}
