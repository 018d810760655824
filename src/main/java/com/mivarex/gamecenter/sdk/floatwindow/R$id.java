/*
 * Gives fixed integer identifiers, one per name, that other code can read by name instead of
 * writing the number out. Each field is a public static final int set from a literal, so it is a
 * compile-time constant: the compiler copies the number into every class that reads it, and
 * editing a value here reaches only callers that are recompiled. The values rise strictly in the
 * order the fields are listed, which also makes every one of them distinct, and they run from
 * 2131230721 to 2131231668. There are no methods, no mutable state and no required call order; the
 * class is only a table of names for numbers.
 */
package com.mivarex.gamecenter.sdk.floatwindow;

/**
 * Because the class is final, it cannot be extended. It declares no constructor, so Java supplies
 * a public no-argument one, but an instance would carry nothing because every field is static.
 * Writing R$id.title in code gives the same int as writing 2131231468 directly, and both forms
 * compile to the same constant.
 */
public final class R$id {
  /**
   * This is the lowest value in the table, 2131230721, which is 0x7F080001 in hex. The highest,
   * zero_corner_chip, is 0x7F0803B4. Every value in between shares the upper sixteen bits 0x7F08
   * and differs only in the low half, so masking any of them with 0xFFFF gives a number from 1 to
   * 948.
   */
  public static final int BOTTOM_END = 2131230721;
  
  public static final int BOTTOM_START = 2131230722;
  
  /**
   * The four BaseQuickAdapter_ entries take the consecutive values 723 to 726 at the end. The next
   * field, FixedBehind, jumps to 729, so the table has gaps between neighbours. Code must not
   * compute one identifier from another by adding an offset, because the target number may belong
   * to no field here.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131230723;
  
  public static final int BaseQuickAdapter_dragging_support = 2131230724;
  
  public static final int BaseQuickAdapter_swiping_support = 2131230725;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131230726;
  
  public static final int FixedBehind = 2131230729;
  
  public static final int FixedFront = 2131230730;
  
  public static final int MatchLayout = 2131230732;
  
  /**
   * All values are constant expressions and all are distinct. That means NO_DEBUG, SHOW_ALL,
   * SHOW_PATH and SHOW_PROGRESS, or any other group of these fields, can serve together as case
   * labels in one switch on an int without a duplicate-label compile error.
   */
  public static final int NO_DEBUG = 2131230733;
  
  public static final int SHOW_ALL = 2131230735;
  
  public static final int SHOW_PATH = 2131230736;
  
  public static final int SHOW_PROGRESS = 2131230737;
  
  /**
   * Scale (2131230739) and scale (2131231362) differ only in letter case, yet they hold different
   * values. Java names are case-sensitive, so choosing the wrong spelling still compiles and
   * quietly yields the other identifier.
   */
  public static final int Scale = 2131230739;
  
  public static final int TOP_END = 2131230740;
  
  public static final int TOP_START = 2131230741;
  
  public static final int Translate = 2131230742;
  
  /**
   * The names that start with an uppercase letter come first, and the lowercase ones begin here at
   * 745. This matches character-code ordering, where every capital letter sorts before every small
   * letter, and the values climb in that same order.
   */
  public static final int accelerate = 2131230745;
  
  public static final int accessibility_action_clickable_span = 2131230746;
  
  /**
   * The thirty-two accessibility_custom_action_ entries are ordered as strings, not by the number
   * in their suffix. So _0 is 747, _1 is 748, _10 is 749, and _2 does not come until 759. Adding n
   * to the _0 value to reach suffix n goes wrong for any n of 2 or more: for n = 2 the sum is 749,
   * which is _10.
   */
  public static final int accessibility_custom_action_0 = 2131230747;
  
  public static final int accessibility_custom_action_1 = 2131230748;
  
  public static final int accessibility_custom_action_10 = 2131230749;
  
  public static final int accessibility_custom_action_11 = 2131230750;
  
  public static final int accessibility_custom_action_12 = 2131230751;
  
  public static final int accessibility_custom_action_13 = 2131230752;
  
  public static final int accessibility_custom_action_14 = 2131230753;
  
  public static final int accessibility_custom_action_15 = 2131230754;
  
  public static final int accessibility_custom_action_16 = 2131230755;
  
  public static final int accessibility_custom_action_17 = 2131230756;
  
  public static final int accessibility_custom_action_18 = 2131230757;
  
  public static final int accessibility_custom_action_19 = 2131230758;
  
  /**
   * _2 comes after _19 because the character '2' follows '1', and its value, 759, is 12 above _0.
   * Likewise _3 (770) follows _29 and _4 (773) follows _31, so each single-digit suffix lands
   * after the two-digit suffixes that begin with the digit before it.
   */
  public static final int accessibility_custom_action_2 = 2131230759;
  
