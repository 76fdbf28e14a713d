/*
 * Maps each drawable name to a fixed int identifier so that other code can refer to a drawable by
 * a plain int instead of holding the drawable itself. The class keeps no state beyond these
 * constants and has no methods, so there is nothing to set up and no required order of calls.
 * Reading a field is the only way to use it, for example passing
 * `R$drawable.abc_ic_clear_material` wherever an int handle is expected. Names run in alphabetical
 * order and their hex values rise with them, so no two fields share a value.
 */
package com.liulishuo.supra.center;

/**
 * Final and given only a private constructor, so it cannot be subclassed or instantiated and
 * serves purely as a namespace for static fields.
 */
public final class R$drawable {
  /**
   * Every field is a `static final int` initialised with a literal, which makes it a compile-time
   * constant: Java copies the value into each class that reads it. Changing a value here therefore
   * does not reach callers that were compiled against the old value until those callers are
   * recompiled too.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070031;

  public static final int abc_action_bar_item_background_material = 0x7f070032;

  public static final int abc_btn_borderless_material = 0x7f070033;

  public static final int abc_btn_check_material = 0x7f070034;

  public static final int abc_btn_check_material_anim = 0x7f070035;

  /**
   * The numeric suffixes `_000` and `_015` belong to the names only. Each is a separate entry with
   * its own value, 0x7f070036 and 0x7f070037, and neither is computed from the other.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070036;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070037;

  public static final int abc_btn_colored_material = 0x7f070038;

  public static final int abc_btn_default_mtrl_shape = 0x7f070039;

  public static final int abc_btn_radio_material = 0x7f07003a;

  public static final int abc_btn_radio_material_anim = 0x7f07003b;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07003c;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07003d;

  /**
   * Suffixes `_00001` and `_00012` are plain name text as well. The pair sits at consecutive
   * values 0x7f07003e and 0x7f07003f, because sorting puts them side by side.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07003e;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07003f;

  public static final int abc_cab_background_internal_bg = 0x7f070040;

  public static final int abc_cab_background_top_material = 0x7f070041;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070042;

  public static final int abc_control_background_material = 0x7f070043;

  public static final int abc_dialog_material_background = 0x7f070044;

  public static final int abc_edit_text_material = 0x7f070045;

  public static final int abc_ic_ab_back_material = 0x7f070046;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070047;

  public static final int abc_ic_clear_material = 0x7f070048;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070049;

  public static final int abc_ic_go_search_api_material = 0x7f07004a;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07004b;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07004c;

  public static final int abc_ic_menu_overflow_material = 0x7f07004d;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07004e;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07004f;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070050;

  public static final int abc_ic_search_api_material = 0x7f070051;

  public static final int abc_ic_star_black_16dp = 0x7f070052;

  public static final int abc_ic_star_black_36dp = 0x7f070053;

  public static final int abc_ic_star_black_48dp = 0x7f070054;

  public static final int abc_ic_star_half_black_16dp = 0x7f070055;

  public static final int abc_ic_star_half_black_36dp = 0x7f070056;

  public static final int abc_ic_star_half_black_48dp = 0x7f070057;

  public static final int abc_ic_voice_search_api_material = 0x7f070058;

  public static final int abc_item_background_holo_dark = 0x7f070059;

  public static final int abc_item_background_holo_light = 0x7f07005a;

  public static final int abc_list_divider_material = 0x7f07005b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07005c;

  public static final int abc_list_focused_holo = 0x7f07005d;

  public static final int abc_list_longpressed_holo = 0x7f07005e;

  public static final int abc_list_pressed_holo_dark = 0x7f07005f;

  public static final int abc_list_pressed_holo_light = 0x7f070060;

  /**
   * The longest names in the table still follow the same alphabetical order. The `_dark` variant
   * at 0x7f070061 sorts before `_light` at 0x7f070062, and the same dark-then-light ordering holds
   * for every pair of this kind below.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070061;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070062;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070063;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070064;

  public static final int abc_list_selector_holo_dark = 0x7f070065;

  public static final int abc_list_selector_holo_light = 0x7f070066;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070067;

  public static final int abc_popup_background_mtrl_mult = 0x7f070068;

  public static final int abc_ratingbar_indicator_material = 0x7f070069;

  public static final int abc_ratingbar_material = 0x7f07006a;

  public static final int abc_ratingbar_small_material = 0x7f07006b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07006c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07006d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07006e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07006f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070070;

  public static final int abc_seekbar_thumb_material = 0x7f070071;

  public static final int abc_seekbar_tick_mark_material = 0x7f070072;

  public static final int abc_seekbar_track_material = 0x7f070073;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070074;

  public static final int abc_spinner_textfield_background_material = 0x7f070075;

  public static final int abc_switch_thumb_material = 0x7f070076;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070077;

  public static final int abc_tab_indicator_material = 0x7f070078;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070079;

  public static final int abc_text_cursor_material = 0x7f07007a;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07007b;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f07007c;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07007d;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07007e;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07007f;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070080;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070081;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070082;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070083;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070084;

  public static final int abc_textfield_search_material = 0x7f070085;

  /**
   * This is the last `abc_` entry, at 0x7f070086. The next field jumps to 0x7f07008d, so the
   * values are not contiguous and an id cannot be found by adding an offset to a neighbour.
   */
  public static final int abc_vector_test = 0x7f070086;

