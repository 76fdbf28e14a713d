/*
 * Holds 645 int constants, one per drawable name, and has no methods and no state besides them.
 * All values share the upper half 0x7f07, and the lower half runs from 0x0031 to 0x02b5 in the
 * same ascending order as the names, so no two constants are equal. Each field is static final and
 * set from a literal, which makes it a compile-time constant. The Java compiler copies that number
 * into any class that reads it, so a value changed here reaches such a class only after that class
 * is recompiled. Nothing in the file reads or writes any field.
 */
package com.liulishuo.supra;

/**
 * The class is final and has only a private constructor, so it cannot be subclassed or
 * instantiated from outside. Every member is read as R$drawable.name with no object involved. The
 * dollar sign is an ordinary Java identifier character here.
 */
public final class R$drawable {
  /**
   * The abc_ run holds 86 constants, from 0x7f070031 to 0x7f070086: 0x86 − 0x31 + 1 = 134 − 49 + 1
   * = 86. The first value is 2131165233 in decimal, which is 2130706432 + 458752 + 49. Every value
   * in the file starts with the byte 0x7f, below 0x80, so each one is a positive int.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f070031;
  
  public static final int abc_action_bar_item_background_material=0x7f070032;
  
  public static final int abc_btn_borderless_material=0x7f070033;
  
  /**
   * A name that is a prefix of another sorts first. That is why abc_btn_check_material takes 0x34
   * and abc_btn_check_material_anim takes the next value, 0x35. Both sort ahead of
   * abc_btn_check_to_on_, because 'm' comes before 't'.
   */
  public static final int abc_btn_check_material=0x7f070034;
  
  public static final int abc_btn_check_material_anim=0x7f070035;
  
  /**
   * Digit suffixes are compared character by character. '0' is lower than '1', so the _000 name
   * gets 0x36 and the _015 name gets 0x37. The same rule places abc_btn_radio_to_on_mtrl_000 and
   * _015 at 0x3c and 0x3d.
   */
  public static final int abc_btn_check_to_on_mtrl_000=0x7f070036;
  
  public static final int abc_btn_check_to_on_mtrl_015=0x7f070037;
  
  public static final int abc_btn_colored_material=0x7f070038;
  
  public static final int abc_btn_default_mtrl_shape=0x7f070039;
  
  public static final int abc_btn_radio_material=0x7f07003a;
  
  public static final int abc_btn_radio_material_anim=0x7f07003b;
  
  public static final int abc_btn_radio_to_on_mtrl_000=0x7f07003c;
  
  public static final int abc_btn_radio_to_on_mtrl_015=0x7f07003d;
  
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f07003e;
  
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f07003f;
  
  public static final int abc_cab_background_internal_bg=0x7f070040;
  
  public static final int abc_cab_background_top_material=0x7f070041;
  
  public static final int abc_cab_background_top_mtrl_alpha=0x7f070042;
  
  public static final int abc_control_background_material=0x7f070043;
  
  public static final int abc_dialog_material_background=0x7f070044;
  
  public static final int abc_edit_text_material=0x7f070045;
  
  public static final int abc_ic_ab_back_material=0x7f070046;
  
  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f070047;
  
  public static final int abc_ic_clear_material=0x7f070048;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f070049;
  
  public static final int abc_ic_go_search_api_material=0x7f07004a;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f07004b;
  
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f07004c;
  
  public static final int abc_ic_menu_overflow_material=0x7f07004d;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f07004e;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f07004f;
  
  public static final int abc_ic_menu_share_mtrl_alpha=0x7f070050;
  
  public static final int abc_ic_search_api_material=0x7f070051;
  
  /**
   * The star icons are ordered first by the word after star_, then by size. The three black_ sizes
   * 16dp, 36dp and 48dp take 0x52–0x54. The half_black_ sizes follow at 0x55–0x57, because 'b'
   * sorts before 'h'. Here text order and numeric order of the sizes happen to agree.
   */
  public static final int abc_ic_star_black_16dp=0x7f070052;
  
  public static final int abc_ic_star_black_36dp=0x7f070053;
  
  public static final int abc_ic_star_black_48dp=0x7f070054;
  
  public static final int abc_ic_star_half_black_16dp=0x7f070055;
  
  public static final int abc_ic_star_half_black_36dp=0x7f070056;
  
  public static final int abc_ic_star_half_black_48dp=0x7f070057;
  
  public static final int abc_ic_voice_search_api_material=0x7f070058;
  
  public static final int abc_item_background_holo_dark=0x7f070059;
  
  public static final int abc_item_background_holo_light=0x7f07005a;
  
  public static final int abc_list_divider_material=0x7f07005b;
  
  public static final int abc_list_divider_mtrl_alpha=0x7f07005c;
  
  public static final int abc_list_focused_holo=0x7f07005d;
  
  public static final int abc_list_longpressed_holo=0x7f07005e;
  
  public static final int abc_list_pressed_holo_dark=0x7f07005f;
  
  public static final int abc_list_pressed_holo_light=0x7f070060;
  
  /**
   * The list selector names sort by each following word in turn. background_transition_ (0x61,
   * 0x62) comes before disabled_ (0x63, 0x64), which comes before holo_ (0x65, 0x66). Within each
   * pair, _dark precedes _light because 'd' < 'l'.
   */
  public static final int abc_list_selector_background_transition_holo_dark=0x7f070061;
  
  public static final int abc_list_selector_background_transition_holo_light=0x7f070062;
  
  public static final int abc_list_selector_disabled_holo_dark=0x7f070063;
  
  public static final int abc_list_selector_disabled_holo_light=0x7f070064;
  
  public static final int abc_list_selector_holo_dark=0x7f070065;
  
  public static final int abc_list_selector_holo_light=0x7f070066;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f070067;
  
  public static final int abc_popup_background_mtrl_mult=0x7f070068;
  
  public static final int abc_ratingbar_indicator_material=0x7f070069;
  
  public static final int abc_ratingbar_material=0x7f07006a;
  
  public static final int abc_ratingbar_small_material=0x7f07006b;
  
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f07006c;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f07006d;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f07006e;
  
  public static final int abc_scrubber_primary_mtrl_alpha=0x7f07006f;
  
  public static final int abc_scrubber_track_mtrl_alpha=0x7f070070;
  
  public static final int abc_seekbar_thumb_material=0x7f070071;
  
  public static final int abc_seekbar_tick_mark_material=0x7f070072;
  
  public static final int abc_seekbar_track_material=0x7f070073;
  
  public static final int abc_spinner_mtrl_am_alpha=0x7f070074;
  
  public static final int abc_spinner_textfield_background_material=0x7f070075;
  
  public static final int abc_switch_thumb_material=0x7f070076;
  
  public static final int abc_switch_track_mtrl_alpha=0x7f070077;
  
  public static final int abc_tab_indicator_material=0x7f070078;
  