  public static final int accessibility_custom_action_20 = 2131230760;
  
  public static final int accessibility_custom_action_21 = 2131230761;
  
  public static final int accessibility_custom_action_22 = 2131230762;
  
  public static final int accessibility_custom_action_23 = 2131230763;
  
  public static final int accessibility_custom_action_24 = 2131230764;
  
  public static final int accessibility_custom_action_25 = 2131230765;
  
  public static final int accessibility_custom_action_26 = 2131230766;
  
  public static final int accessibility_custom_action_27 = 2131230767;
  
  public static final int accessibility_custom_action_28 = 2131230768;
  
  public static final int accessibility_custom_action_29 = 2131230769;
  
  public static final int accessibility_custom_action_3 = 2131230770;
  
  public static final int accessibility_custom_action_30 = 2131230771;
  
  public static final int accessibility_custom_action_31 = 2131230772;
  
  public static final int accessibility_custom_action_4 = 2131230773;
  
  public static final int accessibility_custom_action_5 = 2131230774;
  
  public static final int accessibility_custom_action_6 = 2131230775;
  
  public static final int accessibility_custom_action_7 = 2131230776;
  
  public static final int accessibility_custom_action_8 = 2131230777;
  
  /**
   * The block ends here at 778, and action0 takes 779 with no gap. So the values 747 through 778
   * belong to exactly these thirty-two fields and to nothing else in the table.
   */
  public static final int accessibility_custom_action_9 = 2131230778;
  
  public static final int action0 = 2131230779;
  
  public static final int action_bar = 2131230780;
  
  public static final int action_bar_activity_content = 2131230781;
  
  public static final int action_bar_container = 2131230782;
  
  public static final int action_bar_root = 2131230783;
  
  public static final int action_bar_spinner = 2131230784;
  
  public static final int action_bar_subtitle = 2131230785;
  
  public static final int action_bar_title = 2131230786;
  
  public static final int action_container = 2131230787;
  
  public static final int action_context_bar = 2131230788;
  
  public static final int action_divider = 2131230789;
  
  public static final int action_image = 2131230790;
  
  public static final int action_menu_divider = 2131230791;
  
  public static final int action_menu_presenter = 2131230792;
  
  public static final int action_mode_bar = 2131230793;
  
  public static final int action_mode_bar_stub = 2131230794;
  
  public static final int action_mode_close_button = 2131230795;
  
  public static final int action_text = 2131230796;
  
  public static final int actions = 2131230797;
  
  public static final int activity_chooser_view_content = 2131230798;
  
  public static final int activity_image = 2131230799;
  
  public static final int activity_image_arrow = 2131230800;
  
  public static final int activity_tv_detail = 2131230801;
  
  /**
   * From action0 at 779 through add at 802 every value is taken in sequence. alertTitle then skips
   * 803 and lands on 804, so a run of adjacent numbers lasts only as long as the listed names keep
   * adjacent values.
   */
  public static final int add = 2131230802;
  
  public static final int alertTitle = 2131230804;
  
  public static final int aligned = 2131230805;
  
  public static final int animateToEnd = 2131230808;
  
  public static final int animateToStart = 2131230809;
  
  public static final int asConfigured = 2131230812;
  
  public static final int async = 2131230813;
  
  public static final int auto = 2131230814;
  
  public static final int autoComplete = 2131230815;
  
  public static final int autoCompleteToEnd = 2131230816;
  
  public static final int autoCompleteToStart = 2131230817;
  
  public static final int baseline = 2131230824;
  
  public static final int bg_coupon_switch = 2131230827;
  
  public static final int big_icon_vip = 2131230828;
  
  public static final int big_vip_normal = 2131230829;
  
  public static final int blocking = 2131230830;
  
  public static final int bottom = 2131230831;
  
  public static final int bounce = 2131230832;
  
  public static final int bs_btn_no = 2131230833;
  
  public static final int bs_btn_yes = 2131230834;
  
  public static final int bs_collected_coupon = 2131230835;
  
  public static final int bs_uncollected_coupon = 2131230836;
  
  public static final int bt_install_app_left = 2131230839;
  
  public static final int bt_install_app_right = 2131230840;
  
  public static final int btn_contact_service = 2131230850;
  
  public static final int buttonPanel = 2131230859;
  
  public static final int button_negative = 2131230861;
  
  public static final int button_positive = 2131230862;
  
  public static final int buy_now = 2131230863;
  
  public static final int cancel_action = 2131230865;
  
  public static final int cancel_button = 2131230866;
  
  public static final int cb_enjoy_coupon_desc = 2131230870;
  
  public static final int center = 2131230871;
  
  public static final int chain = 2131230874;
  
  public static final int checkbox = 2131230877;
  
  public static final int checked = 2131230879;
  
  public static final int chip = 2131230880;
  
