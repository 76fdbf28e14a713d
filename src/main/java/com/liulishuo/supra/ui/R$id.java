/*
 * Defines a fixed table of named int identifiers that other code reads as static fields, such as
 * R$id.tv_title. There is no state, logic or method here. Every constant is a public static final
 * int initialised with a literal. The names run in plain code-point order, with uppercase-initial
 * names first, and the values rise strictly down the list, so no two constants share a value. The
 * values have gaps, so none can be worked out from a neighbour by arithmetic.
 */
package com.liulishuo.supra.ui;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. It is reached only through its static members. The dollar sign is a legal Java
 * identifier character, so other code must write R$id exactly as declared.
 */
public final class R$id {
  /**
   * This is the smallest value in the table, 2131296260. The largest is zero_corner_chip at
   * 2131297390, so the whole table spans 1130. Every value is positive and stays 16186257 below
   * Integer.MAX_VALUE (2147483647), so adding small offsets to one cannot overflow.
   */
  public static final int BOTTOM_END = 2131296260;

  /**
   * BOTTOM_START is BOTTOM_END plus one only because the two names sit next to each other in sort
   * order. Look up each name directly rather than deriving one from the other.
   */
  public static final int BOTTOM_START = 2131296261;

  /**
   * These four BaseQuickAdapter_ constants form a consecutive run, 2131296262 to 2131296265. The
   * next value, FixedBehind, jumps to 2131296278, leaving 12 numbers unused. A loop over a numeric
   * range here would therefore produce ints that match no field.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296262;

  public static final int BaseQuickAdapter_dragging_support = 2131296263;

  public static final int BaseQuickAdapter_swiping_support = 2131296264;

  public static final int BaseQuickAdapter_viewholder_support = 2131296265;

  public static final int FixedBehind = 2131296278;

  public static final int FixedFront = 2131296279;

  public static final int MatchLayout = 2131296296;

  public static final int NO_DEBUG = 2131296302;

  public static final int SHOW_ALL = 2131296313;

  public static final int SHOW_PATH = 2131296314;

  public static final int SHOW_PROGRESS = 2131296315;

  /**
   * Java names are case-sensitive, so Scale (2131296325) and the lowercase scale (2131297043) are
   * separate constants with different values. Passing one where the other is expected gives a
   * different identifier with no compile error.
   */
  public static final int Scale = 2131296325;

  public static final int TOP_END = 2131296327;

  public static final int TOP_START = 2131296328;

  public static final int Translate = 2131296330;

  /**
   * This is the first lowercase name. It comes after Translate because every uppercase letter has
   * a lower code point than any lowercase letter, so all uppercase-initial names sort first.
   */
  public static final int accelerate = 2131296338;

  public static final int accessibility_action_clickable_span = 2131296339;

  /**
   * The 32 constants from accessibility_custom_action_0 to _31 are in string order, not numeric
   * order. _1 is 2131296341, _10 is 2131296342 and _2 is 2131296352. To map an index n to its
   * constant, use an explicit table of these fields. Computing 2131296340 + n fails for every n
   * from 2 to 31: with n = 2 it yields 2131296342, which is _10.
   */
  public static final int accessibility_custom_action_0 = 2131296340;

  public static final int accessibility_custom_action_1 = 2131296341;

  public static final int accessibility_custom_action_10 = 2131296342;

  public static final int accessibility_custom_action_11 = 2131296343;

  public static final int accessibility_custom_action_12 = 2131296344;

  public static final int accessibility_custom_action_13 = 2131296345;

  public static final int accessibility_custom_action_14 = 2131296346;

  public static final int accessibility_custom_action_15 = 2131296347;

  public static final int accessibility_custom_action_16 = 2131296348;

  public static final int accessibility_custom_action_17 = 2131296349;

  public static final int accessibility_custom_action_18 = 2131296350;

  public static final int accessibility_custom_action_19 = 2131296351;

  public static final int accessibility_custom_action_2 = 2131296352;

  public static final int accessibility_custom_action_20 = 2131296353;

  public static final int accessibility_custom_action_21 = 2131296354;

  public static final int accessibility_custom_action_22 = 2131296355;

  public static final int accessibility_custom_action_23 = 2131296356;