  public static final int abc_tab_indicator_mtrl_alpha=0x7f070079;
  
  /**
   * The underscore (0x5F) sorts below 'f' (0x66). So every abc_text_ name, 0x7a through 0x80,
   * comes ahead of the abc_textfield_ names at 0x81–0x85, even though the textfield names look
   * like the longer word.
   */
  public static final int abc_text_cursor_material=0x7f07007a;
  
  public static final int abc_text_select_handle_left_mtrl_dark=0x7f07007b;
  
  public static final int abc_text_select_handle_left_mtrl_light=0x7f07007c;
  
  public static final int abc_text_select_handle_middle_mtrl_dark=0x7f07007d;
  
  public static final int abc_text_select_handle_middle_mtrl_light=0x7f07007e;
  
  public static final int abc_text_select_handle_right_mtrl_dark=0x7f07007f;
  
  public static final int abc_text_select_handle_right_mtrl_light=0x7f070080;
  
  public static final int abc_textfield_activated_mtrl_alpha=0x7f070081;
  
  public static final int abc_textfield_default_mtrl_alpha=0x7f070082;
  
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f070083;
  
  public static final int abc_textfield_search_default_mtrl_alpha=0x7f070084;
  
  public static final int abc_textfield_search_material=0x7f070085;
  
  /**
   * abc_vector_test closes the abc_ run at 0x86. The next name, app_ic_explore_selected, continues
   * directly at 0x87, with no gap between prefixes.
   */
  public static final int abc_vector_test=0x7f070086;
  
  /**
   * Six app_ constants take 0x87–0x8c as three selected/unselected pairs. 's' sorts before 'u', so
   * each selected name comes first. For example, app_ic_explore_selected is 0x87 and
   * app_ic_explore_unselected is 0x88.
   */
  public static final int app_ic_explore_selected=0x7f070087;
  
  public static final int app_ic_explore_unselected=0x7f070088;
  
  public static final int app_ic_im_selected=0x7f070089;
  
  public static final int app_ic_im_unselected=0x7f07008a;
  
  public static final int app_ic_my_selected=0x7f07008b;
  
  public static final int app_ic_my_unselected=0x7f07008c;
  
  /**
   * The two avd_ constants take 0x8d and 0x8e. The hide_ name comes before the show_ name because
   * 'h' < 's'.
   */
  public static final int avd_hide_password=0x7f07008d;
  
  public static final int avd_show_password=0x7f07008e;
  
  /**
   * The bar_ run holds 38 constants from 0x8f to 0xb4: 180 − 143 + 1 = 38. Its sub-runs appear as
   * bar_bg_ (3), bar_ic_ (33), bar_img_ (1) and bar_vertical_ (1). bar_ic_ precedes bar_img_
   * because the third letters 'c' and 'm' decide.
   */
  public static final int bar_bg_blue_bottom_corner_12dp=0x7f07008f;
  
  public static final int bar_bg_green_bottom_corner_12dp=0x7f070090;
  
  public static final int bar_bg_stroke_orange_corner_2dp=0x7f070091;
  
  public static final int bar_ic_alarm_orange=0x7f070092;
  
  public static final int bar_ic_alarm_white=0x7f070093;
  
  public static final int bar_ic_arrow_down=0x7f070094;
  
  public static final int bar_ic_arrow_up=0x7f070095;
  
  public static final int bar_ic_avatar_intersect=0x7f070096;
  
  public static final int bar_ic_blue_mark=0x7f070097;
  
  public static final int bar_ic_change_orange=0x7f070098;
  
  public static final int bar_ic_change_white=0x7f070099;
  
  public static final int bar_ic_checked_circle=0x7f07009a;
  
  public static final int bar_ic_clock=0x7f07009b;
  
  public static final int bar_ic_crown=0x7f07009c;
  
  public static final int bar_ic_green_mark=0x7f07009d;
  
  /**
   * bar_ic_green_mark (0x9d) comes just before bar_ic_green_micro_phone_on (0x9e), since "ma"
   * sorts below "mi". The other micro_phone names are placed under their own colour words further
   * down.
   */
  public static final int bar_ic_green_micro_phone_on=0x7f07009e;
  
  public static final int bar_ic_hall_closed=0x7f07009f;
  
  public static final int bar_ic_hall_opening=0x7f0700a0;
  
  public static final int bar_ic_heart_empty=0x7f0700a1;
  
  public static final int bar_ic_heart_filled=0x7f0700a2;
  
  public static final int bar_ic_join=0x7f0700a3;
  
  public static final int bar_ic_more_action=0x7f0700a4;
  
  public static final int bar_ic_notice=0x7f0700a5;
  
  /**
   * bar_ic_orange_micro_phone_off is 0xa6 and the matching _on name is 0xa7. "off" sorts before
   * "on" because 'f' < 'n'.
   */
  public static final int bar_ic_orange_micro_phone_off=0x7f0700a6;
  
  public static final int bar_ic_orange_micro_phone_on=0x7f0700a7;
  
  public static final int bar_ic_pop_correct=0x7f0700a8;
  
  public static final int bar_ic_pop_pass=0x7f0700a9;
  
  public static final int bar_ic_red_muted=0x7f0700aa;
  
  public static final int bar_ic_refresh=0x7f0700ab;
  
  public static final int bar_ic_sound=0x7f0700ac;
  
  public static final int bar_ic_timer=0x7f0700ad;
  
  public static final int bar_ic_tips=0x7f0700ae;
  
  public static final int bar_ic_to_join=0x7f0700af;
  
  /**
   * The three bar_ic_white_ names, micro_phone_off, muted and off, take 0xb0–0xb2. "mi" sorts
   * before "mu", and both sort before "o".
   */
  public static final int bar_ic_white_micro_phone_off=0x7f0700b0;
  
  public static final int bar_ic_white_muted=0x7f0700b1;
  
  public static final int bar_ic_white_off=0x7f0700b2;
  
  public static final int bar_img_hall_closed=0x7f0700b3;
  
  public static final int bar_vertical_divider=0x7f0700b4;
  
  /**
   * Two brvah_ constants take 0xb5 and 0xb6. The shorter footer_loading name comes first because
   * it is a prefix of footer_loading_progress.
   */
  public static final int brvah_sample_footer_loading=0x7f0700b5;
  
  public static final int brvah_sample_footer_loading_progress=0x7f0700b6;
  
  /**
   * Eight btn_ constants fill 0xb7–0xbe: four checkbox names, then four radio names. Inside each
   * group, the plain state name precedes its _to_ animation name because '_' sorts before 'm'. For
   * example, btn_checkbox_checked_mtrl is 0xb7 and
   * btn_checkbox_checked_to_unchecked_mtrl_animation is 0xb8.
   */
  public static final int btn_checkbox_checked_mtrl=0x7f0700b7;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f0700b8;
  