  /**
   * chip1, chip2 and chip3 are 881, 882 and 883, so here chipN does equal chip1 plus N minus 1.
   * That holds only because nothing else sorts between them and each suffix has one digit; the
   * accessibility block shows the same arithmetic failing once suffixes reach two digits.
   */
  public static final int chip1 = 2131230881;
  
  public static final int chip2 = 2131230882;
  
  public static final int chip3 = 2131230883;
  
  public static final int chip_group = 2131230884;
  
  public static final int chronometer = 2131230886;
  
  public static final int cl_coupon_bg = 2131230887;
  
  public static final int cl_download_progress = 2131230888;
  
  public static final int cl_getGift = 2131230889;
  
  public static final int cl_install = 2131230890;
  
  public static final int cl_vip_container = 2131230895;
  
  public static final int clear_text = 2131230897;
  
  public static final int click_content_air = 2131230898;
  
  public static final int confirm_button = 2131230902;
  
  public static final int consumer_rebate_guideline = 2131230906;
  
  public static final int container = 2131230912;
  
  public static final int content = 2131230913;
  
  public static final int contentPanel = 2131230914;
  
  public static final int coordinator = 2131230915;
  
  /**
   * cos is 916 while sin is 1386, 470 apart. Values follow alphabetical placement, so two short
   * names can sit far apart in the table however they are used together.
   */
  public static final int cos = 2131230916;
  
  public static final int coupon_bt_receive = 2131230919;
  
  public static final int coupon_bt_receive_vip = 2131230920;
  
  public static final int coupon_cb = 2131230921;
  
  public static final int coupon_exchange_img_back = 2131230922;
  
  public static final int coupon_img_back = 2131230926;
  
  public static final int coupon_iv_received = 2131230927;
  
  public static final int coupon_iv_received_foreground = 2131230928;
  
  public static final int coupon_ll_discount = 2131230929;
  
  public static final int coupon_pb_received = 2131230930;
  
  public static final int coupon_tab_layout = 2131230931;
  
  public static final int coupon_tv_discount = 2131230932;
  
  public static final int coupon_tv_received = 2131230933;
  
  public static final int coupon_tv_rmb = 2131230934;
  
  public static final int coupon_tv_rmb_count = 2131230935;
  
  public static final int coupon_tv_rob_time = 2131230936;
  
  public static final int coupon_tv_rob_time_des = 2131230937;
  
  public static final int coupon_tv_rob_time_run = 2131230938;
  
  public static final int coupon_tv_type = 2131230939;
  
  public static final int coupon_tv_use_range = 2131230940;
  
  public static final int coupon_tv_valid_period = 2131230941;
  
  public static final int coupon_tv_vip = 2131230942;
  
  public static final int coupon_view_pager = 2131230943;
  
  public static final int custom = 2131230944;
  
  public static final int customPanel = 2131230945;
  
  public static final int cut = 2131230946;
  
  /**
   * The step from cut (946) to dataBinding (968) is a gap of 22. A range test written with < and >
   * against two of these constants can therefore accept numbers that belong to no field here.
   */
  public static final int dataBinding = 2131230968;
  
  public static final int date_picker_actions = 2131230969;
  
  public static final int decelerate = 2131230970;
  
  public static final int decelerateAndComplete = 2131230971;
  
  public static final int decor_content_parent = 2131230972;
  
  public static final int default_activity_button = 2131230973;
  
  public static final int delete_text_close = 2131230974;
  
  public static final int deltaRelative = 2131230975;
  
  public static final int design_bottom_sheet = 2131230977;
  
  public static final int design_menu_item_action_area = 2131230978;
  
  public static final int design_menu_item_action_area_stub = 2131230979;
  
  public static final int design_menu_item_text = 2131230980;
  
  public static final int design_navigation_view = 2131230981;
  
  public static final int dialog_button = 2131230983;
  
  /**
   * The six drag entries take 989 to 994 in the order Down, End, Left, Right, Start, Up, which is
   * their alphabetical order. Going from a direction to its identifier therefore needs an explicit
   * lookup written case by case.
   */
  public static final int dragDown = 2131230989;
  
  public static final int dragEnd = 2131230990;
  
  public static final int dragLeft = 2131230991;
  
  public static final int dragRight = 2131230992;
  
  public static final int dragStart = 2131230993;
  
  public static final int dragUp = 2131230994;
  
  public static final int dropdown_menu = 2131230995;
  
  public static final int easeIn = 2131230996;
  
  public static final int easeInOut = 2131230997;
  
  public static final int easeOut = 2131230998;
  
  public static final int edit_query = 2131231000;
  
  public static final int end = 2131231001;
  
  public static final int end_padder = 2131231002;
  
  public static final int expand_activities_button = 2131231007;
  
  public static final int expanded_menu = 2131231008;
  
  public static final int fade = 2131231009;
  
