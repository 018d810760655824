/*
 * Maps each string name to a fixed int identifier of the kind Android resource lookups such as
 * Resources.getString(int) accept, so other code can refer to text by a checked name instead of a
 * raw number. Every declared member is a public static final int with a hex initialiser, so the
 * class holds no instance state and nothing in it changes after the class loads. These are
 * compile-time constants, so javac copies their values into each class that reads them, and a
 * changed value only reaches callers that are recompiled. The 489 fields appear in ascending name
 * order, with values climbing from 0x7f0e0000 to 0x7f0e01e9.
 */
package com.mivarex.gamesdkapp;

/**
 * Declared final, so it cannot be subclassed. Every field is static, so reading one needs no
 * instance. Java allows the dollar sign in identifiers, so references must spell the class
 * R$string exactly.
 */
public final class R$string {

    /**
     * Lowest value in the class. The 27 abc_ names run from here to
     * abc_toolbar_collapse_description at 0x7f0e001a in single steps: 0x1a minus 0x00 is 26, plus
     * one gives 27. Being compile-time constants, these fields can serve as case labels in a
     * switch over an int id.
     */
    public static final int abc_action_bar_home_description=0x7f0e0000;

    public static final int abc_action_bar_up_description=0x7f0e0001;

    public static final int abc_action_menu_overflow_description=0x7f0e0002;

    public static final int abc_action_mode_done=0x7f0e0003;

    public static final int abc_activity_chooser_view_see_all=0x7f0e0004;

    public static final int abc_activitychooserview_choose_application=0x7f0e0005;

    public static final int abc_capital_off=0x7f0e0006;

    public static final int abc_capital_on=0x7f0e0007;

    public static final int abc_menu_alt_shortcut_label=0x7f0e0008;

    public static final int abc_menu_ctrl_shortcut_label=0x7f0e0009;

    public static final int abc_menu_delete_shortcut_label=0x7f0e000a;

    public static final int abc_menu_enter_shortcut_label=0x7f0e000b;

    public static final int abc_menu_function_shortcut_label=0x7f0e000c;

    public static final int abc_menu_meta_shortcut_label=0x7f0e000d;

    public static final int abc_menu_shift_shortcut_label=0x7f0e000e;

    public static final int abc_menu_space_shortcut_label=0x7f0e000f;

    public static final int abc_menu_sym_shortcut_label=0x7f0e0010;

    public static final int abc_prepend_shortcut_label=0x7f0e0011;

    public static final int abc_search_hint=0x7f0e0012;

    public static final int abc_searchview_description_clear=0x7f0e0013;

    public static final int abc_searchview_description_query=0x7f0e0014;

    public static final int abc_searchview_description_search=0x7f0e0015;

    public static final int abc_searchview_description_submit=0x7f0e0016;

    public static final int abc_searchview_description_voice=0x7f0e0017;

    public static final int abc_shareactionprovider_share_with=0x7f0e0018;

    public static final int abc_shareactionprovider_share_with_application=0x7f0e0019;

    public static final int abc_toolbar_collapse_description=0x7f0e001a;

    /**
     * Values carry on without a break across prefix groups: the abc_ run ends at 0x7f0e001a and
     * this name takes 0x7f0e001b. A value alone therefore says nothing about which group it
     * belongs to, so code should compare against named constants rather than ranges.
     */
    public static final int account_login_protocol=0x7f0e001b;

    public static final int account_password_mismatch=0x7f0e001c;

    public static final int activity_empty=0x7f0e001d;

    public static final int activity_no_more=0x7f0e001e;

    public static final int affinity_account=0x7f0e001f;

    /**
     * The 19 agentweb_ names occupy 0x7f0e0020 through 0x7f0e0032 (0x32 minus 0x20 is 18, plus
     * one). They sit between affinity_account and agree only because of name order. A numeric
     * range test for this group would have to be updated whenever a value here changes.
     */
    public static final int agentweb_camera=0x7f0e0020;

    public static final int agentweb_cancel=0x7f0e0021;

    public static final int agentweb_click_open=0x7f0e0022;

    public static final int agentweb_coming_soon_download=0x7f0e0023;

    public static final int agentweb_current_downloaded_length=0x7f0e0024;

    public static final int agentweb_current_downloading_progress=0x7f0e0025;

    public static final int agentweb_default_page_error=0x7f0e0026;

    public static final int agentweb_download=0x7f0e0027;

    public static final int agentweb_download_fail=0x7f0e0028;

    public static final int agentweb_download_task_has_been_exist=0x7f0e0029;

    public static final int agentweb_file_chooser=0x7f0e002a;

    public static final int agentweb_file_download=0x7f0e002b;

    public static final int agentweb_honeycomblow=0x7f0e002c;

    public static final int agentweb_leave=0x7f0e002d;

    public static final int agentweb_leave_app_and_go_other_page=0x7f0e002e;