  public static final int accessibility_custom_action_24 = 2131296357;

  public static final int accessibility_custom_action_25 = 2131296358;

  public static final int accessibility_custom_action_26 = 2131296359;

  public static final int accessibility_custom_action_27 = 2131296360;

  public static final int accessibility_custom_action_28 = 2131296361;

  public static final int accessibility_custom_action_29 = 2131296362;

  public static final int accessibility_custom_action_3 = 2131296363;

  public static final int accessibility_custom_action_30 = 2131296364;

  public static final int accessibility_custom_action_31 = 2131296365;

  public static final int accessibility_custom_action_4 = 2131296366;

  public static final int accessibility_custom_action_5 = 2131296367;

  public static final int accessibility_custom_action_6 = 2131296368;

  public static final int accessibility_custom_action_7 = 2131296369;

  public static final int accessibility_custom_action_8 = 2131296370;

  public static final int accessibility_custom_action_9 = 2131296371;

  /**
   * action0 sorts before action_bar because the digit 0 (code point 48) precedes the underscore
   * (95). That is why the run begins here at 2131296372 rather than after the underscore names.
   */
  public static final int action0 = 2131296372;

  public static final int action_bar = 2131296373;

  public static final int action_bar_activity_content = 2131296374;

  public static final int action_bar_container = 2131296375;

  public static final int action_bar_root = 2131296376;

  public static final int action_bar_spinner = 2131296377;

  public static final int action_bar_subtitle = 2131296378;

  public static final int action_bar_title = 2131296379;

  public static final int action_container = 2131296380;

  public static final int action_context_bar = 2131296381;

  public static final int action_divider = 2131296382;

  public static final int action_image = 2131296383;

  public static final int action_menu_divider = 2131296384;

  public static final int action_menu_presenter = 2131296385;

  public static final int action_mode_bar = 2131296386;

  public static final int action_mode_bar_stub = 2131296387;

  public static final int action_mode_close_button = 2131296388;

  /**
   * There is a one-number gap here. action_mode_close_button is 2131296388 and action_text is
   * 2131296390, so no constant in this table holds 2131296389.
   */
  public static final int action_text = 2131296390;

  /**
   * actions follows action_text because the underscore (95) precedes the letter s (115). The
   * longer name with the underscore comes first.
   */
  public static final int actions = 2131296391;

  public static final int activity_chooser_view_content = 2131296392;

  public static final int add = 2131296393;

  public static final int afterText = 2131296394;

  public static final int alertTitle = 2131296395;

  public static final int aligned = 2131296396;

  public static final int animateToEnd = 2131296401;

  public static final int animateToStart = 2131296402;

  public static final int asConfigured = 2131296403;

  public static final int async = 2131296404;

  /**
   * auto, autoComplete, autoCompleteToEnd and autoCompleteToStart are consecutive (2131296405 to
   * 2131296408). automatic skips to 2131296410, so this run cannot be treated as a block either.
   */
  public static final int auto = 2131296405;

  public static final int autoComplete = 2131296406;

  public static final int autoCompleteToEnd = 2131296407;

  public static final int autoCompleteToStart = 2131296408;

  public static final int automatic = 2131296410;

  public static final int barrier = 2131296415;

  public static final int base_popup_content_root = 2131296416;

  public static final int baseline = 2131296417;

  public static final int beforeText = 2131296418;

  public static final int blocking = 2131296421;

  /**
   * bottom, bottomToTop (2131296424) and bottom_to_top (2131296425) are three distinct constants.
   * The camel-case and underscore spellings are not aliases, and code comparing against one will
   * not match the other.
   */
  public static final int bottom = 2131296423;

  public static final int bottomToTop = 2131296424;

  public static final int bottom_to_top = 2131296425;

  public static final int bounce = 2131296426;

  public static final int buttonPanel = 2131296432;

  public static final int cancel_action = 2131296436;

  public static final int cancel_button = 2131296437;

  public static final int center = 2131296440;

  public static final int chain = 2131296443;

  public static final int checkbox = 2131296446;

  public static final int checked = 2131296447;

  public static final int chip = 2131296448;