  public static final int fill = 2131231010;
  
  public static final int filled = 2131231013;
  
  public static final int fixed = 2131231015;
  
  public static final int flip = 2131231022;
  
  public static final int float_menu_bs_vl = 2131231023;
  
  public static final int float_menu_img_head = 2131231024;
  
  public static final int float_menu_rl_mine = 2131231025;
  
  public static final int float_menu_tv_affinity = 2131231026;
  
  public static final int float_menu_tv_name = 2131231027;
  
  public static final int float_tips_iv_left_arrow = 2131231028;
  
  public static final int float_tips_iv_right_arrow = 2131231029;
  
  public static final int float_tips_tv = 2131231030;
  
  public static final int floating = 2131231031;
  
  public static final int forever = 2131231033;
  
  public static final int fragment_container_view_tag = 2131231034;
  
  public static final int ghost_view = 2131231035;
  
  public static final int ghost_view_holder = 2131231036;
  
  public static final int gift_cb_expand = 2131231037;
  
  public static final int gift_img_operate = 2131231038;
  
  public static final int gift_tv_count = 2131231040;
  
  public static final int gift_tv_detail = 2131231041;
  
  public static final int gift_tv_detail_expand = 2131231042;
  
  public static final int gift_tv_game = 2131231043;
  
  /**
   * gone (1045), invisible (1090) and visible (1636) are plain identifiers, not the Android View
   * visibility flags VISIBLE, INVISIBLE and GONE, whose values are 0, 4 and 8. Passing one of
   * these fields to setVisibility would hand it a number that matches none of those flags.
   */
  public static final int gone = 2131231045;
  
  public static final int group_divider = 2131231048;
  
  public static final int guideline_horizontal = 2131231051;
  
  public static final int guideline_vertical = 2131231052;
  
  public static final int guideline_vertical2 = 2131231053;
  
  public static final int guideline_vertical_content_end = 2131231054;
  
  public static final int home = 2131231057;
  
  public static final int honorRequest = 2131231059;
  
  public static final int icon = 2131231062;
  
  public static final int icon_group = 2131231063;
  
  public static final int ignore = 2131231065;
  
  public static final int ignoreRequest = 2131231066;
  
  public static final int image = 2131231067;
  
  public static final int image_arrow = 2131231069;
  
  public static final int image_back = 2131231070;
  
  public static final int image_empty = 2131231071;
  
  public static final int image_game = 2131231072;
  
  public static final int image_icon = 2131231075;
  
  public static final int image_switch_origin = 2131231077;
  
  public static final int img_back = 2131231078;
  
  public static final int img_close = 2131231079;
  
  public static final int info = 2131231086;
  
  public static final int invisible = 2131231090;
  
  public static final int italic = 2131231091;
  
  public static final int item_read_account = 2131231092;
  
  public static final int item_read_phone_state = 2131231093;
  
  public static final int item_storage = 2131231094;
  
  public static final int item_touch_helper_previous_elevation = 2131231095;
  
  public static final int iv_badge = 2131231102;
  
  public static final int iv_coupon_vip = 2131231106;
  
  public static final int iv_gift_game_icon = 2131231107;
  
  public static final int iv_gift_vip = 2131231108;
  
  public static final int iv_menu_bg = 2131231114;
  
  public static final int iv_menu_item_bg = 2131231115;
  
  public static final int iv_origin_badge = 2131231119;
  
  public static final int iv_vip_bg = 2131231128;
  
  public static final int iv_vip_big = 2131231129;
  
  public static final int iv_vip_icon = 2131231131;
  
  public static final int iv_vip_small = 2131231133;
  
  public static final int jumpToEnd = 2131231134;
  
  public static final int jumpToStart = 2131231135;
  
  public static final int labeled = 2131231136;
  
  public static final int largeLabel = 2131231137;
  
  public static final int layout = 2131231138;
  
  public static final int left = 2131231144;
  
  public static final int lin_empty = 2131231145;
  
  /**
   * line1 is 1146 and line3 is 1147, so the digit in a name does not predict the value: line3 is
   * only one above line1.
   */
  public static final int line1 = 2131231146;
  
  public static final int line3 = 2131231147;
  
  public static final int line_content_end = 2131231148;
  
  public static final int linear = 2131231153;
  
  public static final int listMode = 2131231154;
  
  public static final int list_item = 2131231155;
  
  public static final int ll_auth_container = 2131231157;
  
  public static final int ll_consumer_rebate_container_new = 2131231159;
  
  public static final int ll_consumer_rebate_container_old = 2131231160;
  
  public static final int ll_coupon = 2131231165;
  
  public static final int ll_coupon_desc = 2131231166;
  
  public static final int ll_enjoy_coupon_desc = 2131231171;
  
  public static final int ll_feed_back_container = 2131231173;
  