  public static final int btn_checkbox_unchecked_mtrl=0x7f0700b9;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f0700ba;
  
  public static final int btn_radio_off_mtrl=0x7f0700bb;
  
  public static final int btn_radio_off_to_on_mtrl_animation=0x7f0700bc;
  
  public static final int btn_radio_on_mtrl=0x7f0700bd;
  
  public static final int btn_radio_on_to_off_mtrl_animation=0x7f0700be;
  
  /**
   * cameraview_ takes 0xbf and 0xc0, with fill before outline. ccp_ then takes 0xc1 and 0xc2, with
   * down_arrow before selectable_bg.
   */
  public static final int cameraview_focus_marker_fill=0x7f0700bf;
  
  public static final int cameraview_focus_marker_outline=0x7f0700c0;
  
  public static final int ccp_down_arrow=0x7f0700c1;
  
  public static final int ccp_selectable_bg=0x7f0700c2;
  
  /**
   * Six design_ constants fill 0xc3–0xc8. design_ic_visibility (0xc5) comes before
   * design_ic_visibility_off (0xc6) by the prefix rule.
   */
  public static final int design_bottom_navigation_item_background=0x7f0700c3;
  
  public static final int design_fab_background=0x7f0700c4;
  
  public static final int design_ic_visibility=0x7f0700c5;
  
  public static final int design_ic_visibility_off=0x7f0700c6;
  
  public static final int design_password_eye=0x7f0700c7;
  
  public static final int design_snackbar_background=0x7f0700c8;
  
  /**
   * The exo_ run holds 28 constants from 0xc9 to 0xe4: 228 − 201 + 1 = 28. It breaks down as 12
   * controls_ names (0xc9–0xd4), one edit_mode_logo (0xd5), 7 icon_ names (0xd6–0xdc) and 8
   * notification_ names (0xdd–0xe4). 12 + 1 + 7 + 8 = 28.
   */
  public static final int exo_controls_fastforward=0x7f0700c9;
  
  public static final int exo_controls_fullscreen_enter=0x7f0700ca;
  
  public static final int exo_controls_fullscreen_exit=0x7f0700cb;
  
  public static final int exo_controls_next=0x7f0700cc;
  
  public static final int exo_controls_pause=0x7f0700cd;
  
  public static final int exo_controls_play=0x7f0700ce;
  
  public static final int exo_controls_previous=0x7f0700cf;
  
  /**
   * The three repeat names sort on their last word: all (0xd0), off (0xd1), one (0xd2). "off"
   * comes before "one" because 'f' < 'n'.
   */
  public static final int exo_controls_repeat_all=0x7f0700d0;
  
  public static final int exo_controls_repeat_off=0x7f0700d1;
  
  public static final int exo_controls_repeat_one=0x7f0700d2;
  
  public static final int exo_controls_rewind=0x7f0700d3;
  
  public static final int exo_controls_shuffle=0x7f0700d4;
  
  public static final int exo_edit_mode_logo=0x7f0700d5;
  
  public static final int exo_icon_fastforward=0x7f0700d6;
  
  public static final int exo_icon_next=0x7f0700d7;
  
  public static final int exo_icon_pause=0x7f0700d8;
  
  public static final int exo_icon_play=0x7f0700d9;
  
  public static final int exo_icon_previous=0x7f0700da;
  
  public static final int exo_icon_rewind=0x7f0700db;
  
  public static final int exo_icon_stop=0x7f0700dc;
  
  public static final int exo_notification_fastforward=0x7f0700dd;
  
  public static final int exo_notification_next=0x7f0700de;
  
  public static final int exo_notification_pause=0x7f0700df;
  
  public static final int exo_notification_play=0x7f0700e0;
  
  public static final int exo_notification_previous=0x7f0700e1;
  
  public static final int exo_notification_rewind=0x7f0700e2;
  
  public static final int exo_notification_small_icon=0x7f0700e3;
  
  public static final int exo_notification_stop=0x7f0700e4;
  
  /**
   * The fastscroll__ names keep their double underscore as written and take 0xe5 and 0xe6. They
   * sort ahead of flag_ because 'a' < 'l' in the second position.
   */
  public static final int fastscroll__default_bubble=0x7f0700e5;
  
  public static final int fastscroll__default_handle=0x7f0700e6;
  
  /**
   * The flag_ run is the largest, with 245 constants from 0x7f0700e7 to 0x7f0701db: 475 − 231 + 1
   * = 245. That is about 38 percent of the 645 fields in the file.
   */
  public static final int flag_afghanistan=0x7f0700e7;
  
  public static final int flag_aland=0x7f0700e8;
  
  public static final int flag_albania=0x7f0700e9;
  
  public static final int flag_algeria=0x7f0700ea;
  
  public static final int flag_american_samoa=0x7f0700eb;
  
  public static final int flag_andorra=0x7f0700ec;
  
  public static final int flag_angola=0x7f0700ed;
  
  public static final int flag_anguilla=0x7f0700ee;
  
  public static final int flag_antarctica=0x7f0700ef;
  
  public static final int flag_antigua_and_barbuda=0x7f0700f0;
  
  public static final int flag_argentina=0x7f0700f1;
  
  public static final int flag_armenia=0x7f0700f2;
  
  public static final int flag_aruba=0x7f0700f3;
  
  public static final int flag_australia=0x7f0700f4;
  
  public static final int flag_austria=0x7f0700f5;
  
  public static final int flag_azerbaijan=0x7f0700f6;
  
  public static final int flag_bahamas=0x7f0700f7;
  
  public static final int flag_bahrain=0x7f0700f8;
  
  public static final int flag_bangladesh=0x7f0700f9;
  
  public static final int flag_barbados=0x7f0700fa;
  
  public static final int flag_belarus=0x7f0700fb;
  
  public static final int flag_belgium=0x7f0700fc;
  
  public static final int flag_belize=0x7f0700fd;
  
  public static final int flag_benin=0x7f0700fe;
  
  public static final int flag_bermuda=0x7f0700ff;
  
  /**
   * The low half carries over here: 0x00ff + 1 = 0x0100. So flag_bermuda is 0x7f0700ff and
   * flag_bhutan is 0x7f070100. Only the lower 16 bits change, and the 0x7f07 upper half stays the
   * same.
   */
  public static final int flag_bhutan=0x7f070100;
  
  public static final int flag_bolivia=0x7f070101;
  
  public static final int flag_bosnia=0x7f070102;
  
  public static final int flag_botswana=0x7f070103;
  
  public static final int flag_brazil=0x7f070104;
  
  public static final int flag_british_indian_ocean_territory=0x7f070105;
  
  public static final int flag_british_virgin_islands=0x7f070106;
  
  public static final int flag_brunei=0x7f070107;
  
  public static final int flag_bulgaria=0x7f070108;
  