    public static final int agentweb_loading=0x7f0e002f;

    public static final int agentweb_max_file_length_limit=0x7f0e0030;

    public static final int agentweb_tips=0x7f0e0031;

    public static final int agentweb_trickter=0x7f0e0032;

    public static final int agree=0x7f0e0033;

    public static final int all_gift=0x7f0e0034;

    public static final int app_bs_ama_gent=0x7f0e0035;

    public static final int app_bs_service_app=0x7f0e0036;

    public static final int app_name=0x7f0e0037;

    public static final int appbar_scrolling_view_behavior=0x7f0e0038;

    public static final int back_to_authentication=0x7f0e0039;

    public static final int bind_success=0x7f0e003a;

    public static final int black_shark_service_agreement=0x7f0e003b;

    public static final int black_vip=0x7f0e003c;

    public static final int book_count=0x7f0e003d;

    public static final int book_game_empty=0x7f0e003e;

    public static final int book_no_more=0x7f0e003f;

    public static final int book_time=0x7f0e0040;

    public static final int bottom_sheet_behavior=0x7f0e0041;

    public static final int browser_not_installed=0x7f0e0042;

    /**
     * Four brvah_ entries run from 0x7f0e0043 to 0x7f0e0046. brvah_load_complete, _end and _failed
     * sort as 'c' < 'e' < 'f'. brvah_loading comes after all three because '_' (0x5f) sorts before
     * 'i' (0x69).
     */
    public static final int brvah_load_complete=0x7f0e0043;

    public static final int brvah_load_end=0x7f0e0044;

    public static final int brvah_load_failed=0x7f0e0045;

    public static final int brvah_loading=0x7f0e0046;

    public static final int bs_account_login=0x7f0e0047;

    /**
     * btn_login, btn_re_req_sms, btn_req_sms and btn_submit take 0x7f0e0048 to 0x7f0e004b.
     * btn_re_req_sms and btn_req_sms are separate ids one apart, so swapping them in a caller
     * still compiles but looks up the other entry.
     */
    public static final int btn_login=0x7f0e0048;

    public static final int btn_re_req_sms=0x7f0e0049;

    public static final int btn_req_sms=0x7f0e004a;

    public static final int btn_submit=0x7f0e004b;

    public static final int buy_success=0x7f0e004c;

    public static final int cancel=0x7f0e004d;

    public static final int cancel_login=0x7f0e004e;

    public static final int certification_provided_by=0x7f0e004f;

    public static final int change_account=0x7f0e0050;

    public static final int change_account_title=0x7f0e0051;

    public static final int character_counter_content_description=0x7f0e0052;

    public static final int character_counter_overflowed_content_description=0x7f0e0053;

    public static final int character_counter_pattern=0x7f0e0054;

    public static final int check_network=0x7f0e0055;

    /**
     * Three china_ ids run from 0x7f0e0056 to 0x7f0e0058, one per name. Nothing here ties these
     * values to any other data, so code choosing among them must map its own condition to the
     * right constant.
     */
    public static final int china_mobile=0x7f0e0056;

    public static final int china_telecom=0x7f0e0057;

    public static final int china_unicom=0x7f0e0058;

    public static final int chip_text=0x7f0e0059;

    public static final int choose_email_client=0x7f0e005a;

    public static final int clean_data=0x7f0e005b;

    public static final int clean_data_hint=0x7f0e005c;

    public static final int clear_text_end_icon_content_description=0x7f0e005d;

    public static final int clip=0x7f0e005e;

    /**
     * code_last_time, code_one_time and code_two_time are 0x7f0e005f, 0x7f0e0060 and 0x7f0e0061.
     * Their order comes from the letters 'l' < 'o' < 't', so code_last_time has the lowest value.
     * Numeric order does not follow the one, two, last order the names read in.
     */
    public static final int code_last_time=0x7f0e005f;

    public static final int code_one_time=0x7f0e0060;

    public static final int code_two_time=0x7f0e0061;

    public static final int collect_diagnosis_log=0x7f0e0062;

    public static final int complete=0x7f0e0063;

    public static final int confirm=0x7f0e0064;

    public static final int consumer_rebate_operate_title=0x7f0e0065;

    public static final int contact_now=0x7f0e0066;

    public static final int continue_to_login=0x7f0e0067;

    /**
     * The three copied_ names hold 0x7f0e0068 to 0x7f0e006a. The copy_ names that follow, at
     * 0x7f0e006b to 0x7f0e006d, form a separate set. "copied" sorts before "copy_" because 'i' <
     * 'y'.
     */
    public static final int copied_email=0x7f0e0068;

    public static final int copied_qq=0x7f0e0069;

    public static final int copied_wechat_id=0x7f0e006a;

    public static final int copy_contact_information=0x7f0e006b;

    public static final int copy_exchange_id=0x7f0e006c;

    public static final int copy_pay_id=0x7f0e006d;