  /**
   * chip1 to chip3 hold 2131296449 to 2131296451, between chip (2131296448) and chip_group
   * (2131296452). A numbered name sorts before its underscore sibling because digits precede the
   * underscore.
   */
  public static final int chip1 = 2131296449;

  public static final int chip2 = 2131296450;

  public static final int chip3 = 2131296451;

  public static final int chip_group = 2131296452;

  public static final int chronometer = 2131296453;

  public static final int circle_center = 2131296454;

  public static final int clamp = 2131296461;

  public static final int clear_text = 2131296462;

  public static final int clockwise = 2131296465;

  public static final int confirm_button = 2131296470;

  public static final int container = 2131296471;

  public static final int content = 2131296472;

  public static final int contentPanel = 2131296473;

  public static final int contiguous = 2131296474;

  public static final int coordinator = 2131296475;

  public static final int cos = 2131296476;

  public static final int counterclockwise = 2131296477;

  public static final int custom = 2131296479;

  public static final int customPanel = 2131296480;

  public static final int cut = 2131296481;

  public static final int dark = 2131296503;

  public static final int date_picker_actions = 2131296504;

  public static final int decelerate = 2131296506;

  public static final int decelerateAndComplete = 2131296507;

  public static final int decor_content_parent = 2131296508;

  public static final int default_activity_button = 2131296509;

  public static final int deltaRelative = 2131296510;

  public static final int design_bottom_sheet = 2131296512;

  public static final int design_menu_item_action_area = 2131296513;

  public static final int design_menu_item_action_area_stub = 2131296514;

  public static final int design_menu_item_text = 2131296515;

  public static final int design_navigation_view = 2131296516;

  public static final int dialog_button = 2131296518;

  public static final int disjoint = 2131296524;

  /**
   * The six drag constants, dragDown to dragUp, are consecutive from 2131296525 to 2131296530, in
   * alphabetical rather than directional order. Because each is a constant expression, it can
   * serve directly as a case label in a switch statement.
   */
  public static final int dragDown = 2131296525;

  public static final int dragEnd = 2131296526;

  public static final int dragLeft = 2131296527;

  public static final int dragRight = 2131296528;

  public static final int dragStart = 2131296529;

  public static final int dragUp = 2131296530;

  public static final int dropdown_menu = 2131296534;

  public static final int easeIn = 2131296535;

  public static final int easeInOut = 2131296536;

  public static final int easeOut = 2131296537;

  public static final int edit_query = 2131296540;

  public static final int elastic = 2131296541;

  public static final int end = 2131296549;

  public static final int endToStart = 2131296550;

  public static final int end_padder = 2131296551;

  public static final int expand_activities_button = 2131296581;

  public static final int expanded_menu = 2131296582;

  public static final int fade = 2131296584;

  public static final int failed_and_retry = 2131296585;

  public static final int fill = 2131296587;

  public static final int filled = 2131296590;

  public static final int fitCenter = 2131296594;

  public static final int fitXY = 2131296596;

  public static final int fixed = 2131296597;

  public static final int fl_avatar = 2131296600;

  public static final int fl_shimmer = 2131296604;

  public static final int flip = 2131296608;

  public static final int floating = 2131296609;

  public static final int forever = 2131296613;

  /**
   * g_error_group sorts ahead of ghost_view because the underscore (95) precedes h (104). The same
   * rule places fl_avatar and fl_shimmer before flip.
   */
  public static final int g_error_group = 2131296622;

  public static final int ghost_view = 2131296627;

  public static final int ghost_view_holder = 2131296628;

  public static final int gone = 2131296632;

  public static final int group_divider = 2131296635;

  /**
   * guideline jumps from 2131296635 (group_divider) to 2131296674, leaving 38 numbers unused. This
   * is the widest single gap in the first half of the table.
   */
  public static final int guideline = 2131296674;

  public static final int hardware = 2131296677;

  public static final int header_title = 2131296678;

  public static final int home = 2131296680;

  public static final int honorRequest = 2131296682;

  public static final int icon = 2131296683;

  public static final int icon_group = 2131296684;

  public static final int ignore = 2131296686;

  public static final int ignoreRequest = 2131296687;

  public static final int image = 2131296688;

  public static final int image_view = 2131296691;