  public static final int ll_float_menu = 2131231175;
  
  public static final int ll_gift_container = 2131231176;
  
  public static final int ll_gift_count_percent = 2131231177;
  
  public static final int ll_menu_topic_item = 2131231180;
  
  public static final int ll_repeat_cancels = 2131231186;
  
  public static final int ll_right_container = 2131231188;
  
  public static final int ll_wx_customer_service = 2131231196;
  
  public static final int load_more_load_complete_view = 2131231198;
  
  public static final int load_more_load_end_view = 2131231199;
  
  public static final int load_more_load_fail_view = 2131231200;
  
  public static final int load_more_loading_view = 2131231201;
  
  public static final int loading_progress = 2131231202;
  
  public static final int loading_text = 2131231203;
  
  public static final int ly_pure_refresh = 2131231208;
  
  /**
   * From masked at 1211 through navigation_header_container at 1273, every value is taken by a
   * listed field, 63 in a row. Inside that run, subtracting 1211 gives a field's offset from
   * masked; for example, mini is 1241, offset 30. Outside the run that arithmetic no longer holds.
   */
  public static final int masked = 2131231211;
  
  public static final int media_actions = 2131231212;
  
  public static final int message = 2131231213;
  
  public static final int middle = 2131231214;
  
  public static final int mine_child_privacy_policy = 2131231215;
  
  public static final int mine_child_user_info_explicit_list = 2131231216;
  
  public static final int mine_data_share_policy = 2131231217;
  
  public static final int mine_feedback = 2131231218;
  
  public static final int mine_icon_arrow = 2131231219;
  
  public static final int mine_img_head = 2131231220;
  
  public static final int mine_pay_history_img_game = 2131231221;
  
  public static final int mine_pay_history_tv_coupon_valid_period = 2131231222;
  
  public static final int mine_pay_history_tv_game = 2131231223;
  
  public static final int mine_pay_history_tv_price = 2131231224;
  
  public static final int mine_rl_book = 2131231225;
  
  public static final int mine_rl_clean_data = 2131231226;
  
  public static final int mine_rl_gift = 2131231227;
  
  public static final int mine_rl_pay = 2131231228;
  
  public static final int mine_rl_permission_manager = 2131231229;
  
  public static final int mine_rl_privacy_setting = 2131231230;
  
  public static final int mine_rl_private = 2131231231;
  
  public static final int mine_rl_sale = 2131231232;
  
  public static final int mine_rl_sdk_service_version = 2131231233;
  
  public static final int mine_rl_use = 2131231234;
  
  public static final int mine_sdk_channel = 2131231235;
  
  public static final int mine_service_unregister = 2131231236;
  
  public static final int mine_tv_id = 2131231237;
  
  public static final int mine_tv_mine = 2131231238;
  
  public static final int mine_tv_name = 2131231239;
  
  public static final int mine_vl_vip_mine = 2131231240;
  
  public static final int mini = 2131231241;
  
  public static final int month_grid = 2131231242;
  
  public static final int month_navigation_bar = 2131231243;
  
  public static final int month_navigation_fragment_toggle = 2131231244;
  
  public static final int month_navigation_next = 2131231245;
  
  public static final int month_navigation_previous = 2131231246;
  
  public static final int month_title = 2131231247;
  
  public static final int motion_base = 2131231248;
  
  public static final int mtrl_calendar_day_selector_frame = 2131231249;
  
  public static final int mtrl_calendar_days_of_week = 2131231250;
  
  public static final int mtrl_calendar_frame = 2131231251;
  
  public static final int mtrl_calendar_main_pane = 2131231252;
  
  public static final int mtrl_calendar_months = 2131231253;
  
  public static final int mtrl_calendar_selection_frame = 2131231254;
  
  public static final int mtrl_calendar_text_input_frame = 2131231255;
  
  public static final int mtrl_calendar_year_selector_frame = 2131231256;
  
  public static final int mtrl_card_checked_layer_id = 2131231257;
  
  public static final int mtrl_child_content_container = 2131231258;
  
  public static final int mtrl_internal_children_alpha_tag = 2131231259;
  
  public static final int mtrl_motion_snapshot_view = 2131231260;
  
  public static final int mtrl_picker_fullscreen = 2131231261;
  
  public static final int mtrl_picker_header = 2131231262;
  
  public static final int mtrl_picker_header_selection_text = 2131231263;
  
  public static final int mtrl_picker_header_title_and_selection = 2131231264;
  
  public static final int mtrl_picker_header_toggle = 2131231265;
  
  public static final int mtrl_picker_text_input_date = 2131231266;
  
  public static final int mtrl_picker_text_input_range_end = 2131231267;
  
  public static final int mtrl_picker_text_input_range_start = 2131231268;
  
  public static final int mtrl_picker_title_text = 2131231269;
  