    /**
     * Fifteen coupon_ names span 0x7f0e006e to 0x7f0e007c (0x7c minus 0x6e is 14, plus one).
     * coupon_use_type_any and coupon_use_type_full_reduction are distinct ids at 0x7b and 0x7c. A
     * caller choosing between them must pass the matching constant, because the class draws no
     * link between them.
     */
    public static final int coupon_amount_title=0x7f0e006e;

    public static final int coupon_discount=0x7f0e006f;

    public static final int coupon_enjoy_tag_desc=0x7f0e0070;

    public static final int coupon_expired_end_date=0x7f0e0071;

    public static final int coupon_for_platform=0x7f0e0072;

    public static final int coupon_gift_operate_title=0x7f0e0073;

    public static final int coupon_max_discount_info=0x7f0e0074;

    public static final int coupon_rmb=0x7f0e0075;

    public static final int coupon_rule_arbitrary=0x7f0e0076;

    public static final int coupon_rule_specify=0x7f0e0077;

    public static final int coupon_use_available=0x7f0e0078;

    public static final int coupon_use_not_select_vip_set=0x7f0e0079;

    public static final int coupon_use_scope=0x7f0e007a;

    public static final int coupon_use_type_any=0x7f0e007b;

    public static final int coupon_use_type_full_reduction=0x7f0e007c;

    /**
     * The daily_sign_ ids are 0x7f0e007d, 0x7e and 0x7f. daily_sign_collected and
     * daily_sign_collected_last differ by one only because the shorter name sorts first; neither
     * value is derived from the other.
     */
    public static final int daily_sign_collected=0x7f0e007d;

    public static final int daily_sign_collected_last=0x7f0e007e;

    public static final int daily_sign_to_collect=0x7f0e007f;

    public static final int default_system_account_hsId=0x7f0e0080;

    public static final int detail_feed_back=0x7f0e0081;

    public static final int detail_mine=0x7f0e0082;

    public static final int diagnosis_log_send_failed=0x7f0e0083;

    public static final int diagnosis_log_sent_format=0x7f0e0084;

    public static final int disagree=0x7f0e0085;

    public static final int do_not_notice_anymore_this_term=0x7f0e0086;

    public static final int enter_visitor_mode=0x7f0e0087;

    public static final int error_icon_content_description=0x7f0e0088;

    /**
     * exchange_code through exchange_success run from 0x7f0e0089 to 0x7f0e008c. text_exchange and
     * text_exchange_coupon_title are separate entries at 0x7f0e0188 and 0x7f0e0189, placed far
     * away because they sort under text_.
     */
    public static final int exchange_code=0x7f0e0089;

    public static final int exchange_default=0x7f0e008a;

    public static final int exchange_failed=0x7f0e008b;

    public static final int exchange_success=0x7f0e008c;

    public static final int exit=0x7f0e008d;

    public static final int exit_confirm=0x7f0e008e;

    public static final int exposed_dropdown_menu_content_description=0x7f0e008f;

    public static final int fab_transformation_scrim_behavior=0x7f0e0090;

    public static final int fab_transformation_sheet_behavior=0x7f0e0091;

    public static final int failed_get_all_gift=0x7f0e0092;

    public static final int failed_get_gift=0x7f0e0093;

    public static final int feedback=0x7f0e0094;

    public static final int fetching_pay_channels=0x7f0e0095;

    public static final int for_diagnosis_usage_only=0x7f0e0096;

    public static final int forget_password=0x7f0e0097;

    public static final int game_continue=0x7f0e0098;

    public static final int game_exit=0x7f0e0099;

    public static final int get_gift_success=0x7f0e009a;

    public static final int get_sale_success=0x7f0e009b;

    /**
     * Eight gift_ names fill 0x7f0e009c to 0x7f0e00a3. all_gift (0x34), failed_get_gift (0x93) and
     * my_gift (0x105) contain "gift" but sort elsewhere. Finding every such id therefore needs a
     * name search, not a scan of this block.
     */
    public static final int gift_count_percent=0x7f0e009c;

    public static final int gift_desc=0x7f0e009d;

    public static final int gift_empty=0x7f0e009e;

    public static final int gift_have_none=0x7f0e009f;

    public static final int gift_instruction=0x7f0e00a0;

    public static final int gift_last_count=0x7f0e00a1;

    public static final int gift_no_more=0x7f0e00a2;

    public static final int gift_remain=0x7f0e00a3;

    public static final int go_open=0x7f0e00a4;

    public static final int good_game_empty=0x7f0e00a5;

    public static final int good_game_installed=0x7f0e00a6;

    public static final int good_game_low=0x7f0e00a7;

    public static final int hide_bottom_view_on_scroll_behavior=0x7f0e00a8;

    public static final int hide_cancel=0x7f0e00a9;

    public static final int hide_continue=0x7f0e00aa;