  public static final int flag_burkina_faso=0x7f070109;
  
  public static final int flag_burundi=0x7f07010a;
  
  public static final int flag_cambodia=0x7f07010b;
  
  public static final int flag_cameroon=0x7f07010c;
  
  public static final int flag_canada=0x7f07010d;
  
  public static final int flag_cape_verde=0x7f07010e;
  
  public static final int flag_cayman_islands=0x7f07010f;
  
  public static final int flag_central_african_republic=0x7f070110;
  
  public static final int flag_chad=0x7f070111;
  
  public static final int flag_chile=0x7f070112;
  
  public static final int flag_china=0x7f070113;
  
  public static final int flag_christmas_island=0x7f070114;
  
  public static final int flag_cocos=0x7f070115;
  
  public static final int flag_colombia=0x7f070116;
  
  public static final int flag_comoros=0x7f070117;
  
  public static final int flag_cook_islands=0x7f070118;
  
  public static final int flag_costa_rica=0x7f070119;
  
  /**
   * flag_costa_rica (0x119) comes before flag_cote_divoire (0x11a). "cos" sorts below "cot", even
   * though the two names share the letters "co".
   */
  public static final int flag_cote_divoire=0x7f07011a;
  
  public static final int flag_croatia=0x7f07011b;
  
  public static final int flag_cuba=0x7f07011c;
  
  public static final int flag_cyprus=0x7f07011d;
  
  public static final int flag_czech_republic=0x7f07011e;
  
  public static final int flag_democratic_republic_of_the_congo=0x7f07011f;
  
  public static final int flag_denmark=0x7f070120;
  
  public static final int flag_djibouti=0x7f070121;
  
  public static final int flag_dominica=0x7f070122;
  
  public static final int flag_dominican_republic=0x7f070123;
  
  public static final int flag_ecuador=0x7f070124;
  
  public static final int flag_egypt=0x7f070125;
  
  public static final int flag_el_salvador=0x7f070126;
  
  public static final int flag_equatorial_guinea=0x7f070127;
  
  public static final int flag_eritrea=0x7f070128;
  
  public static final int flag_estonia=0x7f070129;
  
  public static final int flag_ethiopia=0x7f07012a;
  
  public static final int flag_falkland_islands=0x7f07012b;
  
  public static final int flag_faroe_islands=0x7f07012c;
  
  public static final int flag_fiji=0x7f07012d;
  
  public static final int flag_finland=0x7f07012e;
  
  public static final int flag_france=0x7f07012f;
  
  public static final int flag_french_polynesia=0x7f070130;
  
  public static final int flag_gabon=0x7f070131;
  
  public static final int flag_gambia=0x7f070132;
  
  public static final int flag_georgia=0x7f070133;
  
  public static final int flag_germany=0x7f070134;
  
  public static final int flag_ghana=0x7f070135;
  
  public static final int flag_gibraltar=0x7f070136;
  
  public static final int flag_greece=0x7f070137;
  
  public static final int flag_greenland=0x7f070138;
  
  public static final int flag_grenada=0x7f070139;
  
  public static final int flag_guadeloupe=0x7f07013a;
  
  public static final int flag_guam=0x7f07013b;
  
  public static final int flag_guatemala=0x7f07013c;
  
  public static final int flag_guernsey=0x7f07013d;
  
  public static final int flag_guinea=0x7f07013e;
  
  public static final int flag_guinea_bissau=0x7f07013f;
  
  public static final int flag_guyana=0x7f070140;
  
  public static final int flag_guyane=0x7f070141;
  
  public static final int flag_haiti=0x7f070142;
  
  public static final int flag_honduras=0x7f070143;
  
  public static final int flag_hong_kong=0x7f070144;
  
  public static final int flag_hungary=0x7f070145;
  
  public static final int flag_iceland=0x7f070146;
  
  public static final int flag_india=0x7f070147;
  
  public static final int flag_indonesia=0x7f070148;
  
  public static final int flag_iran=0x7f070149;
  
  /**
   * flag_iraq (0x14a) comes before flag_iraq_new (0x14b) by the prefix rule. flag_ireland (0x14c)
   * follows, because "iraq_" and "irel" differ first at 'a' versus 'e'.
   */
  public static final int flag_iraq=0x7f07014a;
  
  public static final int flag_iraq_new=0x7f07014b;
  
  public static final int flag_ireland=0x7f07014c;
  
  public static final int flag_isleof_man=0x7f07014d;
  
  public static final int flag_israel=0x7f07014e;
  
  public static final int flag_italy=0x7f07014f;
  
  public static final int flag_jamaica=0x7f070150;
  
  public static final int flag_japan=0x7f070151;
  
  public static final int flag_jersey=0x7f070152;
  
  public static final int flag_jordan=0x7f070153;
  
  public static final int flag_kazakhstan=0x7f070154;
  
  public static final int flag_kenya=0x7f070155;
  
  public static final int flag_kiribati=0x7f070156;
  
  public static final int flag_kosovo=0x7f070157;
  
  public static final int flag_kuwait=0x7f070158;
  
  public static final int flag_kyrgyzstan=0x7f070159;
  
  public static final int flag_laos=0x7f07015a;
  
  public static final int flag_latvia=0x7f07015b;
  
  public static final int flag_lebanon=0x7f07015c;
  
  public static final int flag_lesotho=0x7f07015d;
  
  public static final int flag_liberia=0x7f07015e;
  
  public static final int flag_libya=0x7f07015f;
  
  public static final int flag_liechtenstein=0x7f070160;
  
  public static final int flag_lithuania=0x7f070161;
  
  public static final int flag_luxembourg=0x7f070162;
  
  public static final int flag_macao=0x7f070163;
  
  public static final int flag_macedonia=0x7f070164;
  
  public static final int flag_madagascar=0x7f070165;
  
  public static final int flag_malawi=0x7f070166;
  
  public static final int flag_malaysia=0x7f070167;
  
  public static final int flag_maldives=0x7f070168;
  
  public static final int flag_mali=0x7f070169;
  
  public static final int flag_malta=0x7f07016a;
  
  public static final int flag_marshall_islands=0x7f07016b;
  
  public static final int flag_martinique=0x7f07016c;
  
  public static final int flag_mauritania=0x7f07016d;
  
  public static final int flag_mauritius=0x7f07016e;
  
  public static final int flag_mexico=0x7f07016f;
  
  public static final int flag_micronesia=0x7f070170;
  
  public static final int flag_moldova=0x7f070171;
  
  public static final int flag_monaco=0x7f070172;
  
  public static final int flag_mongolia=0x7f070173;
  
  public static final int flag_montserrat=0x7f070174;
  
  public static final int flag_morocco=0x7f070175;
  
  public static final int flag_mozambique=0x7f070176;
  
  public static final int flag_myanmar=0x7f070177;
  
  public static final int flag_namibia=0x7f070178;
  