  /**
   * The `avd_` pair takes the consecutive values 0x7f07008d and 0x7f07008e. It is followed by a
   * much larger jump to 0x7f0700b7 before the `btn_` group begins.
   */
  public static final int avd_hide_password = 0x7f07008d;

  public static final int avd_show_password = 0x7f07008e;

  /**
   * The four checkbox entries run from 0x7f0700b7 to 0x7f0700ba and the four radio entries from
   * 0x7f0700bb to 0x7f0700be. This gives eight consecutive values in alphabetical order.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0700b7;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0700b8;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0700b9;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700ba;

  public static final int btn_radio_off_mtrl = 0x7f0700bb;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0700bc;

  public static final int btn_radio_on_mtrl = 0x7f0700bd;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700be;

  /**
   * The `design_` group covers 0x7f0700c3 to 0x7f0700c8, after another gap following 0x7f0700be.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0700c3;

  public static final int design_fab_background = 0x7f0700c4;

  public static final int design_ic_visibility = 0x7f0700c5;

  public static final int design_ic_visibility_off = 0x7f0700c6;

  public static final int design_password_eye = 0x7f0700c7;

  public static final int design_snackbar_background = 0x7f0700c8;

  /**
   * The values skip from 0x7f0700c8 to 0x7f0701ef here. The next field is 0x7f0701f1, which leaves
   * 0x7f0701f0 unused by any field in this class.
   */
  public static final int ic_clock_black_24dp = 0x7f0701ef;

  public static final int ic_keyboard_black_24dp = 0x7f0701f1;

  public static final int ic_mtrl_checked_circle = 0x7f0701f2;

  public static final int ic_mtrl_chip_checked_black = 0x7f0701f3;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0701f4;

  public static final int ic_mtrl_chip_close_circle = 0x7f0701f5;

  /**
   * Another gap occurs here, from 0x7f0701f5 up to 0x7f070213. From this point through 0x7f070232
   * the values are consecutive, covering the `material_`, `mtrl_`, `navigation_`, `notification_`
   * and `notify_` names.
   */
  public static final int material_cursor_drawable = 0x7f070213;

  public static final int material_ic_calendar_black_24dp = 0x7f070214;

  public static final int material_ic_clear_black_24dp = 0x7f070215;

  public static final int material_ic_edit_black_24dp = 0x7f070216;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070217;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070218;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070219;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f07021a;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f07021b;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f07021c;

  public static final int mtrl_dialog_background = 0x7f07021d;

  public static final int mtrl_dropdown_arrow = 0x7f07021e;

  public static final int mtrl_ic_arrow_drop_down = 0x7f07021f;

  public static final int mtrl_ic_arrow_drop_up = 0x7f070220;

  public static final int mtrl_ic_cancel = 0x7f070221;

  public static final int mtrl_ic_error = 0x7f070222;

  /**
   * The light and dark popup-menu entries are kept as separate constants, 0x7f070223 and
   * 0x7f070224. Code choosing between them must pick the field itself, since neither value is
   * derived from the other.
   */
  public static final int mtrl_popupmenu_background = 0x7f070223;

  public static final int mtrl_popupmenu_background_dark = 0x7f070224;

  public static final int mtrl_tabs_default_indicator = 0x7f070225;

  public static final int navigation_empty_icon = 0x7f070226;

  /**
   * The eleven `notification_` entries share one prefix but are independent values from 0x7f070227
   * to 0x7f070231. Grouping them by prefix is only a naming convention and carries no meaning in
   * the code.
   */
  public static final int notification_action_background = 0x7f070227;

  public static final int notification_bg = 0x7f070228;

  public static final int notification_bg_low = 0x7f070229;

  public static final int notification_bg_low_normal = 0x7f07022a;

  public static final int notification_bg_low_pressed = 0x7f07022b;

  public static final int notification_bg_normal = 0x7f07022c;

  public static final int notification_bg_normal_pressed = 0x7f07022d;

  public static final int notification_icon_background = 0x7f07022e;

  public static final int notification_template_icon_bg = 0x7f07022f;

  public static final int notification_template_icon_low_bg = 0x7f070230;

  public static final int notification_tile_bg = 0x7f070231;

  public static final int notify_panel_notification_icon_bg = 0x7f070232;

  /**
   * After `notify_panel_notification_icon_bg` at 0x7f070232 the values jump to 0x7f070255. The
   * last three fields then run consecutively to 0x7f070257.
   */
  public static final int test_custom_background = 0x7f070255;

  public static final int tooltip_frame_dark = 0x7f070256;

  public static final int tooltip_frame_light = 0x7f070257;

  /**
   * This private, empty constructor is the only one declared. It stops the compiler from adding a
   * public default constructor, so the class can never be instantiated.
   */
  private R$drawable() {
  }
}