    /**
     * Four hint_ ids run from 0x7f0e00ab to 0x7f0e00ae. hint_password here and umcsdk_hint_passwd
     * at 0x7f0e01aa are unrelated values, so moving a caller from one to the other changes which
     * entry it reads.
     */
    public static final int hint_first_login=0x7f0e00ab;

    public static final int hint_mobile=0x7f0e00ac;

    public static final int hint_password=0x7f0e00ad;

    public static final int hint_verification_code=0x7f0e00ae;

    public static final int icon_content_description=0x7f0e00af;

    public static final int immediately_to_receive=0x7f0e00b0;

    public static final int immediately_to_rob=0x7f0e00b1;

    public static final int install=0x7f0e00b2;

    public static final int install_app_first=0x7f0e00b3;

    public static final int install_permission_request_content=0x7f0e00b4;

    public static final int install_permission_request_title=0x7f0e00b5;

    public static final int internal_err=0x7f0e00b6;

    public static final int invalid_configuration=0x7f0e00b7;

    public static final int invalid_login_info=0x7f0e00b8;

    public static final int invalid_numbers=0x7f0e00b9;

    public static final int invalid_phone_or_password=0x7f0e00ba;

    public static final int invalid_verification_code=0x7f0e00bb;

    public static final int is_certificated=0x7f0e00bc;

    /**
     * Sixteen item_ names span 0x7f0e00bd to 0x7f0e00cc (0xcc minus 0xbd is 15, plus one).
     */
    public static final int item_activity=0x7f0e00bd;

    public static final int item_book=0x7f0e00be;

    /**
     * item_childPrivacyPolicy (0xbf) and item_child_privacy_policy (0xc0) are two fields with two
     * values, not aliases. The camel-case name sorts first because 'P' is 0x50 and '_' is 0x5f.
     */
    public static final int item_childPrivacyPolicy=0x7f0e00bf;

    public static final int item_child_privacy_policy=0x7f0e00c0;

    public static final int item_child_text_user_info_explicit_list=0x7f0e00c1;

    /**
     * The same pattern repeats here: item_dataSharePolicy is 0x7f0e00c2 and item_data_share_policy
     * is 0x7f0e00c3. item_child_text_user_info_explicit_list sits between the two pairs at 0xc1,
     * because 't' follows 'p' and "item_c" precedes "item_d".
     */
    public static final int item_dataSharePolicy=0x7f0e00c2;

    public static final int item_data_share_policy=0x7f0e00c3;

    public static final int item_gift=0x7f0e00c4;

    public static final int item_mine=0x7f0e00c5;

    public static final int item_pay=0x7f0e00c6;

    public static final int item_private=0x7f0e00c7;

    public static final int item_sale=0x7f0e00c8;

    public static final int item_sale_fw=0x7f0e00c9;

    public static final int item_shark=0x7f0e00ca;

    public static final int item_user=0x7f0e00cb;

    public static final int item_view_role_description=0x7f0e00cc;

    public static final int jump_url=0x7f0e00cd;

    public static final int left_parenthesis=0x7f0e00ce;

    public static final int link_phone=0x7f0e00cf;

    public static final int loading=0x7f0e00d0;

    public static final int logged_in=0x7f0e00d1;

    public static final int logging=0x7f0e00d2;

    public static final int logging_in_in=0x7f0e00d3;

    /**
     * Ten login_ names run from 0x7f0e00d4 to 0x7f0e00dd. logged_in, logging and logging_in_in, at
     * 0xd1 to 0xd3, come just before them because 'g' sorts before 'i' in the fourth letter.
     */
    public static final int login_by_password=0x7f0e00d4;

    public static final int login_by_password_or_register=0x7f0e00d5;

    public static final int login_canceled=0x7f0e00d6;

    public static final int login_expired=0x7f0e00d7;

    /**
     * login_fail (0xd8) and login_failed (0xd9) are separate ids one step apart. Swapping them
     * compiles without complaint and only changes which entry is read.
     */
    public static final int login_fail=0x7f0e00d8;

    public static final int login_failed=0x7f0e00d9;

    public static final int login_shark=0x7f0e00da;

    public static final int login_status_error=0x7f0e00db;

    public static final int login_status_error_hint=0x7f0e00dc;

    public static final int login_success=0x7f0e00dd;

    public static final int marquee_detail=0x7f0e00de;

    public static final int material_slider_range_end=0x7f0e00df;

    public static final int material_slider_range_start=0x7f0e00e0;

    public static final int more_sale=0x7f0e00e1;

    /**
     * The 35 mtrl_ names span 0x7f0e00e2 to 0x7f0e0104 (0x104 minus 0xe2 is 34, plus one), the
     * second-largest prefix group after umcsdk_. The run crosses from 0xff to 0x100 without a
     * break, so the low byte alone does not identify an entry.
     */
    public static final int mtrl_badge_numberless_content_description=0x7f0e00e2;