  public static final int flag_nauru=0x7f070179;
  
  public static final int flag_nepal=0x7f07017a;
  
  public static final int flag_netherlands=0x7f07017b;
  
  public static final int flag_netherlands_antilles=0x7f07017c;
  
  public static final int flag_new_caledonia=0x7f07017d;
  
  public static final int flag_new_zealand=0x7f07017e;
  
  public static final int flag_nicaragua=0x7f07017f;
  
  public static final int flag_niger=0x7f070180;
  
  public static final int flag_nigeria=0x7f070181;
  
  public static final int flag_niue=0x7f070182;
  
  public static final int flag_norfolk_island=0x7f070183;
  
  public static final int flag_north_korea=0x7f070184;
  
  public static final int flag_northern_mariana_islands=0x7f070185;
  
  public static final int flag_norway=0x7f070186;
  
  /**
   * flag_of_montenegro is sorted by its literal text "of". That places it after flag_norway
   * (0x186) and before flag_oman (0x188), so it gets 0x187.
   */
  public static final int flag_of_montenegro=0x7f070187;
  
  public static final int flag_oman=0x7f070188;
  
  public static final int flag_pakistan=0x7f070189;
  
  public static final int flag_palau=0x7f07018a;
  
  public static final int flag_palestine=0x7f07018b;
  
  public static final int flag_panama=0x7f07018c;
  
  public static final int flag_papua_new_guinea=0x7f07018d;
  
  public static final int flag_paraguay=0x7f07018e;
  
  public static final int flag_peru=0x7f07018f;
  
  public static final int flag_philippines=0x7f070190;
  
  public static final int flag_pitcairn_islands=0x7f070191;
  
  public static final int flag_poland=0x7f070192;
  
  public static final int flag_portugal=0x7f070193;
  
  public static final int flag_puerto_rico=0x7f070194;
  
  public static final int flag_qatar=0x7f070195;
  
  public static final int flag_republic_of_the_congo=0x7f070196;
  
  public static final int flag_romania=0x7f070197;
  
  public static final int flag_russian_federation=0x7f070198;
  
  public static final int flag_rwanda=0x7f070199;
  
  public static final int flag_saint_barthelemy=0x7f07019a;
  
  public static final int flag_saint_helena=0x7f07019b;
  
  public static final int flag_saint_kitts_and_nevis=0x7f07019c;
  
  public static final int flag_saint_lucia=0x7f07019d;
  
  public static final int flag_saint_martin=0x7f07019e;
  
  public static final int flag_saint_pierre=0x7f07019f;
  
  public static final int flag_saint_vicent_and_the_grenadines=0x7f0701a0;
  
  public static final int flag_samoa=0x7f0701a1;
  
  public static final int flag_san_marino=0x7f0701a2;
  
  public static final int flag_sao_tome_and_principe=0x7f0701a3;
  
  public static final int flag_saudi_arabia=0x7f0701a4;
  
  public static final int flag_senegal=0x7f0701a5;
  
  /**
   * flag_serbia (0x1a6) is a prefix of flag_serbia_and_montenegro (0x1a7), so it takes the lower
   * value.
   */
  public static final int flag_serbia=0x7f0701a6;
  
  public static final int flag_serbia_and_montenegro=0x7f0701a7;
  
  public static final int flag_seychelles=0x7f0701a8;
  
  public static final int flag_sierra_leone=0x7f0701a9;
  
  public static final int flag_singapore=0x7f0701aa;
  
  public static final int flag_sint_maarten=0x7f0701ab;
  
  public static final int flag_slovakia=0x7f0701ac;
  
  public static final int flag_slovenia=0x7f0701ad;
  
  public static final int flag_soloman_islands=0x7f0701ae;
  
  public static final int flag_somalia=0x7f0701af;
  
  public static final int flag_south_africa=0x7f0701b0;
  
  public static final int flag_south_georgia=0x7f0701b1;
  
  public static final int flag_south_korea=0x7f0701b2;
  
  public static final int flag_soviet_union=0x7f0701b3;
  
  public static final int flag_spain=0x7f0701b4;
  
  public static final int flag_sri_lanka=0x7f0701b5;
  
  public static final int flag_sudan=0x7f0701b6;
  
  public static final int flag_suriname=0x7f0701b7;
  
  public static final int flag_swaziland=0x7f0701b8;
  
  public static final int flag_sweden=0x7f0701b9;
  
  public static final int flag_switzerland=0x7f0701ba;
  
  public static final int flag_syria=0x7f0701bb;
  
  public static final int flag_taiwan=0x7f0701bc;
  
  public static final int flag_tajikistan=0x7f0701bd;
  
  public static final int flag_tanzania=0x7f0701be;
  
  public static final int flag_thailand=0x7f0701bf;
  
  public static final int flag_tibet=0x7f0701c0;
  
  public static final int flag_timor_leste=0x7f0701c1;
  
  public static final int flag_togo=0x7f0701c2;
  
  public static final int flag_tokelau=0x7f0701c3;
  
  public static final int flag_tonga=0x7f0701c4;
  
  /**
   * flag_transparent (0x1c5) sits in its sorted slot between flag_tonga (0x1c4) and
   * flag_trinidad_and_tobago (0x1c6). "tra" sorts below "tri", and "to" sorts below "tr".
   */
  public static final int flag_transparent=0x7f0701c5;
  
  public static final int flag_trinidad_and_tobago=0x7f0701c6;
  
  public static final int flag_tunisia=0x7f0701c7;
  
  public static final int flag_turkey=0x7f0701c8;
  
  public static final int flag_turkmenistan=0x7f0701c9;
  
  public static final int flag_turks_and_caicos_islands=0x7f0701ca;
  
  public static final int flag_tuvalu=0x7f0701cb;
  
  /**
   * flag_uae (0x1cc) precedes flag_uganda (0x1cd), since 'a' < 'g'. flag_ukraine and
   * flag_united_kingdom follow at 0x1ce and 0x1cf in plain letter order.
   */
  public static final int flag_uae=0x7f0701cc;
  
  public static final int flag_uganda=0x7f0701cd;
  
  public static final int flag_ukraine=0x7f0701ce;
  
  public static final int flag_united_kingdom=0x7f0701cf;
  
  public static final int flag_united_states_of_america=0x7f0701d0;
  
  public static final int flag_uruguay=0x7f0701d1;
  
  public static final int flag_us_virgin_islands=0x7f0701d2;
  
  public static final int flag_uzbekistan=0x7f0701d3;
  
  public static final int flag_vanuatu=0x7f0701d4;
  
  public static final int flag_vatican_city=0x7f0701d5;
  
  public static final int flag_venezuela=0x7f0701d6;
  
  public static final int flag_vietnam=0x7f0701d7;
  
  public static final int flag_wallis_and_futuna=0x7f0701d8;
  