  public static final int multiply = 2131231270;
  
  public static final int my_coupon_edit = 2131231271;
  
  public static final int my_coupon_tv_exchange = 2131231272;
  
  public static final int navigation_header_container = 2131231273;
  
  /**
   * none is 1276, not 0. Since the lowest value in the table is 2131230721, no field here equals
   * 0, and code that uses 0 to mean "no identifier" can never confuse it with any of these
   * constants.
   */
  public static final int none = 2131231276;
  
  public static final int normal = 2131231277;
  
  public static final int notification_background = 2131231278;
  
  public static final int notification_main_column = 2131231279;
  
  public static final int notification_main_column_container = 2131231280;
  
  /**
   * off is 1283 and on is 1284, so on equals off plus one here. That follows only from the two
   * names sorting next to each other with nothing listed between them, and it gives no general
   * rule for pairs of names.
   */
  public static final int off = 2131231283;
  
  public static final int on = 2131231284;
  
  public static final int onAttachStateChangeListener = 2131231285;
  
  public static final int onDateChanged = 2131231286;
  
  public static final int outline = 2131231287;
  
  public static final int packed = 2131231288;
  
  public static final int parallax = 2131231289;
  
  public static final int parent = 2131231290;
  
  public static final int parentPanel = 2131231291;
  
  public static final int parentRelative = 2131231292;
  
  public static final int parent_matrix = 2131231293;
  
  public static final int password_toggle = 2131231294;
  
  public static final int path = 2131231295;
  
  public static final int pathRelative = 2131231296;
  
  public static final int pb_gift_count_percent = 2131231297;
  
  public static final int percent = 2131231299;
  
  public static final int pin = 2131231300;
  
  public static final int position = 2131231302;
  
  public static final int postLayout = 2131231303;
  
  public static final int progress = 2131231306;
  
  public static final int progress_bar = 2131231307;
  
  public static final int progress_circular = 2131231308;
  
  public static final int progress_horizontal = 2131231309;
  
  public static final int promote_image = 2131231311;
  
  public static final int radio = 2131231312;
  
  public static final int rb_collected = 2131231314;
  
  public static final int rb_uncollected = 2131231315;
  
  public static final int rectangles = 2131231317;
  
  public static final int recycler = 2131231318;
  
  public static final int refresh_recycler = 2131231320;
  
  public static final int reservation_img_game = 2131231323;
  
  public static final int reservation_right_img = 2131231324;
  
  public static final int reservation_tv_count = 2131231325;
  
  public static final int reservation_tv_coupon_valid_period = 2131231326;
  
  public static final int reservation_tv_game = 2131231327;
  
  public static final int reverseSawtooth = 2131231328;
  
  public static final int right = 2131231329;
  
  public static final int right_icon = 2131231330;
  
  public static final int right_side = 2131231331;
  
  public static final int rl_all_coupon = 2131231333;
  
  public static final int rl_coupon_exchange = 2131231335;
  
  public static final int rl_coupon_exchange_title_bar = 2131231336;
  
  public static final int rl_custom_service = 2131231337;
  
  public static final int rl_head = 2131231339;
  
  public static final int rl_pur_refresh = 2131231346;
  
  public static final int rl_verified = 2131231350;
  
  public static final int rl_vip_exclusive = 2131231352;
  
  public static final int rounded = 2131231354;
  
  public static final int row_index_key = 2131231355;
  
  public static final int save_non_transition_alpha = 2131231359;
  
  public static final int save_overlay_view = 2131231360;
  
  public static final int sawtooth = 2131231361;
  
  public static final int scale = 2131231362;
  
  public static final int screen = 2131231363;
  
  public static final int scrollIndicatorDown = 2131231365;
  
  public static final int scrollIndicatorUp = 2131231366;
  
  public static final int scrollView = 2131231367;
  
  public static final int scrollable = 2131231368;
  
  public static final int search_badge = 2131231370;
  
  public static final int search_bar = 2131231371;
  
  public static final int search_button = 2131231372;
  
  public static final int search_close_btn = 2131231373;
  
  /**
   * search_badge through shortcut fill 1370 to 1382 without a gap. The run ends there, and sin
   * jumps to 1386, so a loop that steps up by one from search_badge has to stop at shortcut.
   */
  public static final int search_edit_frame = 2131231374;
  
  public static final int search_go_btn = 2131231375;
  
  public static final int search_mag_icon = 2131231376;
  
  public static final int search_plate = 2131231377;
  
  public static final int search_src_text = 2131231378;
  
  public static final int search_voice_btn = 2131231379;
  
  public static final int select_dialog_listview = 2131231380;
  
  public static final int selected = 2131231381;
  
  public static final int shortcut = 2131231382;
  
  public static final int sin = 2131231386;
  
  public static final int slide = 2131231389;
  