    public static final int mtrl_chip_close_icon_content_description=0x7f0e00e3;

    public static final int mtrl_exceed_max_badge_number_content_description=0x7f0e00e4;

    public static final int mtrl_exceed_max_badge_number_suffix=0x7f0e00e5;

    public static final int mtrl_picker_a11y_next_month=0x7f0e00e6;

    public static final int mtrl_picker_a11y_prev_month=0x7f0e00e7;

    public static final int mtrl_picker_announce_current_selection=0x7f0e00e8;

    public static final int mtrl_picker_cancel=0x7f0e00e9;

    public static final int mtrl_picker_confirm=0x7f0e00ea;

    public static final int mtrl_picker_date_header_selected=0x7f0e00eb;

    public static final int mtrl_picker_date_header_title=0x7f0e00ec;

    public static final int mtrl_picker_date_header_unselected=0x7f0e00ed;

    public static final int mtrl_picker_day_of_week_column_header=0x7f0e00ee;

    public static final int mtrl_picker_invalid_format=0x7f0e00ef;

    public static final int mtrl_picker_invalid_format_example=0x7f0e00f0;

    public static final int mtrl_picker_invalid_format_use=0x7f0e00f1;

    public static final int mtrl_picker_invalid_range=0x7f0e00f2;

    public static final int mtrl_picker_navigate_to_year_description=0x7f0e00f3;

    public static final int mtrl_picker_out_of_range=0x7f0e00f4;

    public static final int mtrl_picker_range_header_only_end_selected=0x7f0e00f5;

    public static final int mtrl_picker_range_header_only_start_selected=0x7f0e00f6;

    public static final int mtrl_picker_range_header_selected=0x7f0e00f7;

    public static final int mtrl_picker_range_header_title=0x7f0e00f8;

    public static final int mtrl_picker_range_header_unselected=0x7f0e00f9;

    public static final int mtrl_picker_save=0x7f0e00fa;

    public static final int mtrl_picker_text_input_date_hint=0x7f0e00fb;

    public static final int mtrl_picker_text_input_date_range_end_hint=0x7f0e00fc;

    public static final int mtrl_picker_text_input_date_range_start_hint=0x7f0e00fd;

    public static final int mtrl_picker_text_input_day_abbr=0x7f0e00fe;

    public static final int mtrl_picker_text_input_month_abbr=0x7f0e00ff;

    public static final int mtrl_picker_text_input_year_abbr=0x7f0e0100;

    public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f0e0101;

    public static final int mtrl_picker_toggle_to_day_selection=0x7f0e0102;

    public static final int mtrl_picker_toggle_to_text_input_mode=0x7f0e0103;

    public static final int mtrl_picker_toggle_to_year_selection=0x7f0e0104;

    public static final int my_gift=0x7f0e0105;

    public static final int my_sale=0x7f0e0106;

    public static final int need_game_service=0x7f0e0107;

    public static final int need_permission=0x7f0e0108;

    public static final int need_permission_hint=0x7f0e0109;

    public static final int net_disconnect=0x7f0e010a;

    public static final int network_error=0x7f0e010b;

    public static final int network_error_des=0x7f0e010c;

    public static final int network_error_try_later=0x7f0e010d;

    public static final int network_recovery=0x7f0e010e;

    public static final int no_this_apk=0x7f0e010f;

    public static final int not_certificated=0x7f0e0110;

    public static final int not_login=0x7f0e0111;

    public static final int numbers_prefix=0x7f0e0112;

    /**
     * ok (0x113), confirm (0x64) and agree (0x33) are distinct ids. Nothing here makes one a
     * fallback for another, so a caller must name the one it wants.
     */
    public static final int ok=0x7f0e0113;

    public static final int other_accounts=0x7f0e0114;

    public static final int other_game=0x7f0e0115;

    public static final int other_login_way=0x7f0e0116;

    public static final int other_phone_to_login=0x7f0e0117;

    public static final int our_email=0x7f0e0118;

    public static final int our_qq=0x7f0e0119;

    public static final int our_wechat=0x7f0e011a;

    public static final int our_wechat_id=0x7f0e011b;

    public static final int out_custom_service=0x7f0e011c;

    public static final int parameters_error=0x7f0e011d;

    public static final int passport_oauth_actionbar_title=0x7f0e011e;

    public static final int passport_oauth_sucess_tip=0x7f0e011f;

    public static final int password_toggle_content_description=0x7f0e0120;

    public static final int path_password_eye=0x7f0e0121;

    public static final int path_password_eye_mask_strike_through=0x7f0e0122;

    public static final int path_password_eye_mask_visible=0x7f0e0123;

    public static final int path_password_strike_through=0x7f0e0124;

    /**
     * Thirteen pay_ ids run from 0x7f0e0125 to 0x7f0e0131. The four pay_cancel_ names follow
     * pay_cancel because the shorter name is a prefix of theirs. payment_feedback takes 0x132
     * next, since '_' sorts before 'm'.
     */
    public static final int pay_cancel=0x7f0e0125;