  public static final int flag_yemen=0x7f0701d9;
  
  public static final int flag_zambia=0x7f0701da;
  
  /**
   * flag_zimbabwe closes the flag_ run at 0x7f0701db, which is 2131165184 + 475 = 2131165659 in
   * decimal.
   */
  public static final int flag_zimbabwe=0x7f0701db;
  
  /**
   * grid_edit_text_v1_cursor is alone at 0x1dc. It sorts before gt3_ because 'r' < 't'.
   */
  public static final int grid_edit_text_v1_cursor=0x7f0701dc;
  
  /**
   * Nine gt3 names fill 0x1dd–0x1e5. The eight gt3_ names come before gt3logo because '_' (0x5F)
   * sorts below 'l'. gt3logo comes before the gt_one_login_ run at 0x1e6–0x1eb because '3' (0x33)
   * sorts below '_'.
   */
  public static final int gt3_dialog_shape=0x7f0701dd;
  
  public static final int gt3_lin_bg_shape=0x7f0701de;
  
  public static final int gt3_lin_click_shape=0x7f0701df;
  
  public static final int gt3_lin_file_shape=0x7f0701e0;
  
  public static final int gt3_lin_success_shape=0x7f0701e1;
  
  public static final int gt3_lin_wait_shape=0x7f0701e2;
  
  public static final int gt3_new_bind_logo=0x7f0701e3;
  
  public static final int gt3_new_error=0x7f0701e4;
  
  public static final int gt3logo=0x7f0701e5;
  
  public static final int gt_one_login_bg=0x7f0701e6;
  
  public static final int gt_one_login_btn_normal=0x7f0701e7;
  
  public static final int gt_one_login_checked=0x7f0701e8;
  
  public static final int gt_one_login_ic_chevron_left_black=0x7f0701e9;
  
  public static final int gt_one_login_logo=0x7f0701ea;
  
  public static final int gt_one_login_unchecked=0x7f0701eb;
  
  /**
   * Fifteen ic_ constants fill 0x1ec–0x1fa: 506 − 492 + 1 = 15. icon_no_data follows alone at
   * 0x1fb, since "ic_" sorts below "ico".
   */
  public static final int ic_backspace_black_24dp=0x7f0701ec;
  
  public static final int ic_buffering=0x7f0701ed;
  
  public static final int ic_clear_black_24dp=0x7f0701ee;
  
  public static final int ic_clock_black_24dp=0x7f0701ef;
  
  public static final int ic_huawei_white=0x7f0701f0;
  
  public static final int ic_keyboard_black_24dp=0x7f0701f1;
  
  public static final int ic_mtrl_checked_circle=0x7f0701f2;
  
  public static final int ic_mtrl_chip_checked_black=0x7f0701f3;
  
  public static final int ic_mtrl_chip_checked_circle=0x7f0701f4;
  
  public static final int ic_mtrl_chip_close_circle=0x7f0701f5;
  
  public static final int ic_video_full=0x7f0701f6;
  
  public static final int ic_video_full_exit=0x7f0701f7;
  
  public static final int ic_video_pause=0x7f0701f8;
  
  public static final int ic_video_play=0x7f0701f9;
  
  public static final int ic_video_replay=0x7f0701fa;
  
  public static final int icon_no_data=0x7f0701fb;
  
  /**
   * Three im_ constants take 0x1fc–0x1fe and sort after icon_ because 'c' < 'm'.
   */
  public static final int im_chat_list_bg=0x7f0701fc;
  
  public static final int im_chat_message_received_bg=0x7f0701fd;
  
  public static final int im_shape_round16_top_light_white=0x7f0701fe;
  
  /**
   * Eight llspay_ constants fill 0x1ff–0x206. The low half passes 0x200 between llspay_back_arrow
   * and llspay_checkbox_bg.
   */
  public static final int llspay_back_arrow=0x7f0701ff;
  
  public static final int llspay_checkbox_bg=0x7f070200;
  
  public static final int llspay_checkbox_checked=0x7f070201;
  
  public static final int llspay_checkbox_unchecked=0x7f070202;
  
  public static final int llspay_order_separator=0x7f070203;
  
  public static final int llspay_paynow_bg=0x7f070204;
  
  public static final int llspay_progress=0x7f070205;
  
  public static final int llspay_progress_background=0x7f070206;
  
  /**
   * Four login_ constants take 0x207–0x20a. Seven lp_ constants then take 0x20b–0x211, since "lo"
   * sorts below "lp".
   */
  public static final int login_bg_splash_screen=0x7f070207;
  
  public static final int login_button_background_stroke=0x7f070208;
  
  public static final int login_check_box_icon=0x7f070209;
  
  public static final int login_phone_check_box=0x7f07020a;
  
  public static final int lp_block_config_arrow_r_s=0x7f07020b;
  
  public static final int lp_icon_alipay=0x7f07020c;
  
  public static final int lp_icon_check_white=0x7f07020d;
  
  public static final int lp_icon_faq=0x7f07020e;
  
  public static final int lp_icon_huawei=0x7f07020f;
  
  public static final int lp_icon_qpay=0x7f070210;
  
  public static final int lp_icon_wechat=0x7f070211;
  
  /**
   * map_bg_level_up is alone at 0x212. It comes before material_ because "map" sorts below "mat".
   */
  public static final int map_bg_level_up=0x7f070212;
  
  /**
   * Ten material_ constants fill 0x213–0x21c. The four keyboard_arrow_ names fall in letter order:
   * left, next, previous, right.
   */
  public static final int material_cursor_drawable=0x7f070213;
  
  public static final int material_ic_calendar_black_24dp=0x7f070214;
  
  public static final int material_ic_clear_black_24dp=0x7f070215;
  
  public static final int material_ic_edit_black_24dp=0x7f070216;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f070217;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f070218;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f070219;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f07021a;
  
  public static final int material_ic_menu_arrow_down_black_24dp=0x7f07021b;
  
  public static final int material_ic_menu_arrow_up_black_24dp=0x7f07021c;
  
  /**
   * Nine mtrl_ constants fill 0x21d–0x225. mtrl_popupmenu_background (0x223) comes before its
   * _dark variant (0x224) by the prefix rule.
   */
  public static final int mtrl_dialog_background=0x7f07021d;
  
  public static final int mtrl_dropdown_arrow=0x7f07021e;
  
  public static final int mtrl_ic_arrow_drop_down=0x7f07021f;
  
  public static final int mtrl_ic_arrow_drop_up=0x7f070220;
  
  public static final int mtrl_ic_cancel=0x7f070221;
  
  public static final int mtrl_ic_error=0x7f070222;
  
  public static final int mtrl_popupmenu_background=0x7f070223;
  
  public static final int mtrl_popupmenu_background_dark=0x7f070224;
  
  public static final int mtrl_tabs_default_indicator=0x7f070225;
  
