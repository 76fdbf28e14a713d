package com.liulishuo.lingoplayer;

/**
 * Attribute ids for the player views' custom XML attributes. The same values reappear inside the
 * R$styleable arrays, so an id changed here must also change there, or the indexed lookups read
 * the wrong attribute.
 */
public final class R$attr {
  public static final int ad_marker_color = 0x7f030023;

  public static final int ad_marker_width = 0x7f030024;

  public static final int aspectRatio = 0x7f030036;

  public static final int bar_height = 0x7f030057;

  public static final int buffered_color = 0x7f030078;

  public static final int controller_layout_id = 0x7f03014b;

  public static final int default_artwork = 0x7f030171;

  public static final int fastforward_increment = 0x7f0301c2;

  public static final int hide_on_touch = 0x7f030200;

  public static final int played_ad_marker_color = 0x7f03034b;

  public static final int played_color = 0x7f03034c;

  public static final int player_layout_id = 0x7f03034d;

  public static final int resize_mode = 0x7f030366;

  public static final int rewind_increment = 0x7f030368;

  public static final int scrubber_color = 0x7f03039a;

  public static final int scrubber_disabled_size = 0x7f03039b;

  public static final int scrubber_dragged_size = 0x7f03039c;

  public static final int scrubber_drawable = 0x7f03039d;

  public static final int scrubber_enabled_size = 0x7f03039e;

  public static final int show_buffering = 0x7f0303d2;

  public static final int show_timeout = 0x7f0303d5;

  public static final int surface_type = 0x7f03046b;

  public static final int touch_target_height = 0x7f0304da;

  public static final int unplayed_color = 0x7f0304ee;

  public static final int use_artwork = 0x7f0304f1;

  public static final int use_controller = 0x7f0304f2;

  /**
   * Holds constants only and is never instantiated.
   */
  private R$attr() {}
}