    public static final int pay_cancel_btn_cancel=0x7f0e0126;

    public static final int pay_cancel_btn_continue=0x7f0e0127;

    public static final int pay_cancel_btn_quit_discount=0x7f0e0128;

    public static final int pay_cancel_dialog_title=0x7f0e0129;

    public static final int pay_empty=0x7f0e012a;

    public static final int pay_fail=0x7f0e012b;

    public static final int pay_failed_invalid_params=0x7f0e012c;

    public static final int pay_failed_not_login=0x7f0e012d;

    public static final int pay_id=0x7f0e012e;

    public static final int pay_no_more=0x7f0e012f;

    public static final int pay_now=0x7f0e0130;

    public static final int pay_success=0x7f0e0131;

    public static final int payment_feedback=0x7f0e0132;

    /**
     * Fourteen permission_ names span 0x7f0e0133 to 0x7f0e0140. setting_item_permission_manager,
     * at 0x7f0e016c, is a different field from permission_manager at 0x7f0e013d even though the
     * two names end alike.
     */
    public static final int permission_auto_start=0x7f0e0133;

    public static final int permission_cancel=0x7f0e0134;

    public static final int permission_management_description=0x7f0e0135;

    public static final int permission_management_location_desc=0x7f0e0136;

    public static final int permission_management_read_account_desc=0x7f0e0137;

    public static final int permission_management_read_account_title=0x7f0e0138;

    public static final int permission_management_read_phone_state_desc=0x7f0e0139;

    public static final int permission_management_read_phone_state_title=0x7f0e013a;

    public static final int permission_management_storage_desc=0x7f0e013b;

    public static final int permission_management_storage_title=0x7f0e013c;

    public static final int permission_manager=0x7f0e013d;

    public static final int permission_pop_up_window=0x7f0e013e;

    public static final int permission_reject_result=0x7f0e013f;

    public static final int permission_storage_desc=0x7f0e0140;

    public static final int phone_already_bounded=0x7f0e0141;

    public static final int policy=0x7f0e0142;

    public static final int price_subtotal=0x7f0e0143;

    public static final int privacy_alignment=0x7f0e0144;

    public static final int privacy_policy=0x7f0e0145;

    public static final int privacy_setting=0x7f0e0146;

    public static final int prompt_install_app_desc=0x7f0e0147;

    public static final int prompt_install_app_title=0x7f0e0148;

    public static final int prompt_update_app_desc=0x7f0e0149;

    public static final int prompt_update_app_title=0x7f0e014a;

    public static final int querying_order_status=0x7f0e014b;

    public static final int quit_game=0x7f0e014c;

    public static final int read_and_agree_protocol=0x7f0e014d;

    public static final int real_name_authentication_login_rule=0x7f0e014e;

    public static final int receive_coupon=0x7f0e014f;

    public static final int received_percent=0x7f0e0150;

    public static final int refresh=0x7f0e0151;

    public static final int register=0x7f0e0152;

    public static final int reject=0x7f0e0153;

    public static final int request_failed=0x7f0e0154;

    public static final int request_retry=0x7f0e0155;

    public static final int request_retry_hint=0x7f0e0156;

    public static final int required_permissions=0x7f0e0157;

    public static final int right_parenthesis_with_second=0x7f0e0158;

    public static final int sale_discount=0x7f0e0159;

    public static final int sale_empty=0x7f0e015a;

    public static final int sale_least_all=0x7f0e015b;

    public static final int sale_least_condition=0x7f0e015c;

    public static final int sale_no_more=0x7f0e015d;

    public static final int sale_range=0x7f0e015e;

    public static final int sale_range_all=0x7f0e015f;

    public static final int sale_received=0x7f0e0160;

    public static final int sale_value=0x7f0e0161;

    public static final int sdk_channel=0x7f0e0162;

    public static final int sdk_service_version=0x7f0e0163;

    public static final int search_menu_title=0x7f0e0164;

    public static final int select_pay_way_please=0x7f0e0165;

    public static final int send_diagnosis_log=0x7f0e0166;

    public static final int sending=0x7f0e0167;

    public static final int server_error=0x7f0e0168;

    public static final int service_terms_conditions_detail=0x7f0e0169;

    public static final int service_terms_conditions_title=0x7f0e016a;

    public static final int service_unregister=0x7f0e016b;

    public static final int setting_item_permission_manager=0x7f0e016c;

    public static final int shake_tip=0x7f0e016d;

    public static final int shark_ok=0x7f0e016e;

    public static final int shark_purchase_title=0x7f0e016f;

    /**
     * Seventeen srl_ names fill 0x7f0e0170 to 0x7f0e0180: srl_component_falsify,
     * srl_content_empty, seven footer names and eight header names. srl_footer_loading (0x174) and
     * srl_header_loading (0x17b) differ by 7, which only counts the names sorted between them.
     */
    public static final int srl_component_falsify=0x7f0e0170;