  public static final int info = 2131296695;

  public static final int invisible = 2131296696;

  public static final int inward = 2131296697;

  public static final int italic = 2131296699;

  public static final int item_touch_helper_previous_elevation = 2131296700;

  /**
   * ivIcon precedes iv_arrow because uppercase I (73) comes before the underscore (95).
   */
  public static final int ivIcon = 2131296701;

  public static final int iv_arrow = 2131296702;

  public static final int iv_back = 2131296704;

  public static final int iv_bg_vip = 2131296707;

  public static final int iv_end_main_icon = 2131296720;

  public static final int iv_end_sub_icon = 2131296721;

  public static final int iv_error = 2131296722;

  public static final int iv_loading_bg = 2131296739;

  public static final int iv_multi_status_empty = 2131296743;

  public static final int iv_multi_status_error_net = 2131296744;

  public static final int iv_retry = 2131296751;

  public static final int iv_start_main_icon = 2131296754;

  public static final int iv_start_sub_icon = 2131296755;

  public static final int iv_title = 2131296758;

  public static final int iv_vip = 2131296759;

  public static final int jumpToEnd = 2131296761;

  public static final int jumpToStart = 2131296762;

  public static final int labelGroup = 2131296763;

  public static final int labeled = 2131296764;

  public static final int largeLabel = 2131296765;

  public static final int layout = 2131296767;

  public static final int left = 2131296768;

  public static final int leftBottom = 2131296769;

  /**
   * leftToRight (2131296770) and left_to_right (2131296772) are separate constants with leftTop
   * (2131296771) between them. The same camel-case versus underscore split recurs for
   * rightToLeft/right_to_left and topToBottom/top_to_bottom.
   */
  public static final int leftToRight = 2131296770;

  public static final int leftTop = 2131296771;

  public static final int left_to_right = 2131296772;

  public static final int light = 2131296774;

  public static final int line1 = 2131296776;

  public static final int line3 = 2131296777;

  public static final int linear = 2131296778;

  public static final int listMode = 2131296781;

  public static final int list_item = 2131296782;

  public static final int ll_cope = 2131296786;

  public static final int ll_end = 2131296788;

  public static final int ll_start = 2131296795;

  /**
   * The three load_more_ constants (2131296829 to 2131296831) come before loading (2131296832)
   * because the underscore precedes i.
   */
  public static final int load_more_load_end_view = 2131296829;

  public static final int load_more_load_fail_view = 2131296830;

  public static final int load_more_loading_view = 2131296831;

  public static final int loading = 2131296832;

  public static final int loading_progress = 2131296833;

  public static final int loading_text = 2131296834;

  public static final int lottie_layer_name = 2131296836;

  public static final int masked = 2131296838;

  /**
   * The 19 material_ constants are consecutive, 2131296839 to 2131296857. Their order is set by
   * their names, so material_textinput_timepicker sorts before the material_timepicker_ group
   * because e precedes i.
   */
  public static final int material_clock_display = 2131296839;

  public static final int material_clock_face = 2131296840;

  public static final int material_clock_hand = 2131296841;

  public static final int material_clock_period_am_button = 2131296842;

  public static final int material_clock_period_pm_button = 2131296843;

  public static final int material_clock_period_toggle = 2131296844;

  public static final int material_hour_text_input = 2131296845;

  public static final int material_hour_tv = 2131296846;

  public static final int material_label = 2131296847;

  public static final int material_minute_text_input = 2131296848;

  public static final int material_minute_tv = 2131296849;

  public static final int material_textinput_timepicker = 2131296850;

  public static final int material_timepicker_cancel_button = 2131296851;

  public static final int material_timepicker_container = 2131296852;

  public static final int material_timepicker_edit_text = 2131296853;

  public static final int material_timepicker_mode_button = 2131296854;

  public static final int material_timepicker_ok_button = 2131296855;

  public static final int material_timepicker_view = 2131296856;

  public static final int material_value_index = 2131296857;

  public static final int mcv_avatar = 2131296858;

  public static final int media_actions = 2131296859;

  public static final int message = 2131296860;

  public static final int middle = 2131296861;

  public static final int mini = 2131296862;

