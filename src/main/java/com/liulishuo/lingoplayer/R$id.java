package com.liulishuo.lingoplayer;

/**
 * View ids the player code looks up inside its layouts. Every value here is distinct, because a
 * lookup by id returns whichever view carries it.
 */
public final class R$id {
  public static final int exo_artwork = 0x7f09012d;

  public static final int exo_buffering = 0x7f09012e;

  public static final int exo_content_frame = 0x7f09012f;

  public static final int exo_controller_placeholder = 0x7f090131;

  public static final int exo_duration = 0x7f090132;

  public static final int exo_error_message = 0x7f090133;

  public static final int exo_ffwd = 0x7f090134;

  public static final int exo_full = 0x7f090135;

  public static final int exo_next = 0x7f090136;

  public static final int exo_overlay = 0x7f090137;

  public static final int exo_pause = 0x7f090138;

  public static final int exo_play = 0x7f090139;

  public static final int exo_position = 0x7f09013a;

  public static final int exo_prev = 0x7f09013b;

  public static final int exo_progress = 0x7f09013c;

  public static final int exo_replay = 0x7f09013e;

  public static final int exo_rew = 0x7f09013f;

  public static final int exo_shutter = 0x7f090141;

  public static final int exo_stop = 0x7f090142;

  public static final int exo_subtitles = 0x7f090143;

  public static final int fill = 0x7f09014b;

  public static final int fit = 0x7f090151;

  public static final int fixed_height = 0x7f090156;

  public static final int fixed_width = 0x7f090157;

  public static final int none = 0x7f0902a2;

  /**
   * surface_view and texture_view are separate ids, so the two kinds of render view can be told
   * apart when both are declared.
   */
  public static final int surface_view = 0x7f090371;

  public static final int texture_view = 0x7f09039b;

  public static final int zoom = 0x7f09046f;

  /**
   * Holds constants only and is never instantiated.
   */
  private R$id() {}
}