    public static final int srl_content_empty=0x7f0e0171;

    public static final int srl_footer_failed=0x7f0e0172;

    public static final int srl_footer_finish=0x7f0e0173;

    public static final int srl_footer_loading=0x7f0e0174;

    public static final int srl_footer_nothing=0x7f0e0175;

    public static final int srl_footer_pulling=0x7f0e0176;

    public static final int srl_footer_refreshing=0x7f0e0177;

    public static final int srl_footer_release=0x7f0e0178;

    public static final int srl_header_failed=0x7f0e0179;

    public static final int srl_header_finish=0x7f0e017a;

    public static final int srl_header_loading=0x7f0e017b;

    public static final int srl_header_pulling=0x7f0e017c;

    public static final int srl_header_refreshing=0x7f0e017d;

    public static final int srl_header_release=0x7f0e017e;

    public static final int srl_header_secondary=0x7f0e017f;

    public static final int srl_header_update=0x7f0e0180;

    public static final int status_bar_notification_info_overflow=0x7f0e0181;

    public static final int str_readme=0x7f0e0182;

    public static final int svip_upgrade_desc=0x7f0e0183;

    public static final int temporary_not_available=0x7f0e0184;

    /**
     * Sixteen text_ names span 0x7f0e0185 to 0x7f0e0194. The six text_set_discount_ names, at
     * 0x18d to 0x192, alternate _new and _time for month, season and year, in that order because m
     * < s < y.
     */
    public static final int text_coupon=0x7f0e0185;

    public static final int text_coupon_select=0x7f0e0186;

    public static final int text_disabled_coupons=0x7f0e0187;

    public static final int text_exchange=0x7f0e0188;

    public static final int text_exchange_coupon_title=0x7f0e0189;

    public static final int text_max_saved_pay=0x7f0e018a;

    /**
     * text_networt_error (0x18b) is a separate field from network_error (0x10b), network_error_des
     * (0x10c) and network_error_try_later (0x10d). Using one in place of another reads a different
     * entry.
     */
    public static final int text_networt_error=0x7f0e018b;

    public static final int text_no_coupon=0x7f0e018c;

    public static final int text_set_discount_month_new=0x7f0e018d;

    public static final int text_set_discount_month_time=0x7f0e018e;

    public static final int text_set_discount_season_new=0x7f0e018f;

    public static final int text_set_discount_season_time=0x7f0e0190;

    public static final int text_set_discount_year_new=0x7f0e0191;

    public static final int text_set_discount_year_time=0x7f0e0192;

    public static final int text_verify_app_error=0x7f0e0193;

    public static final int text_vip_answer=0x7f0e0194;

    public static final int time_start_rob=0x7f0e0195;

    public static final int tip_no_more=0x7f0e0196;

    public static final int to_rob_left=0x7f0e0197;

    public static final int to_setting_hint=0x7f0e0198;

    public static final int token_expired=0x7f0e0199;

    public static final int too_many_req=0x7f0e019a;

    public static final int tv_pls_install_vpn=0x7f0e019b;

    public static final int tv_tips=0x7f0e019c;

    /**
     * Forty-six umcsdk_ names lie between 0x7f0e019d and 0x7f0e01cb, the largest prefix group
     * here. The values span 47 steps, but one step is skipped just below.
     */
    public static final int umcsdk_account_login=0x7f0e019d;

    public static final int umcsdk_account_name=0x7f0e019e;

    public static final int umcsdk_auto_login=0x7f0e019f;

    public static final int umcsdk_auto_login_ing=0x7f0e01a0;

    public static final int umcsdk_capability=0x7f0e01a1;

    public static final int umcsdk_capaids_text=0x7f0e01a2;

    /**
     * The value jumps from 0x7f0e01a2 on the line above to 0x7f0e01a4 here, the only break in
     * single steps across the class. Code must not derive an id by adding an offset to a
     * neighbour's value.
     */
    public static final int umcsdk_cmcc_wap=0x7f0e01a4;

    public static final int umcsdk_cmcc_wifi=0x7f0e01a5;

    public static final int umcsdk_get=0x7f0e01a6;

    public static final int umcsdk_get_sms_code=0x7f0e01a7;

    public static final int umcsdk_getphonenumber_timeout=0x7f0e01a8;

    public static final int umcsdk_getsmscode_failure=0x7f0e01a9;

    public static final int umcsdk_hint_passwd=0x7f0e01aa;

    public static final int umcsdk_hint_username=0x7f0e01ab;

    public static final int umcsdk_local_mobile=0x7f0e01ac;

    public static final int umcsdk_login=0x7f0e01ad;

    public static final int umcsdk_login_account_info_expire=0x7f0e01ae;

    public static final int umcsdk_login_failure=0x7f0e01af;