  public static final int mirror = 2131296863;

  public static final int month_grid = 2131296866;

  public static final int month_navigation_bar = 2131296867;

  public static final int month_navigation_fragment_toggle = 2131296868;

  public static final int month_navigation_next = 2131296869;

  public static final int month_navigation_previous = 2131296870;

  public static final int month_title = 2131296871;

  public static final int motion_base = 2131296872;

  public static final int mtrl_anchor_parent = 2131296873;

  public static final int mtrl_calendar_day_selector_frame = 2131296874;

  public static final int mtrl_calendar_days_of_week = 2131296875;

  public static final int mtrl_calendar_frame = 2131296876;

  public static final int mtrl_calendar_main_pane = 2131296877;

  public static final int mtrl_calendar_months = 2131296878;

  public static final int mtrl_calendar_selection_frame = 2131296879;

  public static final int mtrl_calendar_text_input_frame = 2131296880;

  public static final int mtrl_calendar_year_selector_frame = 2131296881;

  public static final int mtrl_card_checked_layer_id = 2131296882;

  public static final int mtrl_child_content_container = 2131296883;

  public static final int mtrl_internal_children_alpha_tag = 2131296884;

  public static final int mtrl_motion_snapshot_view = 2131296885;

  public static final int mtrl_picker_fullscreen = 2131296886;

  public static final int mtrl_picker_header = 2131296887;

  public static final int mtrl_picker_header_selection_text = 2131296888;

  public static final int mtrl_picker_header_title_and_selection = 2131296889;

  public static final int mtrl_picker_header_toggle = 2131296890;

  public static final int mtrl_picker_text_input_date = 2131296891;

  public static final int mtrl_picker_text_input_range_end = 2131296892;

  public static final int mtrl_picker_text_input_range_start = 2131296893;

  public static final int mtrl_picker_title_text = 2131296894;

  public static final int mtrl_view_tag_bottom_padding = 2131296895;

  /**
   * The multi_status_ values are 2131296896, 2131296897, 2131296899, 2131296900 and 2131296901,
   * with 2131296898 skipped. Any code stepping through them by adding one would hit a number that
   * matches no field here.
   */
  public static final int multi_status_empty = 2131296896;

  public static final int multi_status_error = 2131296897;

  public static final int multi_status_loading = 2131296899;

  public static final int multi_status_loading_small = 2131296900;

  public static final int multi_status_normal = 2131296901;

  public static final int multiply = 2131296902;

  public static final int navigation_header_container = 2131296905;

  /**
   * no_more (2131296929) sorts before none and normal because the underscore precedes n. It sits
   * 24 above navigation_header_container (2131296905).
   */
  public static final int no_more = 2131296929;

  public static final int none = 2131296930;

  public static final int normal = 2131296931;

  public static final int notification_background = 2131296932;

  public static final int notification_main_column = 2131296933;

  public static final int notification_main_column_container = 2131296934;

  public static final int off = 2131296936;

  public static final int on = 2131296937;

  public static final int outline = 2131296943;

  public static final int outward = 2131296944;

  public static final int packed = 2131296945;

  public static final int parallax = 2131296946;

  public static final int parent = 2131296947;

  public static final int parentPanel = 2131296948;

  public static final int parentRelative = 2131296949;

  /**
   * parent_matrix comes after parentPanel and parentRelative because both uppercase P and R
   * precede the underscore.
   */
  public static final int parent_matrix = 2131296950;

  public static final int password_toggle = 2131296951;

  public static final int path = 2131296952;

  public static final int pathRelative = 2131296953;

  public static final int pb_progress = 2131296955;

  public static final int percent = 2131296957;

  public static final int pin = 2131296961;

  public static final int position = 2131296962;

  public static final int postLayout = 2131296963;

  public static final int progress_bar = 2131296968;

  public static final int progress_circular = 2131296969;

  public static final int progress_horizontal = 2131296970;

  public static final int radial = 2131296972;

  public static final int radio = 2131296973;

  public static final int rectangles = 2131296975;

  public static final int repeat = 2131296977;

  public static final int restart = 2131296978;

  public static final int reverse = 2131296979;

  public static final int reverseSawtooth = 2131296980;

