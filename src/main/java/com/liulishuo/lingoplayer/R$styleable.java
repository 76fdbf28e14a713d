package com.liulishuo.lingoplayer;

/**
 * Each int[] lists attribute ids from R$attr in a fixed order. Each Name_attr constant is an index
 * into that array, so the array and its indices must change together.
 */
public final class R$styleable {
  public static final int[] AspectRatioFrameLayout = { 0x7f030366 };

  public static final int AspectRatioFrameLayout_resize_mode = 0;

  public static final int[] AudioPlayerView = { 0x7f03014b };

  public static final int AudioPlayerView_controller_layout_id = 0;

  /**
   * Thirteen entries, indices 0 to 12. For example, DefaultTimeBar_bar_height = 2 points at the
   * third entry, which equals R$attr.bar_height.
   */
  public static final int[] DefaultTimeBar = { 0x7f030023, 0x7f030024, 0x7f030057, 0x7f030078, 0x7f03034b, 0x7f03034c, 0x7f03039a, 0x7f03039b, 0x7f03039c, 0x7f03039d, 0x7f03039e, 0x7f0304da, 0x7f0304ee };

  public static final int DefaultTimeBar_ad_marker_color = 0;

  public static final int DefaultTimeBar_ad_marker_width = 1;

  public static final int DefaultTimeBar_bar_height = 2;

  public static final int DefaultTimeBar_buffered_color = 3;

  public static final int DefaultTimeBar_played_ad_marker_color = 4;

  public static final int DefaultTimeBar_played_color = 5;

  public static final int DefaultTimeBar_scrubber_color = 6;

  public static final int DefaultTimeBar_scrubber_disabled_size = 7;

  public static final int DefaultTimeBar_scrubber_dragged_size = 8;

  public static final int DefaultTimeBar_scrubber_drawable = 9;

  public static final int DefaultTimeBar_scrubber_enabled_size = 10;

  public static final int DefaultTimeBar_touch_target_height = 11;

  public static final int DefaultTimeBar_unplayed_color = 12;

  /**
   * The entries run in ascending id order and the indices follow that order. For example,
   * LingoVideoView_resize_mode = 6 reads the seventh entry, the same id as R$attr.resize_mode.
   */
  public static final int[] LingoVideoView = { 0x7f030036, 0x7f03014b, 0x7f030171, 0x7f0301c2, 0x7f030200, 0x7f03034d, 0x7f030366, 0x7f030368, 0x7f0303d2, 0x7f0303d5, 0x7f03046b, 0x7f0304f1, 0x7f0304f2 };

  public static final int LingoVideoView_aspectRatio = 0;

  public static final int LingoVideoView_controller_layout_id = 1;

  public static final int LingoVideoView_default_artwork = 2;

  public static final int LingoVideoView_fastforward_increment = 3;

  public static final int LingoVideoView_hide_on_touch = 4;

  public static final int LingoVideoView_player_layout_id = 5;

  public static final int LingoVideoView_resize_mode = 6;

  public static final int LingoVideoView_rewind_increment = 7;

  public static final int LingoVideoView_show_buffering = 8;

  public static final int LingoVideoView_show_timeout = 9;

  public static final int LingoVideoView_surface_type = 10;

  public static final int LingoVideoView_use_artwork = 11;

  public static final int LingoVideoView_use_controller = 12;

  /**
   * This array shares four attributes with LingoVideoView but holds them at indices 0 to 3. An
   * index from one array can't be reused for another.
   */
  public static final int[] PlaybackControlView = { 0x7f03014b, 0x7f0301c2, 0x7f030368, 0x7f0303d5 };

  public static final int PlaybackControlView_controller_layout_id = 0;

  public static final int PlaybackControlView_fastforward_increment = 1;

  public static final int PlaybackControlView_rewind_increment = 2;

  public static final int PlaybackControlView_show_timeout = 3;

  private R$styleable() {}
}