    public static final int umcsdk_login_ing=0x7f0e01b0;

    public static final int umcsdk_login_limit=0x7f0e01b1;

    public static final int umcsdk_login_other_number=0x7f0e01b2;

    public static final int umcsdk_login_owner_number=0x7f0e01b3;

    public static final int umcsdk_login_success=0x7f0e01b4;

    public static final int umcsdk_network_error=0x7f0e01b5;

    public static final int umcsdk_oauth_version_name=0x7f0e01b6;

    public static final int umcsdk_openapi_error=0x7f0e01b7;

    public static final int umcsdk_other_wap=0x7f0e01b8;

    public static final int umcsdk_other_wifi=0x7f0e01b9;

    public static final int umcsdk_permission=0x7f0e01ba;

    public static final int umcsdk_permission_no=0x7f0e01bb;

    public static final int umcsdk_permission_ok=0x7f0e01bc;

    public static final int umcsdk_permission_tips=0x7f0e01bd;

    public static final int umcsdk_phonenumber_failure=0x7f0e01be;

    /**
     * umcsdk_pref_about, the two _item names and the two _value names take 0x7f0e01bf to
     * 0x7f0e01c3. pref_item1 and pref_value1 are two apart because pref_item2 sorts between them.
     */
    public static final int umcsdk_pref_about=0x7f0e01bf;

    public static final int umcsdk_pref_item1=0x7f0e01c0;

    public static final int umcsdk_pref_item2=0x7f0e01c1;

    public static final int umcsdk_pref_value1=0x7f0e01c2;

    public static final int umcsdk_pref_value2=0x7f0e01c3;

    public static final int umcsdk_sms_login=0x7f0e01c4;

    public static final int umcsdk_smscode_error=0x7f0e01c5;

    public static final int umcsdk_smscode_wait_time=0x7f0e01c6;

    public static final int umcsdk_smslogin_failure=0x7f0e01c7;

    public static final int umcsdk_sure=0x7f0e01c8;

    public static final int umcsdk_switch_account=0x7f0e01c9;

    public static final int umcsdk_verify_identity=0x7f0e01ca;

    public static final int umcsdk_version_name=0x7f0e01cb;

    /**
     * unknown, at 0x7f0e01cc, directly follows umcsdk_version_name at 0x7f0e01cb because 'n' sorts
     * after 'm' in the second letter.
     */
    public static final int unknown=0x7f0e01cc;

    public static final int update=0x7f0e01cd;

    public static final int update_no_permission=0x7f0e01ce;

    public static final int upgrade_vip_receive=0x7f0e01cf;

    public static final int use_immediately=0x7f0e01d0;

    public static final int use_time=0x7f0e01d1;

    public static final int user_agreement_description=0x7f0e01d2;

    public static final int user_instruction_detail=0x7f0e01d3;

    public static final int user_instructions=0x7f0e01d4;

    public static final int user_login_agreement=0x7f0e01d5;

    public static final int valid_for_days_after_receipt=0x7f0e01d6;

    public static final int valid_for_days_has_receipt=0x7f0e01d7;

    public static final int verification_code_error=0x7f0e01d8;

    public static final int verification_code_sent=0x7f0e01d9;

    public static final int view_text=0x7f0e01da;

    /**
     * Eight vip_ names run from 0x7f0e01db to 0x7f0e01e2. upgrade_vip_receive (0x1cf) and
     * svip_upgrade_desc (0x183) sit elsewhere, because only the leading characters decide
     * position.
     */
    public static final int vip_button_continue=0x7f0e01db;

    public static final int vip_exclusive_line_desc=0x7f0e01dc;

    public static final int vip_exclusive_line_title=0x7f0e01dd;

    public static final int vip_level=0x7f0e01de;

    public static final int vip_no=0x7f0e01df;

    public static final int vip_quit_confirm=0x7f0e01e0;

    public static final int vip_set_not_selected=0x7f0e01e1;

    public static final int vip_threshold_text=0x7f0e01e2;

    public static final int web_loading=0x7f0e01e3;

    public static final int web_service_error=0x7f0e01e4;

    public static final int wechat_pay=0x7f0e01e5;

    public static final int window_close=0x7f0e01e6;

    /**
     * write_numbers, write_password and write_verification_code take the last three values,
     * 0x7f0e01e7 to 0x7f0e01e9. invalid_numbers (0xb9) and numbers_prefix (0x112) are separate
     * fields with no numeric tie to write_numbers.
     */
    public static final int write_numbers=0x7f0e01e7;

    public static final int write_password=0x7f0e01e8;

    /**
     * Highest value in the class. From 0x7f0e0000 to 0x7f0e01e9 is 489 steps, giving 490 possible
     * values. With the one skip at 0x7f0e01a3, that matches the 489 fields declared, so no two
     * names share a value and an == comparison singles out one name.
     */
    public static final int write_verification_code=0x7f0e01e9;
}