  public static final int right = 2131296981;

  public static final int rightBottom = 2131296982;

  public static final int rightToLeft = 2131296983;

  public static final int rightTop = 2131296984;

  public static final int right_icon = 2131296985;

  public static final int right_side = 2131296986;

  public static final int right_to_left = 2131296987;

  public static final int riv_avatar = 2131296989;

  /**
   * root_copy (2131297000) is 11 above riv_avatar (2131296989). Values past this point keep rising
   * in the same name order, so the strict ordering of the list continues unbroken.
   */
  public static final int root_copy = 2131297000;

  public static final int rounded = 2131297001;

  public static final int row_index_key = 2131297003;

  /**
   * save_non_transition_alpha (2131297040) is 37 above row_index_key (2131297003). That gap means
   * no constant in this table lies between the two.
   */
  public static final int save_non_transition_alpha = 2131297040;

  public static final int save_overlay_view = 2131297041;

  public static final int sawtooth = 2131297042;

  public static final int scale = 2131297043;

  public static final int screen = 2131297044;

  public static final int scrollIndicatorDown = 2131297046;

  public static final int scrollIndicatorUp = 2131297047;

  public static final int scrollView = 2131297048;

  public static final int scrollable = 2131297049;

  public static final int search_badge = 2131297050;

  public static final int search_bar = 2131297051;

  public static final int search_button = 2131297052;

  public static final int search_close_btn = 2131297053;

  public static final int search_edit_frame = 2131297054;

  public static final int search_go_btn = 2131297055;

  public static final int search_mag_icon = 2131297056;

  public static final int search_plate = 2131297057;

  public static final int search_src_text = 2131297058;

  public static final int search_voice_btn = 2131297059;

  public static final int select_dialog_listview = 2131297060;

  public static final int selected = 2131297061;

  public static final int selection_type = 2131297062;

  /**
   * shortcut (2131297087) is 25 above selection_type (2131297062).
   */
  public static final int shortcut = 2131297087;

  public static final int sin = 2131297091;

  public static final int slide = 2131297096;

  public static final int smallLabel = 2131297097;

  public static final int snackbar_action = 2131297100;

  public static final int snackbar_text = 2131297101;

  public static final int software = 2131297104;

  public static final int spacer = 2131297108;

  public static final int spline = 2131297111;

  public static final int split_action_bar = 2131297112;

  public static final int spread = 2131297113;

  public static final int spread_inside = 2131297114;

  public static final int square = 2131297115;

  public static final int src_atop = 2131297116;

  public static final int src_in = 2131297117;

  public static final int src_over = 2131297118;

  public static final int srl_tag = 2131297120;

  public static final int standard = 2131297121;

  public static final int start = 2131297122;

  public static final int startHorizontal = 2131297123;

  public static final int startToEnd = 2131297124;

  public static final int startVertical = 2131297125;

  /**
   * staticLayout and staticPostLayout come before status_bar_latest_event_content because i
   * precedes u in the fifth letter.
   */
  public static final int staticLayout = 2131297126;

  public static final int staticPostLayout = 2131297127;

  public static final int status_bar_latest_event_content = 2131297128;

  public static final int stop = 2131297130;

  public static final int stretch = 2131297131;

  /**
   * stvUnreadCount (2131297132) sorts after stop and stretch because v follows o and r. It is a
   * separate constant from any tv_ name.
   */
  public static final int stvUnreadCount = 2131297132;

  public static final int submenuarrow = 2131297134;

  public static final int submit_area = 2131297135;

  public static final int tabMode = 2131297139;

  public static final int tagScrollIn = 2131297142;

  public static final int tag_accessibility_actions = 2131297143;

  public static final int tag_accessibility_clickable_spans = 2131297144;

  public static final int tag_accessibility_heading = 2131297145;

  public static final int tag_accessibility_pane_title = 2131297146;

  public static final int tag_screen_reader_focusable = 2131297147;

  public static final int tag_transition_group = 2131297148;

  public static final int tag_unhandled_key_event_manager = 2131297149;

  public static final int tag_unhandled_key_listeners = 2131297150;

  public static final int test_checkbox_android_button_tint = 2131297152;