  /**
   * navigation_empty_icon is alone at 0x226.
   */
  public static final int navigation_empty_icon=0x7f070226;
  
  /**
   * Eleven notification_ constants fill 0x227–0x231. notification_bg (0x228) precedes
   * notification_bg_low and notification_bg_normal, each of which precedes its own longer
   * variants.
   */
  public static final int notification_action_background=0x7f070227;
  
  public static final int notification_bg=0x7f070228;
  
  public static final int notification_bg_low=0x7f070229;
  
  public static final int notification_bg_low_normal=0x7f07022a;
  
  public static final int notification_bg_low_pressed=0x7f07022b;
  
  public static final int notification_bg_normal=0x7f07022c;
  
  public static final int notification_bg_normal_pressed=0x7f07022d;
  
  public static final int notification_icon_background=0x7f07022e;
  
  public static final int notification_template_icon_bg=0x7f07022f;
  
  public static final int notification_template_icon_low_bg=0x7f070230;
  
  public static final int notification_tile_bg=0x7f070231;
  
  /**
   * notify_panel_notification_icon_bg (0x232) follows the whole notification_ run because "notifi"
   * and "notify" differ first at 'i' versus 'y'.
   */
  public static final int notify_panel_notification_icon_bg=0x7f070232;
  
  /**
   * Five profile_ constants take 0x233–0x237.
   */
  public static final int profile_bg_medal_condition=0x7f070233;
  
  public static final int profile_bg_medal_detail=0x7f070234;
  
  public static final int profile_dark_gradient=0x7f070235;
  
  public static final int profile_ic_dress=0x7f070236;
  
  public static final int profile_yellow_progress=0x7f070237;
  
  /**
   * The rs_ run holds 25 constants from 0x238 to 0x250: 592 − 568 + 1 = 25.
   */
  public static final int rs_arrow_back_white=0x7f070238;
  
  public static final int rs_arrow_down=0x7f070239;
  
  public static final int rs_back_arrow=0x7f07023a;
  
  public static final int rs_bind_mobile_button=0x7f07023b;
  
  public static final int rs_button_background=0x7f07023c;
  
  public static final int rs_button_background_stroke=0x7f07023d;
  
  public static final int rs_checkbox_default=0x7f07023e;
  
  public static final int rs_checkbox_select=0x7f07023f;
  
  public static final int rs_chevron=0x7f070240;
  
  public static final int rs_dialog_background=0x7f070241;
  
  /**
   * Each rs_icon_ name is followed directly by its _dark variant. For example, rs_icon_email is
   * 0x242 and rs_icon_email_dark is 0x243. The five pairs fill 0x242–0x24b.
   */
  public static final int rs_icon_email=0x7f070242;
  
  public static final int rs_icon_email_dark=0x7f070243;
  
  public static final int rs_icon_huawei=0x7f070244;
  
  public static final int rs_icon_huawei_dark=0x7f070245;
  
  public static final int rs_icon_qq=0x7f070246;
  
  public static final int rs_icon_qq_dark=0x7f070247;
  
  public static final int rs_icon_wechat=0x7f070248;
  
  public static final int rs_icon_wechat_dark=0x7f070249;
  
  public static final int rs_icon_weibo=0x7f07024a;
  
  public static final int rs_icon_weibo_dark=0x7f07024b;
  
  public static final int rs_input_background=0x7f07024c;
  
  public static final int rs_real_name_arrow_back=0x7f07024d;
  
  public static final int rs_real_name_cb=0x7f07024e;
  
  public static final int rs_real_name_cross=0x7f07024f;
  
  public static final int rs_real_name_phone=0x7f070250;
  
  /**
   * russell_ takes 0x251 and 0x252 after every rs_ name, since 's' < 'u' in the second position.
   */
  public static final int russell_progress=0x7f070251;
  
  public static final int russell_progress_background=0x7f070252;
  
  /**
   * simple_horizontal_progress is alone at 0x253.
   */
  public static final int simple_horizontal_progress=0x7f070253;
  
  /**
   * test (0x254) is a prefix of test_custom_background (0x255), so it comes first.
   */
  public static final int test=0x7f070254;
  
  public static final int test_custom_background=0x7f070255;
  
  /**
   * tooltip_frame_ takes 0x256 for dark and 0x257 for light.
   */
  public static final int tooltip_frame_dark=0x7f070256;
  
  public static final int tooltip_frame_light=0x7f070257;
  
  /**
   * The ui_ run holds 92 constants from 0x258 to 0x2b3: 691 − 600 + 1 = 92. The groups follow in
   * order: ui_back_dark, then 69 ui_bg_ names, ui_close_dark, 21 ui_ic_ names,
   * ui_progress_bar_circle and ui_setting_light.
   */
  public static final int ui_back_dark=0x7f070258;
  
  public static final int ui_bg_black_30_corner_8dp=0x7f070259;
  
  public static final int ui_bg_black_corner_8dp=0x7f07025a;
  
  public static final int ui_bg_blue_10_corner_12dp=0x7f07025b;
  
  public static final int ui_bg_blue_circle=0x7f07025c;
  
  public static final int ui_bg_blue_corner_18dp=0x7f07025d;
  
  public static final int ui_bg_body_shot=0x7f07025e;
  
  public static final int ui_bg_button_primary_corner_28dp=0x7f07025f;
  
  public static final int ui_bg_button_secondary_corner_28dp=0x7f070260;
  
  public static final int ui_bg_button_secondary_gray_corner_28dp=0x7f070261;
  
  public static final int ui_bg_circle_white=0x7f070262;
  
  /**
   * ui_bg_dark_primary_80_corner_100dp (0x263) comes before ui_bg_dark_primary_corner_2dp (0x264),
   * because the digit '8' sorts below the letter 'c'.
   */
  public static final int ui_bg_dark_primary_80_corner_100dp=0x7f070263;
  
  public static final int ui_bg_dark_primary_corner_2dp=0x7f070264;
  
  public static final int ui_bg_dark_quaternary_bottom_corner_12dp=0x7f070265;
  
  public static final int ui_bg_dark_quaternary_circle=0x7f070266;
  
  public static final int ui_bg_dark_secondary_30_corner_12dp=0x7f070267;
  
  public static final int ui_bg_dark_secondary_40_corner_12dp=0x7f070268;
  
  public static final int ui_bg_dark_secondary_corner_12dp=0x7f070269;
  
  public static final int ui_bg_dark_secondary_top_corner_12dp=0x7f07026a;
  
  public static final int ui_bg_dark_tertiary_24_corner_12dp=0x7f07026b;
  
  public static final int ui_bg_dark_tertiary_30_bottom_corner_12dp=0x7f07026c;
  
  public static final int ui_bg_dark_tertiary_bottom_corner_12dp=0x7f07026d;
  
  public static final int ui_bg_dark_tertiary_circle=0x7f07026e;
  
