package com.liulishuo.lingoplayer;

/**
 * Drawable ids for the player icons; a holder of constants only.
 */
public final class R$drawable {
  public static final int ic_buffering = 0x7f0701ed;

  public static final int ic_video_full = 0x7f0701f6;

  public static final int ic_video_full_exit = 0x7f0701f7;

  public static final int ic_video_pause = 0x7f0701f8;

  public static final int ic_video_play = 0x7f0701f9;

  public static final int ic_video_replay = 0x7f0701fa;

  private R$drawable() {}
}
