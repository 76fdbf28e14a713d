/*
 * Maps each drawable resource name to a fixed int ID, the kind of value that Android calls such as
 * Resources.getDrawable, ImageView.setImageResource or View.setBackgroundResource accept in place
 * of a name. Every member is a public static final int set to a literal, so each one is a
 * compile-time constant. javac copies the number into every class that reads it, so a class
 * compiled against an older value keeps that old number until it is rebuilt. No method reads or
 * writes state here. Callers only read the fields, and the private constructor blocks instances.
 */
package com.liulishuo.supra.ui;

/**
 * Declared final and holding only static members, the class acts as a namespace: nothing can
 * subclass it to add or shadow IDs.
 */
public final class R$drawable {
   /**
    * Values are distinct across the class and rise in the same order as the names sort
    * alphabetically, starting here at 2131165233. A lookup goes by exact value, so two names
    * sharing a number would load the same drawable.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131165233;
   public static final int abc_action_bar_item_background_material = 2131165234;
   public static final int abc_btn_borderless_material = 2131165235;
   public static final int abc_btn_check_material = 2131165236;
   public static final int abc_btn_check_material_anim = 2131165237;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131165238;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131165239;
   public static final int abc_btn_colored_material = 2131165240;
   public static final int abc_btn_default_mtrl_shape = 2131165241;
   public static final int abc_btn_radio_material = 2131165242;
   public static final int abc_btn_radio_material_anim = 2131165243;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131165244;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131165245;
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165246;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165247;
   public static final int abc_cab_background_internal_bg = 2131165248;
   public static final int abc_cab_background_top_material = 2131165249;
   public static final int abc_cab_background_top_mtrl_alpha = 2131165250;
   public static final int abc_control_background_material = 2131165251;
   public static final int abc_dialog_material_background = 2131165252;
   public static final int abc_edit_text_material = 2131165253;
   public static final int abc_ic_ab_back_material = 2131165254;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131165255;
   public static final int abc_ic_clear_material = 2131165256;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165257;
   public static final int abc_ic_go_search_api_material = 2131165258;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165259;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131165260;
   public static final int abc_ic_menu_overflow_material = 2131165261;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165262;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165263;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131165264;
   public static final int abc_ic_search_api_material = 2131165265;
   public static final int abc_ic_star_black_16dp = 2131165266;
   public static final int abc_ic_star_black_36dp = 2131165267;
   public static final int abc_ic_star_black_48dp = 2131165268;
   public static final int abc_ic_star_half_black_16dp = 2131165269;
   public static final int abc_ic_star_half_black_36dp = 2131165270;
   public static final int abc_ic_star_half_black_48dp = 2131165271;
   public static final int abc_ic_voice_search_api_material = 2131165272;
   public static final int abc_item_background_holo_dark = 2131165273;
   public static final int abc_item_background_holo_light = 2131165274;
   public static final int abc_list_divider_material = 2131165275;
   public static final int abc_list_divider_mtrl_alpha = 2131165276;
   public static final int abc_list_focused_holo = 2131165277;
   public static final int abc_list_longpressed_holo = 2131165278;
   public static final int abc_list_pressed_holo_dark = 2131165279;
   public static final int abc_list_pressed_holo_light = 2131165280;
   public static final int abc_list_selector_background_transition_holo_dark = 2131165281;
   public static final int abc_list_selector_background_transition_holo_light = 2131165282;
   public static final int abc_list_selector_disabled_holo_dark = 2131165283;
   public static final int abc_list_selector_disabled_holo_light = 2131165284;
   public static final int abc_list_selector_holo_dark = 2131165285;
   public static final int abc_list_selector_holo_light = 2131165286;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165287;
   public static final int abc_popup_background_mtrl_mult = 2131165288;
   public static final int abc_ratingbar_indicator_material = 2131165289;
   public static final int abc_ratingbar_material = 2131165290;
   public static final int abc_ratingbar_small_material = 2131165291;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131165292;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165293;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165294;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131165295;
   public static final int abc_scrubber_track_mtrl_alpha = 2131165296;
   public static final int abc_seekbar_thumb_material = 2131165297;
   public static final int abc_seekbar_tick_mark_material = 2131165298;
   public static final int abc_seekbar_track_material = 2131165299;
   public static final int abc_spinner_mtrl_am_alpha = 2131165300;
   public static final int abc_spinner_textfield_background_material = 2131165301;
   public static final int abc_switch_thumb_material = 2131165302;
   public static final int abc_switch_track_mtrl_alpha = 2131165303;
   public static final int abc_tab_indicator_material = 2131165304;
   public static final int abc_tab_indicator_mtrl_alpha = 2131165305;
   public static final int abc_text_cursor_material = 2131165306;
   public static final int abc_text_select_handle_left_mtrl_dark = 2131165307;
   public static final int abc_text_select_handle_left_mtrl_light = 2131165308;
   public static final int abc_text_select_handle_middle_mtrl_dark = 2131165309;
   public static final int abc_text_select_handle_middle_mtrl_light = 2131165310;
   public static final int abc_text_select_handle_right_mtrl_dark = 2131165311;
   public static final int abc_text_select_handle_right_mtrl_light = 2131165312;
   public static final int abc_textfield_activated_mtrl_alpha = 2131165313;
   public static final int abc_textfield_default_mtrl_alpha = 2131165314;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131165315;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131165316;
   public static final int abc_textfield_search_material = 2131165317;
   /**
    * Closes a run of 86 names with no value skipped, from 2131165233 to 2131165318: 2131165318 −
    * 2131165233 + 1 = 86.
    */
   public static final int abc_vector_test = 2131165318;
   /**
    * The value jumps from 2131165318 to 2131165325, so no name in this class holds 2131165319
    * through 2131165324. IDs here are not dense, and code should not step from one ID to the next
    * by adding 1.
    */
   public static final int avd_hide_password = 2131165325;
   public static final int avd_show_password = 2131165326;
   /**
    * Jumps from 2131165326 to 2131165365, then runs unbroken for ten names up to 2131165374.
    */
   public static final int brvah_sample_footer_loading = 2131165365;
   public static final int brvah_sample_footer_loading_progress = 2131165366;
   /**
    * Static states and the animations between them each get their own ID. The ints carry no link
    * to one another, so a caller picks between them by name alone.
    */
   public static final int btn_checkbox_checked_mtrl = 2131165367;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165368;
   public static final int btn_checkbox_unchecked_mtrl = 2131165369;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165370;
   public static final int btn_radio_off_mtrl = 2131165371;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131165372;
   public static final int btn_radio_on_mtrl = 2131165373;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131165374;
   /**
    * Skips 2131165375 to 2131165378, then runs six names from 2131165379 to 2131165384.
    */
   public static final int design_bottom_navigation_item_background = 2131165379;
   public static final int design_fab_background = 2131165380;
   public static final int design_ic_visibility = 2131165381;
   public static final int design_ic_visibility_off = 2131165382;
   public static final int design_password_eye = 2131165383;
   public static final int design_snackbar_background = 2131165384;
   /**
    * The widest jump in the class comes here, from 2131165384 to 2131165679, leaving 294 numbers
    * with no name.
    */
   public static final int ic_clock_black_24dp = 2131165679;
   /**
    * 2131165680 is skipped between this name and the one above. The run then continues to
    * 2131165685.
    */
   public static final int ic_keyboard_black_24dp = 2131165681;
   public static final int ic_mtrl_checked_circle = 2131165682;
   public static final int ic_mtrl_chip_checked_black = 2131165683;
   public static final int ic_mtrl_chip_checked_circle = 2131165684;
   public static final int ic_mtrl_chip_close_circle = 2131165685;
   /**
    * From here through notify_panel_notification_icon_bg the values form one unbroken run of 32,
    * 2131165715 to 2131165746.
    */
   public static final int material_cursor_drawable = 2131165715;
   public static final int material_ic_calendar_black_24dp = 2131165716;
   public static final int material_ic_clear_black_24dp = 2131165717;
   public static final int material_ic_edit_black_24dp = 2131165718;
   public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165719;
   public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165720;
   public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165721;
   public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165722;
   public static final int material_ic_menu_arrow_down_black_24dp = 2131165723;
   public static final int material_ic_menu_arrow_up_black_24dp = 2131165724;
   public static final int mtrl_dialog_background = 2131165725;
   public static final int mtrl_dropdown_arrow = 2131165726;
   public static final int mtrl_ic_arrow_drop_down = 2131165727;
   public static final int mtrl_ic_arrow_drop_up = 2131165728;
   public static final int mtrl_ic_cancel = 2131165729;
   public static final int mtrl_ic_error = 2131165730;
   public static final int mtrl_popupmenu_background = 2131165731;
   public static final int mtrl_popupmenu_background_dark = 2131165732;
   public static final int mtrl_tabs_default_indicator = 2131165733;
   public static final int navigation_empty_icon = 2131165734;
   public static final int notification_action_background = 2131165735;
   public static final int notification_bg = 2131165736;
   public static final int notification_bg_low = 2131165737;
   public static final int notification_bg_low_normal = 2131165738;
   public static final int notification_bg_low_pressed = 2131165739;
   public static final int notification_bg_normal = 2131165740;
   public static final int notification_bg_normal_pressed = 2131165741;
   public static final int notification_icon_background = 2131165742;
   public static final int notification_template_icon_bg = 2131165743;
   public static final int notification_template_icon_low_bg = 2131165744;
   public static final int notification_tile_bg = 2131165745;
   public static final int notify_panel_notification_icon_bg = 2131165746;
   /**
    * From here to the last field the values run with no gap, 2131165781 to 2131165875, which gives
    * 95 IDs for 95 names.
    */
   public static final int test_custom_background = 2131165781;
   public static final int tooltip_frame_dark = 2131165782;
   public static final int tooltip_frame_light = 2131165783;
   public static final int ui_back_dark = 2131165784;
   public static final int ui_bg_black_30_corner_8dp = 2131165785;
   public static final int ui_bg_black_corner_8dp = 2131165786;
   public static final int ui_bg_blue_10_corner_12dp = 2131165787;
   public static final int ui_bg_blue_circle = 2131165788;
   public static final int ui_bg_blue_corner_18dp = 2131165789;
   public static final int ui_bg_body_shot = 2131165790;
   public static final int ui_bg_button_primary_corner_28dp = 2131165791;
   public static final int ui_bg_button_secondary_corner_28dp = 2131165792;
   public static final int ui_bg_button_secondary_gray_corner_28dp = 2131165793;
   public static final int ui_bg_circle_white = 2131165794;
   public static final int ui_bg_dark_primary_80_corner_100dp = 2131165795;
   public static final int ui_bg_dark_primary_corner_2dp = 2131165796;
   public static final int ui_bg_dark_quaternary_bottom_corner_12dp = 2131165797;
   public static final int ui_bg_dark_quaternary_circle = 2131165798;
   public static final int ui_bg_dark_secondary_30_corner_12dp = 2131165799;
   public static final int ui_bg_dark_secondary_40_corner_12dp = 2131165800;
   public static final int ui_bg_dark_secondary_corner_12dp = 2131165801;
   public static final int ui_bg_dark_secondary_top_corner_12dp = 2131165802;
   public static final int ui_bg_dark_tertiary_24_corner_12dp = 2131165803;
   public static final int ui_bg_dark_tertiary_30_bottom_corner_12dp = 2131165804;
   public static final int ui_bg_dark_tertiary_bottom_corner_12dp = 2131165805;
   public static final int ui_bg_dark_tertiary_circle = 2131165806;
   public static final int ui_bg_dark_top_corner_16dp = 2131165807;
   public static final int ui_bg_fill_dark_base_secondary_corner_12dp = 2131165808;
   public static final int ui_bg_fill_dark_primary_circle = 2131165809;
   public static final int ui_bg_fill_secondary_corner_12dp = 2131165810;
   public static final int ui_bg_green_10_corner_12dp = 2131165811;
   public static final int ui_bg_green_circle = 2131165812;
   public static final int ui_bg_green_corner_18dp = 2131165813;
   public static final int ui_bg_label_orange_50 = 2131165814;
   public static final int ui_bg_label_orange_500 = 2131165815;
   public static final int ui_bg_label_red = 2131165816;
   public static final int ui_bg_label_white_10 = 2131165817;
   public static final int ui_bg_light_secondary_corner_12dp = 2131165818;
   public static final int ui_bg_light_tertiary_corner_8dp = 2131165819;
   /**
    * Every field is a bare int, so the compiler accepts any of them, or an ID from R$font,
    * wherever an int is expected. A drawable ID passed to a font or string lookup is caught only
    * at run time, never at compile time.
    */
   public static final int ui_bg_normal = 2131165820;
   public static final int ui_bg_orange_500_corner_24dp_stroke = 2131165821;
   public static final int ui_bg_orange_50_corner_28dp = 2131165822;
   public static final int ui_bg_orange_600_circle = 2131165823;
   public static final int ui_bg_orange_700_circle = 2131165824;
   public static final int ui_bg_orange_corner_4dp = 2131165825;
   public static final int ui_bg_orange_stroke_corner_28dp = 2131165826;
   public static final int ui_bg_primary_disable_button_corner_28dp = 2131165827;
   public static final int ui_bg_primary_normal_button_corner_28dp = 2131165828;
   public static final int ui_bg_primary_pressed_button_corner_28dp = 2131165829;
   public static final int ui_bg_primary_selected_button_corner_28dp = 2131165830;
   public static final int ui_bg_red_circle = 2131165831;
   public static final int ui_bg_secondary_60_corner_6dp = 2131165832;
   public static final int ui_bg_secondary_corner_12dp = 2131165833;
   public static final int ui_bg_secondary_corner_28dp = 2131165834;
   public static final int ui_bg_secondary_gray_normal_button_corner_28dp = 2131165835;
   public static final int ui_bg_secondary_gray_pressed_button_corner_28dp = 2131165836;
   public static final int ui_bg_secondary_normal_button_corner_28dp = 2131165837;
   public static final int ui_bg_secondary_pressed_button_corner_28dp = 2131165838;
   /**
    * Resources.getIdentifier with a name, the "drawable" type and a package looks the same number
    * up by string at run time. Reading the field instead skips that search and lets the compiler
    * reject a misspelt name.
    */
   public static final int ui_bg_skeleton_dark = 2131165839;
   public static final int ui_bg_tab_color = 2131165840;
   public static final int ui_bg_tertiary_label_corner_8dp = 2131165841;
   public static final int ui_bg_vip = 2131165842;
   public static final int ui_bg_vip_circle = 2131165843;
   public static final int ui_bg_vip_linear = 2131165844;
   public static final int ui_bg_white_15_corner_18dp = 2131165845;
   public static final int ui_bg_white_28_label_corner_8dp = 2131165846;
   public static final int ui_bg_white_5_corner_12dp = 2131165847;
   public static final int ui_bg_white_circle = 2131165848;
   public static final int ui_bg_white_corner_12dp = 2131165849;
   public static final int ui_bg_white_corner_24dp_stroke = 2131165850;
   public static final int ui_bg_white_up_corner_12dp = 2131165851;
   public static final int ui_close_dark = 2131165852;
   public static final int ui_ic_arrow_back_dark = 2131165853;
   public static final int ui_ic_arrow_forward_mini = 2131165854;
   public static final int ui_ic_arrow_forward_normal = 2131165855;
   public static final int ui_ic_arrow_forward_small = 2131165856;
   public static final int ui_ic_cell_dot_red = 2131165857;
   /**
    * Being compile-time constants, pairs such as these two can serve as case labels in a switch
    * over a resource ID. The compiler rejects such a switch if two labels share a value.
    */
   public static final int ui_ic_check_box_default = 2131165858;
   public static final int ui_ic_check_box_selected = 2131165859;
   public static final int ui_ic_copy = 2131165860;
   public static final int ui_ic_gray_pie = 2131165861;
   public static final int ui_ic_lock = 2131165862;
   public static final int ui_ic_medal_all = 2131165863;
   public static final int ui_ic_medal_default = 2131165864;
   public static final int ui_ic_medal_empty = 2131165865;
   public static final int ui_ic_network_error_dark = 2131165866;
   public static final int ui_ic_network_error_light = 2131165867;
   public static final int ui_ic_recovery = 2131165868;
   public static final int ui_ic_triangle = 2131165869;
   public static final int ui_ic_triangle_black = 2131165870;
   public static final int ui_ic_vip = 2131165871;
   public static final int ui_ic_wechat = 2131165872;
   public static final int ui_ic_white_triangle = 2131165873;
   public static final int ui_progress_bar_circle = 2131165874;
   /**
    * Highest value in the class, 2131165875. With the lowest at 2131165233, the 237 names span 643
    * numbers, so 406 of them carry no name here.
    */
   public static final int ui_setting_light = 2131165875;

   /**
    * Private and empty, so no instance can be made. With the class final, the fields are reached
    * only as static members.
    */
   private R$drawable() {
   }
}