  public static final int smallLabel = 2131231390;
  
  public static final int small_icon_vip = 2131231391;
  
  public static final int smart_refresh_layout = 2131231392;
  
  public static final int snackbar_action = 2131231393;
  
  public static final int snackbar_text = 2131231394;
  
  public static final int spacer = 2131231397;
  
  public static final int special_effects_controller_view_tag = 2131231398;
  
  public static final int spline = 2131231399;
  
  public static final int split_action_bar = 2131231400;
  
  public static final int spread = 2131231401;
  
  public static final int spread_inside = 2131231402;
  
  public static final int square = 2131231404;
  
  public static final int src_atop = 2131231405;
  
  public static final int src_in = 2131231406;
  
  public static final int src_over = 2131231407;
  
  public static final int srl_classics_arrow = 2131231408;
  
  public static final int srl_classics_center = 2131231409;
  
  public static final int srl_classics_progress = 2131231410;
  
  public static final int srl_classics_title = 2131231411;
  
  public static final int srl_classics_update = 2131231412;
  
  public static final int srl_tag = 2131231413;
  
  public static final int standard = 2131231414;
  
  public static final int start = 2131231415;
  
  public static final int startHorizontal = 2131231416;
  
  public static final int startVertical = 2131231417;
  
  public static final int staticLayout = 2131231418;
  
  public static final int staticPostLayout = 2131231419;
  
  public static final int status_bar_latest_event_content = 2131231420;
  
  public static final int stop = 2131231421;
  
  public static final int stretch = 2131231422;
  
  public static final int submenuarrow = 2131231423;
  
  public static final int submit_area = 2131231424;
  
  public static final int sv_desc_container = 2131231425;
  
  public static final int tabMode = 2131231429;
  
  public static final int tag_accessibility_actions = 2131231431;
  
  public static final int tag_accessibility_clickable_spans = 2131231432;
  
  public static final int tag_accessibility_heading = 2131231433;
  
  public static final int tag_accessibility_pane_title = 2131231434;
  
  public static final int tag_on_apply_window_listener = 2131231435;
  
  public static final int tag_on_receive_content_listener = 2131231436;
  
  public static final int tag_on_receive_content_mime_types = 2131231437;
  
  public static final int tag_screen_reader_focusable = 2131231438;
  
  public static final int tag_state_description = 2131231439;
  
  public static final int tag_transition_group = 2131231440;
  
  public static final int tag_unhandled_key_event_manager = 2131231441;
  
  public static final int tag_unhandled_key_listeners = 2131231442;
  
  public static final int tag_window_insets_animation_callback = 2131231443;
  
  public static final int tc_coupon_exchange = 2131231444;
  
  public static final int test_checkbox_android_button_tint = 2131231445;
  
  public static final int test_checkbox_app_button_tint = 2131231446;
  
  public static final int test_radiobutton_android_button_tint = 2131231447;
  
  public static final int test_radiobutton_app_button_tint = 2131231448;
  
  public static final int text = 2131231450;
  
  public static final int text2 = 2131231451;
  
  public static final int textSpacerNoButtons = 2131231453;
  
  public static final int textSpacerNoTitle = 2131231454;
  
  public static final int textWatcher = 2131231456;
  
  public static final int text_input_end_icon = 2131231458;
  
  public static final int text_input_start_icon = 2131231459;
  
  public static final int textinput_counter = 2131231460;
  
  public static final int textinput_error = 2131231461;
  
  public static final int textinput_helper_text = 2131231462;
  
  public static final int textinput_placeholder = 2131231463;
  
  public static final int textinput_prefix_text = 2131231464;
  
  public static final int textinput_suffix_text = 2131231465;
  
  public static final int time = 2131231467;
  
  public static final int title = 2131231468;
  
  public static final int titleDividerNoCustom = 2131231469;
  
  public static final int title_layout = 2131231470;
  
  public static final int title_template = 2131231472;
  
  public static final int top = 2131231474;
  
  public static final int topPanel = 2131231475;
  
  public static final int touch_outside = 2131231476;
  
  public static final int transition_current_scene = 2131231479;
  
  public static final int transition_layout_save = 2131231480;
  
  public static final int transition_position = 2131231481;
  
  public static final int transition_scene_layoutid_cache = 2131231482;
  
  public static final int transition_transform = 2131231483;
  
  public static final int triangle = 2131231484;
  
  /**
   * tv_WeChat_Id (1486) comes before tv_cancel_title (1493) because the capital W has a lower
   * character code than the lowercase c. This is the same rule that placed the uppercase names at
   * the start of the table.
   */
  public static final int tv_WeChat_Id = 2131231486;
  
  public static final int tv_cancel_title = 2131231493;
  
  public static final int tv_consumer_rebate_coupon_available_count = 2131231500;
  
  public static final int tv_consumer_rebate_coupon_desc = 2131231501;
  