  public static final int test_checkbox_app_button_tint = 2131297153;

  public static final int test_radiobutton_android_button_tint = 2131297154;

  public static final int test_radiobutton_app_button_tint = 2131297155;

  /**
   * text (2131297156) and text2 (2131297157) are adjacent, but textSpacerNoButtons is 2131297159,
   * so 2131297158 is absent. text_input_ names then sort before textinput_ names because the
   * underscore precedes i.
   */
  public static final int text = 2131297156;

  public static final int text2 = 2131297157;

  public static final int textSpacerNoButtons = 2131297159;

  public static final int textSpacerNoTitle = 2131297160;

  public static final int text_input_end_icon = 2131297168;

  public static final int text_input_error_icon = 2131297169;

  public static final int text_input_start_icon = 2131297170;

  public static final int textinput_counter = 2131297172;

  public static final int textinput_error = 2131297173;

  public static final int textinput_helper_text = 2131297174;

  public static final int textinput_placeholder = 2131297175;

  public static final int textinput_prefix_text = 2131297176;

  public static final int textinput_suffix_text = 2131297177;

  public static final int time = 2131297182;

  public static final int tips_text = 2131297186;

  public static final int title = 2131297187;

  public static final int titleDividerNoCustom = 2131297188;

  public static final int title_template = 2131297191;

  public static final int top = 2131297194;

  public static final int topPanel = 2131297195;

  /**
   * topToBottom (2131297196) and top_to_bottom (2131297197) are distinct, just like the bottom,
   * left and right pairs above. Choose the exact spelling the consuming code compares against.
   */
  public static final int topToBottom = 2131297196;

  public static final int top_to_bottom = 2131297197;

  public static final int touch_outside = 2131297199;

  public static final int transition_current_scene = 2131297202;

  public static final int transition_layout_save = 2131297203;

  public static final int transition_position = 2131297204;

  public static final int transition_scene_layoutid_cache = 2131297205;

  public static final int transition_transform = 2131297206;

  public static final int triangle = 2131297207;

  /**
   * tvForwardSummary and tvTitle precede every tv_ name because uppercase letters precede the
   * underscore. The tv_ values that follow are not consecutive; tv_title alone is 2131297332.
   */
  public static final int tvForwardSummary = 2131297208;

  public static final int tvTitle = 2131297209;

  public static final int tv_confirm = 2131297229;

  public static final int tv_content = 2131297230;

  public static final int tv_cope = 2131297232;

  public static final int tv_end_text = 2131297245;

  public static final int tv_error_tip = 2131297246;

  public static final int tv_level = 2131297271;

  public static final int tv_multi_status_empty = 2131297283;

  public static final int tv_multi_status_error = 2131297284;

  public static final int tv_name = 2131297287;

  public static final int tv_negative = 2131297288;

  public static final int tv_positive = 2131297300;

  public static final int tv_prompt = 2131297302;

  public static final int tv_retry = 2131297310;

  public static final int tv_start_text = 2131297319;

  public static final int tv_summary = 2131297320;

  public static final int tv_tips = 2131297327;

  public static final int tv_title = 2131297332;

  public static final int unchecked = 2131297353;

  public static final int uniform = 2131297354;

  public static final int unlabeled = 2131297355;

  public static final int up = 2131297356;

  /**
   * vRedDot (2131297358) comes before v_divider (2131297359) by the same
   * uppercase-before-underscore rule, while v_red lies further on at 2131297367.
   */
  public static final int vRedDot = 2131297358;

  public static final int v_divider = 2131297359;

  public static final int v_red = 2131297367;

  public static final int view_offset_helper = 2131297371;

  public static final int visible = 2131297376;

  public static final int withinBounds = 2131297384;

  public static final int wrap = 2131297385;

  public static final int wrap_content = 2131297386;

  /**
   * This is the largest value in the table, 2131297390. Every other constant is smaller, which
   * follows from the values rising strictly down the list.
   */
  public static final int zero_corner_chip = 2131297390;

  /**
   * The private constructor replaces the public no-argument constructor Java would otherwise
   * supply, so no code outside this class can create an instance. Together with final on the
   * class, this keeps the type a pure holder of static constants.
   */
  private R$id() {}
}