  public static final int ui_bg_dark_top_corner_16dp=0x7f07026f;
  
  public static final int ui_bg_fill_dark_base_secondary_corner_12dp=0x7f070270;
  
  public static final int ui_bg_fill_dark_primary_circle=0x7f070271;
  
  public static final int ui_bg_fill_secondary_corner_12dp=0x7f070272;
  
  public static final int ui_bg_green_10_corner_12dp=0x7f070273;
  
  public static final int ui_bg_green_circle=0x7f070274;
  
  public static final int ui_bg_green_corner_18dp=0x7f070275;
  
  /**
   * ui_bg_label_orange_50 (0x276) precedes ui_bg_label_orange_500 (0x277) by the prefix rule.
   */
  public static final int ui_bg_label_orange_50=0x7f070276;
  
  public static final int ui_bg_label_orange_500=0x7f070277;
  
  public static final int ui_bg_label_red=0x7f070278;
  
  public static final int ui_bg_label_white_10=0x7f070279;
  
  public static final int ui_bg_light_secondary_corner_12dp=0x7f07027a;
  
  public static final int ui_bg_light_tertiary_corner_8dp=0x7f07027b;
  
  public static final int ui_bg_normal=0x7f07027c;
  
  /**
   * Order here is by text, not by number. ui_bg_orange_500_corner_24dp_stroke (0x27d) comes before
   * ui_bg_orange_50_corner_28dp (0x27e), because the third character '0' sorts below '_'.
   */
  public static final int ui_bg_orange_500_corner_24dp_stroke=0x7f07027d;
  
  public static final int ui_bg_orange_50_corner_28dp=0x7f07027e;
  
  public static final int ui_bg_orange_600_circle=0x7f07027f;
  
  public static final int ui_bg_orange_700_circle=0x7f070280;
  
  public static final int ui_bg_orange_corner_4dp=0x7f070281;
  
  public static final int ui_bg_orange_stroke_corner_28dp=0x7f070282;
  
  public static final int ui_bg_primary_disable_button_corner_28dp=0x7f070283;
  
  public static final int ui_bg_primary_normal_button_corner_28dp=0x7f070284;
  
  public static final int ui_bg_primary_pressed_button_corner_28dp=0x7f070285;
  
  public static final int ui_bg_primary_selected_button_corner_28dp=0x7f070286;
  
  public static final int ui_bg_red_circle=0x7f070287;
  
  public static final int ui_bg_secondary_60_corner_6dp=0x7f070288;
  
  public static final int ui_bg_secondary_corner_12dp=0x7f070289;
  
  public static final int ui_bg_secondary_corner_28dp=0x7f07028a;
  
  public static final int ui_bg_secondary_gray_normal_button_corner_28dp=0x7f07028b;
  
  public static final int ui_bg_secondary_gray_pressed_button_corner_28dp=0x7f07028c;
  
  public static final int ui_bg_secondary_normal_button_corner_28dp=0x7f07028d;
  
  public static final int ui_bg_secondary_pressed_button_corner_28dp=0x7f07028e;
  
  public static final int ui_bg_skeleton_dark=0x7f07028f;
  
  public static final int ui_bg_tab_color=0x7f070290;
  
  public static final int ui_bg_tertiary_label_corner_8dp=0x7f070291;
  
  public static final int ui_bg_vip=0x7f070292;
  
  public static final int ui_bg_vip_circle=0x7f070293;
  
  public static final int ui_bg_vip_linear=0x7f070294;
  
  /**
   * The white_ names run 15, 28, 5, then circle, at 0x295–0x298. Text order puts the 5 after 28,
   * unlike numeric order, and puts every digit before 'c'.
   */
  public static final int ui_bg_white_15_corner_18dp=0x7f070295;
  
  public static final int ui_bg_white_28_label_corner_8dp=0x7f070296;
  
  public static final int ui_bg_white_5_corner_12dp=0x7f070297;
  
  public static final int ui_bg_white_circle=0x7f070298;
  
  public static final int ui_bg_white_corner_12dp=0x7f070299;
  
  public static final int ui_bg_white_corner_24dp_stroke=0x7f07029a;
  
  public static final int ui_bg_white_up_corner_12dp=0x7f07029b;
  
  public static final int ui_close_dark=0x7f07029c;
  
  /**
   * The 21 ui_ic_ constants fill 0x29d–0x2b1: 689 − 669 + 1 = 21. ui_ic_triangle (0x2ad) precedes
   * ui_ic_triangle_black (0x2ae) by the prefix rule.
   */
  public static final int ui_ic_arrow_back_dark=0x7f07029d;
  
  public static final int ui_ic_arrow_forward_mini=0x7f07029e;
  
  public static final int ui_ic_arrow_forward_normal=0x7f07029f;
  
  public static final int ui_ic_arrow_forward_small=0x7f0702a0;
  
  public static final int ui_ic_cell_dot_red=0x7f0702a1;
  
  public static final int ui_ic_check_box_default=0x7f0702a2;
  
  public static final int ui_ic_check_box_selected=0x7f0702a3;
  
  public static final int ui_ic_copy=0x7f0702a4;
  
  public static final int ui_ic_gray_pie=0x7f0702a5;
  
  public static final int ui_ic_lock=0x7f0702a6;
  
  public static final int ui_ic_medal_all=0x7f0702a7;
  
  public static final int ui_ic_medal_default=0x7f0702a8;
  
  public static final int ui_ic_medal_empty=0x7f0702a9;
  
  public static final int ui_ic_network_error_dark=0x7f0702aa;
  
  public static final int ui_ic_network_error_light=0x7f0702ab;
  
  public static final int ui_ic_recovery=0x7f0702ac;
  
  public static final int ui_ic_triangle=0x7f0702ad;
  
  public static final int ui_ic_triangle_black=0x7f0702ae;
  
  public static final int ui_ic_vip=0x7f0702af;
  
  public static final int ui_ic_wechat=0x7f0702b0;
  
  public static final int ui_ic_white_triangle=0x7f0702b1;
  
  public static final int ui_progress_bar_circle=0x7f0702b2;
  
  public static final int ui_setting_light=0x7f0702b3;
  
  /**
   * umcsdk_load_dot_white (0x2b4) follows all ui_ names, since 'i' < 'm'.
   */
  public static final int umcsdk_load_dot_white=0x7f0702b4;
  
  /**
   * web_bg_progress holds the highest value, 0x7f0702b5, which is 2131165184 + 693 = 2131165877 in
   * decimal. The full count is 693 − 49 + 1 = 645 constants.
   */
  public static final int web_bg_progress=0x7f0702b5;
  
  /**
   * This constructor is private and empty, and it is the only constructor. No code outside the
   * class can create an instance, and the class declares no other way to make one, so the fields
   * are reached only through the class name.
   */
  private R$drawable() {}
}