  public static final int tv_consumer_rebate_coupon_discount = 2131231502;
  
  public static final int tv_consumer_rebate_coupon_discount_old = 2131231503;
  
  public static final int tv_consumer_rebate_coupon_text = 2131231504;
  
  public static final int tv_consumer_rebate_coupon_text_old = 2131231505;
  
  public static final int tv_consumer_rebate_coupon_title = 2131231506;
  
  public static final int tv_content = 2131231510;
  
  public static final int tv_copy_WeChat_Id = 2131231511;
  
  public static final int tv_copy_email = 2131231512;
  
  public static final int tv_coupon_desc = 2131231515;
  
  public static final int tv_coupon_desc_expand = 2131231516;
  
  public static final int tv_desc = 2131231528;
  
  public static final int tv_discount = 2131231534;
  
  public static final int tv_email = 2131231538;
  
  public static final int tv_empty = 2131231539;
  
  public static final int tv_exchange_title = 2131231541;
  
  public static final int tv_game = 2131231544;
  
  public static final int tv_gift_desc_expand = 2131231545;
  
  public static final int tv_gift_game_name = 2131231546;
  
  public static final int tv_gift_last = 2131231547;
  
  public static final int tv_gift_use_valid_period = 2131231548;
  
  public static final int tv_gift_vip_percent = 2131231549;
  
  public static final int tv_hint = 2131231550;
  
  public static final int tv_install_app_desc = 2131231553;
  
  public static final int tv_install_app_title = 2131231554;
  
  public static final int tv_jump_vip_exclusive = 2131231555;
  
  public static final int tv_menu_item_desc = 2131231564;
  
  public static final int tv_menu_item_pending = 2131231565;
  
  public static final int tv_menu_item_title = 2131231566;
  
  public static final int tv_name = 2131231570;
  
  public static final int tv_progress = 2131231579;
  
  public static final int tv_prompt = 2131231580;
  
  public static final int tv_sdk_channel = 2131231590;
  
  public static final int tv_sdk_service_version = 2131231591;
  
  public static final int tv_sdk_service_version_title = 2131231592;
  
  public static final int tv_title = 2131231598;
  
  public static final int tv_toast = 2131231599;
  
  public static final int tv_vip_exclusive_line_desc = 2131231605;
  
  public static final int tv_vip_level = 2131231606;
  
  public static final int tv_vip_level_mine = 2131231607;
  
  public static final int unchecked = 2131231611;
  
  public static final int uniform = 2131231612;
  
  public static final int unlabeled = 2131231613;
  
  public static final int up = 2131231614;
  
  /**
   * The four utv…IconView entries run 1618 to 1621 in the order Bottom, Left, Right, Top. That
   * order is alphabetical, not positional, so index arithmetic over them does not follow screen
   * layout.
   */
  public static final int utvBottomIconView = 2131231618;
  
  public static final int utvLeftIconView = 2131231619;
  
  public static final int utvRightIconView = 2131231620;
  
  public static final int utvTopIconView = 2131231621;
  
  public static final int v_click_coupon_cb = 2131231622;
  
  public static final int view_divider = 2131231628;
  
  public static final int view_line = 2131231629;
  
  public static final int view_offset_helper = 2131231630;
  
  public static final int view_tree_lifecycle_owner = 2131231632;
  
  public static final int view_tree_saved_state_registry_owner = 2131231633;
  
  public static final int view_tree_view_model_store_owner = 2131231634;
  
  public static final int vip_normal = 2131231635;
  
  public static final int visible = 2131231636;
  
  public static final int visible_removing_fragment_view_tag = 2131231637;
  
  /**
   * window_img_shake jumps to 1656 from 1637, a gap of 19, and window_shake_button_negative leaves
   * another gap, reaching 1660. A check such as value >= window_img_shake && value <=
   * window_shake_check also accepts 1657 to 1659, which match no field here.
   */
  public static final int window_img_shake = 2131231656;
  
  public static final int window_shake_button_negative = 2131231660;
  
  public static final int window_shake_button_positive = 2131231661;
  
  public static final int window_shake_check = 2131231662;
  
  public static final int withinBounds = 2131231664;
  
  public static final int wrap = 2131231665;
  
  /**
   * wrap_content is an identifier, not the layout size constant
   * ViewGroup.LayoutParams.WRAP_CONTENT, which is -2. Using this field as a width or height would
   * request 2131231666 pixels.
   */
  public static final int wrap_content = 2131231666;
  
  /**
   * This is the highest value, 2131231668, which is 947 above BOTTOM_END and about 16.25 million
   * below Integer.MAX_VALUE (2147483647). Every value is therefore a positive int, and signed
   * comparison or sorting keeps them in the listed order.
   */
  public static final int zero_corner_chip = 2131231668;
}
