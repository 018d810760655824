/*
 * Holds int identifiers for string resources, one public static final field per entry, so other
 * code can refer to a string through a named field instead of a raw number. Most fields carry
 * their value in the declaration. The rest are declared blank and get theirs in the static block
 * at the end, and both groups draw from one shared ascending sequence. Every value begins with
 * 0x7f0e and differs only in the low sixteen bits, which rise as the field names sort in character
 * order. There are no methods and no mutable state, so no call order matters.
 */
package com.mivarex.gamecenter.sdk.floatwindow;

/**
 * Final, with nothing but static fields, so it is read through its fields rather than extended. A
 * new entry needs a low half that no other field uses, because two fields holding the same number
 * could not be told apart by value. Placing it where its name sorts keeps the ascending order
 * intact.
 */
public final class R$string {
    /**
     * The first twenty-seven fields, through abc_toolbar_collapse_description, take every low half
     * from 0x0000 to 0x001a with no gaps.
     */
    public static final int abc_action_bar_home_description = 0x7f0e0000;
    public static final int abc_action_bar_up_description = 0x7f0e0001;
    public static final int abc_action_menu_overflow_description = 0x7f0e0002;
    public static final int abc_action_mode_done = 0x7f0e0003;
    public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;
    public static final int abc_activitychooserview_choose_application = 0x7f0e0005;
    public static final int abc_capital_off = 0x7f0e0006;
    public static final int abc_capital_on = 0x7f0e0007;
    public static final int abc_menu_alt_shortcut_label = 0x7f0e0008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0e0009;
    public static final int abc_menu_delete_shortcut_label = 0x7f0e000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f0e000b;
    public static final int abc_menu_function_shortcut_label = 0x7f0e000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f0e000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f0e000e;
    public static final int abc_menu_space_shortcut_label = 0x7f0e000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f0e0010;
    public static final int abc_prepend_shortcut_label = 0x7f0e0011;
    public static final int abc_search_hint = 0x7f0e0012;
    public static final int abc_searchview_description_clear = 0x7f0e0013;
    public static final int abc_searchview_description_query = 0x7f0e0014;
    public static final int abc_searchview_description_search = 0x7f0e0015;
    public static final int abc_searchview_description_submit = 0x7f0e0016;
    public static final int abc_searchview_description_voice = 0x7f0e0017;
    public static final int abc_shareactionprovider_share_with = 0x7f0e0018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0e0019;
    public static final int abc_toolbar_collapse_description = 0x7f0e001a;
    /**
     * The low half jumps here from 0x001a to 0x001d, so 0x001b and 0x001c belong to no field in
     * this class. A value therefore cannot be worked out by counting a field's position in the
     * list.
     */
    public static final int activity_empty = 0x7f0e001d;
    public static final int activity_no_more = 0x7f0e001e;
    public static final int affinity_account = 0x7f0e001f;
    /**
     * Between affinity_account at 0x001f and agree at 0x0033, the nineteen values 0x0020 to 0x0032
     * have no field in this class.
     */
    public static final int agree = 0x7f0e0033;
    public static final int all_gift = 0x7f0e0034;
    public static final int app_bs_ama_gent = 0x7f0e0035;
    public static final int app_bs_service_app = 0x7f0e0036;
    public static final int appbar_scrolling_view_behavior = 0x7f0e0038;
    public static final int back_to_authentication = 0x7f0e0039;
    /**
     * Blank final: with no initializer, the class compiles only if the static block assigns it
     * exactly once. Its value there, 0x7f0e003d, lies between back_to_authentication at 0x0039 and
     * book_game_empty at 0x003e, matching its place in name order. Together with book_time, the
     * four book_ entries fill 0x003d to 0x0040.
     */
    public static final int book_count;
    public static final int book_game_empty = 0x7f0e003e;
    public static final int book_no_more = 0x7f0e003f;
    public static final int book_time;
    public static final int bottom_sheet_behavior = 0x7f0e0041;
    public static final int browser_not_installed = 0x7f0e0042;
    public static final int brvah_load_complete = 0x7f0e0043;
    public static final int brvah_load_end = 0x7f0e0044;
    public static final int brvah_load_failed = 0x7f0e0045;
    public static final int brvah_loading = 0x7f0e0046;
    public static final int bs_account_login = 0x7f0e0047;
    /**
     * buy_success at 0x004c follows bs_account_login at 0x0047, leaving 0x0048 to 0x004b without a
     * field.
     */
    public static final int buy_success = 0x7f0e004c;
    public static final int cancel = 0x7f0e004d;
    public static final int change_account = 0x7f0e0050;
    public static final int character_counter_content_description = 0x7f0e0052;
    public static final int character_counter_overflowed_content_description = 0x7f0e0053;
    public static final int character_counter_pattern = 0x7f0e0054;
    public static final int check_network = 0x7f0e0055;
    public static final int chip_text = 0x7f0e0059;
    public static final int clean_data = 0x7f0e005b;
    public static final int clean_data_hint = 0x7f0e005c;
    public static final int clear_text_end_icon_content_description = 0x7f0e005d;
    public static final int clip = 0x7f0e005e;
    public static final int complete = 0x7f0e0063;
    public static final int confirm = 0x7f0e0064;
    public static final int contact_now = 0x7f0e0066;
    public static final int continue_to_login = 0x7f0e0067;
    /**
     * copied_email, copied_qq and copied_wechat_id take 0x0068, 0x0069 and 0x006a, but only
     * copied_qq is a constant expression. A switch statement may use it as a case label, while the
     * compiler rejects the other two there because they are assigned in the static block.
     */
    public static final int copied_email;
    public static final int copied_qq = 0x7f0e0069;
    public static final int copied_wechat_id;
    public static final int copy_contact_information = 0x7f0e006b;
    public static final int copy_exchange_id;
    public static final int copy_pay_id = 0x7f0e006d;
    /**
     * The coupon_ fields spread from 0x006f to 0x007c with holes, such as 0x0071 to 0x0074 between
     * coupon_enjoy_tag_desc and coupon_rmb, and 0x0076 to 0x007a before coupon_use_type_any.
     */
    public static final int coupon_discount;
    public static final int coupon_enjoy_tag_desc = 0x7f0e0070;
    public static final int coupon_rmb;
    public static final int coupon_use_type_any;
    public static final int coupon_use_type_full_reduction;
    public static final int detail_feed_back = 0x7f0e0081;
    public static final int detail_mine = 0x7f0e0082;
    public static final int do_not_notice_anymore_this_term = 0x7f0e0086;
    public static final int enter_visitor_mode = 0x7f0e0087;
    public static final int error_icon_content_description = 0x7f0e0088;
    /**
     * From exchange_code to exit_confirm the values run 0x0089 to 0x008e without a gap, although
     * three of the six are assigned in the static block. This shows that inline and static-block
     * fields share one numbering.
     */
    public static final int exchange_code;
    public static final int exchange_default = 0x7f0e008a;
    public static final int exchange_failed = 0x7f0e008b;
    public static final int exchange_success;
    public static final int exit = 0x7f0e008d;
    public static final int exit_confirm;
    public static final int exposed_dropdown_menu_content_description = 0x7f0e008f;
    public static final int fab_transformation_scrim_behavior = 0x7f0e0090;
    public static final int fab_transformation_sheet_behavior = 0x7f0e0091;
    public static final int failed_get_all_gift = 0x7f0e0092;
    public static final int failed_get_gift = 0x7f0e0093;
    public static final int feedback = 0x7f0e0094;
    public static final int game_continue = 0x7f0e0098;
    public static final int game_exit = 0x7f0e0099;
    /**
     * get_gift_success through gift_remain hold ten consecutive values, 0x009a to 0x00a3. Only
     * gift_have_none, at 0x009f, is set inline; the other nine come from the static block.
     */
    public static final int get_gift_success;
    public static final int get_sale_success;
    public static final int gift_count_percent;
    public static final int gift_desc;
    public static final int gift_empty;
    public static final int gift_have_none = 0x7f0e009f;
    public static final int gift_instruction;
    public static final int gift_last_count;
    public static final int gift_no_more;
    public static final int gift_remain;
    public static final int go_open = 0x7f0e00a4;
    public static final int good_game_empty = 0x7f0e00a5;
    public static final int good_game_installed = 0x7f0e00a6;
    public static final int good_game_low = 0x7f0e00a7;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0e00a8;
    public static final int hide_cancel = 0x7f0e00a9;
    public static final int hide_continue = 0x7f0e00aa;
    public static final int icon_content_description = 0x7f0e00af;
    public static final int immediately_to_receive = 0x7f0e00b0;
    public static final int immediately_to_rob = 0x7f0e00b1;
    public static final int install = 0x7f0e00b2;
    public static final int install_permission_request_content = 0x7f0e00b4;
    public static final int install_permission_request_title = 0x7f0e00b5;
    public static final int is_certificated = 0x7f0e00bc;
    public static final int item_activity = 0x7f0e00bd;
    public static final int item_book = 0x7f0e00be;
    /**
     * item_childPrivacyPolicy and item_child_privacy_policy are two separate entries, 0x00bf and
     * 0x00c0, whose names differ only in case and underscores. The camel-case name sorts first
     * because 'P' precedes '_' in character order. item_dataSharePolicy and
     * item_data_share_policy, at 0x00c2 and 0x00c3, follow the same rule.
     */
    public static final int item_childPrivacyPolicy = 0x7f0e00bf;
    public static final int item_child_privacy_policy = 0x7f0e00c0;
    public static final int item_child_text_user_info_explicit_list = 0x7f0e00c1;
    public static final int item_dataSharePolicy = 0x7f0e00c2;
    public static final int item_data_share_policy = 0x7f0e00c3;
    public static final int item_gift = 0x7f0e00c4;
    public static final int item_mine = 0x7f0e00c5;
    /**
     * Set to 0x7f0e00c6 in the static block, between item_mine at 0x00c5 and item_private at
     * 0x00c7.
     */
    public static final int item_pay;
    public static final int item_private = 0x7f0e00c7;
    public static final int item_sale = 0x7f0e00c8;
    public static final int item_sale_fw = 0x7f0e00c9;
    public static final int item_shark = 0x7f0e00ca;
    public static final int item_user = 0x7f0e00cb;
    public static final int item_view_role_description = 0x7f0e00cc;
    public static final int jump_url = 0x7f0e00cd;
    public static final int loading = 0x7f0e00d0;
    public static final int login_fail = 0x7f0e00d8;
    public static final int login_shark = 0x7f0e00da;
    public static final int login_status_error = 0x7f0e00db;
    public static final int login_status_error_hint = 0x7f0e00dc;
    public static final int login_success = 0x7f0e00dd;
    /**
     * material_slider_range_end takes 0x00df, so 0x00de, after login_success at 0x00dd, belongs to
     * no field.
     */
    public static final int material_slider_range_end = 0x7f0e00df;
    public static final int material_slider_range_start = 0x7f0e00e0;
    public static final int more_sale = 0x7f0e00e1;
    /**
     * The mtrl_ fields are one unbroken run of thirty-five values, 0x00e2 to 0x0104, which
     * continues into my_gift at 0x0105 and my_sale at 0x0106.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f0e00e2;
    public static final int mtrl_chip_close_icon_content_description = 0x7f0e00e3;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f0e00e4;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f0e00e5;
    public static final int mtrl_picker_a11y_next_month = 0x7f0e00e6;
    public static final int mtrl_picker_a11y_prev_month = 0x7f0e00e7;
    public static final int mtrl_picker_announce_current_selection = 0x7f0e00e8;
    public static final int mtrl_picker_cancel = 0x7f0e00e9;
    public static final int mtrl_picker_confirm = 0x7f0e00ea;
    public static final int mtrl_picker_date_header_selected = 0x7f0e00eb;
    public static final int mtrl_picker_date_header_title = 0x7f0e00ec;
    public static final int mtrl_picker_date_header_unselected = 0x7f0e00ed;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f0e00ee;
    public static final int mtrl_picker_invalid_format = 0x7f0e00ef;
    public static final int mtrl_picker_invalid_format_example = 0x7f0e00f0;
    public static final int mtrl_picker_invalid_format_use = 0x7f0e00f1;
    public static final int mtrl_picker_invalid_range = 0x7f0e00f2;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f0e00f3;
    public static final int mtrl_picker_out_of_range = 0x7f0e00f4;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f0e00f5;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f0e00f6;
    public static final int mtrl_picker_range_header_selected = 0x7f0e00f7;
    public static final int mtrl_picker_range_header_title = 0x7f0e00f8;
    public static final int mtrl_picker_range_header_unselected = 0x7f0e00f9;
    public static final int mtrl_picker_save = 0x7f0e00fa;
    public static final int mtrl_picker_text_input_date_hint = 0x7f0e00fb;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f0e00fc;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f0e00fd;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f0e00fe;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f0e00ff;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f0e0100;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f0e0101;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f0e0102;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f0e0103;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f0e0104;
    public static final int my_gift = 0x7f0e0105;
    public static final int my_sale;
    public static final int need_game_service = 0x7f0e0107;
    public static final int need_permission = 0x7f0e0108;
    public static final int need_permission_hint = 0x7f0e0109;
    /**
     * From net_disconnect on, the values step by two: 0x010a, 0x010c, 0x010e, and then
     * not_certificated at 0x0110. Each odd value in between has no field.
     */
    public static final int net_disconnect = 0x7f0e010a;
    public static final int network_error_des = 0x7f0e010c;
    public static final int network_recovery = 0x7f0e010e;
    public static final int not_certificated;
    public static final int other_accounts = 0x7f0e0114;
    public static final int other_game;
    public static final int our_email = 0x7f0e0118;
    public static final int our_qq = 0x7f0e0119;
    public static final int our_wechat = 0x7f0e011a;
    public static final int our_wechat_id = 0x7f0e011b;
    public static final int out_custom_service = 0x7f0e011c;
    public static final int password_toggle_content_description = 0x7f0e0120;
    public static final int path_password_eye = 0x7f0e0121;
    public static final int path_password_eye_mask_strike_through = 0x7f0e0122;
    public static final int path_password_eye_mask_visible = 0x7f0e0123;
    public static final int path_password_strike_through = 0x7f0e0124;
    public static final int pay_cancel_btn_cancel = 0x7f0e0126;
    public static final int pay_cancel_btn_continue = 0x7f0e0127;
    public static final int pay_cancel_dialog_title = 0x7f0e0129;
    /**
     * pay_empty at 0x012a and pay_id at 0x012e leave three values unused between them, after which
     * pay_id, pay_no_more and pay_now sit at 0x012e, 0x012f and 0x0130.
     */
    public static final int pay_empty;
    public static final int pay_id = 0x7f0e012e;
    public static final int pay_no_more;
    public static final int pay_now = 0x7f0e0130;
    public static final int payment_feedback = 0x7f0e0132;
    public static final int permission_auto_start = 0x7f0e0133;
    public static final int permission_management_description = 0x7f0e0135;
    public static final int permission_management_location_desc = 0x7f0e0136;
    /**
     * After permission_management_location_desc at 0x0136, the seven static-block fields from here
     * to permission_manager take 0x0137 to 0x013d. permission_pop_up_window then resumes inline at
     * 0x013e, so this stretch has no holes.
     */
    public static final int permission_management_read_account_desc;
    public static final int permission_management_read_account_title;
    public static final int permission_management_read_phone_state_desc;
    public static final int permission_management_read_phone_state_title;
    public static final int permission_management_storage_desc;
    public static final int permission_management_storage_title;
    public static final int permission_manager;
    public static final int permission_pop_up_window = 0x7f0e013e;
    public static final int permission_reject_result = 0x7f0e013f;
    public static final int privacy_setting = 0x7f0e0146;
    /**
     * prompt_install_app_desc and prompt_install_app_title, at 0x0147 and 0x0148, are assigned in
     * the static block. The update pair right after them holds 0x0149 and 0x014a inline.
     */
    public static final int prompt_install_app_desc;
    public static final int prompt_install_app_title;
    public static final int prompt_update_app_desc = 0x7f0e0149;
    public static final int prompt_update_app_title = 0x7f0e014a;
    public static final int quit_game = 0x7f0e014c;
    public static final int real_name_authentication_login_rule = 0x7f0e014e;
    public static final int receive_coupon = 0x7f0e014f;
    public static final int received_percent;
    public static final int refresh = 0x7f0e0151;
    public static final int register = 0x7f0e0152;
    public static final int reject = 0x7f0e0153;
    public static final int request_failed = 0x7f0e0154;
    public static final int sale_discount = 0x7f0e0159;
    public static final int sale_empty;
    public static final int sale_least_all = 0x7f0e015b;
    public static final int sale_least_condition = 0x7f0e015c;
    public static final int sale_no_more;
    public static final int sale_range = 0x7f0e015e;
    public static final int sale_range_all = 0x7f0e015f;
    public static final int sale_received = 0x7f0e0160;
    public static final int sale_value = 0x7f0e0161;
    public static final int sdk_channel = 0x7f0e0162;
    public static final int sdk_service_version = 0x7f0e0163;
    public static final int search_menu_title = 0x7f0e0164;
    public static final int service_unregister = 0x7f0e016b;
    public static final int setting_item_permission_manager = 0x7f0e016c;
    public static final int shake_tip = 0x7f0e016d;
    public static final int shark_purchase_title = 0x7f0e016f;
    /**
     * The seventeen srl_ fields fill 0x0170 to 0x0180 one step at a time, ending just before
     * status_bar_notification_info_overflow at 0x0181.
     */
    public static final int srl_component_falsify = 0x7f0e0170;
    public static final int srl_content_empty = 0x7f0e0171;
    public static final int srl_footer_failed = 0x7f0e0172;
    public static final int srl_footer_finish = 0x7f0e0173;
    public static final int srl_footer_loading = 0x7f0e0174;
    public static final int srl_footer_nothing = 0x7f0e0175;
    public static final int srl_footer_pulling = 0x7f0e0176;
    public static final int srl_footer_refreshing = 0x7f0e0177;
    public static final int srl_footer_release = 0x7f0e0178;
    public static final int srl_header_failed = 0x7f0e0179;
    public static final int srl_header_finish = 0x7f0e017a;
    public static final int srl_header_loading = 0x7f0e017b;
    public static final int srl_header_pulling = 0x7f0e017c;
    public static final int srl_header_refreshing = 0x7f0e017d;
    public static final int srl_header_release = 0x7f0e017e;
    public static final int srl_header_secondary = 0x7f0e017f;
    public static final int srl_header_update = 0x7f0e0180;
    public static final int status_bar_notification_info_overflow = 0x7f0e0181;
    public static final int text_exchange = 0x7f0e0188;
    public static final int text_exchange_coupon_title = 0x7f0e0189;
    public static final int time_start_rob;
    public static final int tip_no_more = 0x7f0e0196;
    public static final int to_rob_left = 0x7f0e0197;
    public static final int to_setting_hint = 0x7f0e0198;
    /**
     * update, at 0x01cd, follows to_setting_hint at 0x0198. That leaves the fifty-two values
     * 0x0199 to 0x01cc without a field, the largest gap in this class.
     */
    public static final int update = 0x7f0e01cd;
    public static final int update_no_permission = 0x7f0e01ce;
    public static final int upgrade_vip_receive;
    public static final int use_time;
    public static final int valid_for_days_after_receipt = 0x7f0e01d6;
    public static final int valid_for_days_has_receipt;
    public static final int view_text = 0x7f0e01da;
    public static final int vip_exclusive_line_desc;
    public static final int vip_exclusive_line_title = 0x7f0e01dd;
    public static final int vip_level = 0x7f0e01de;
    public static final int vip_no = 0x7f0e01df;
    public static final int wechat_pay = 0x7f0e01e5;
    /**
     * window_close, last in name order, carries the highest value in the class, 0x7f0e01e6.
     */
    public static final int window_close = 0x7f0e01e6;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Reading one of these fields from another class first initializes this class, which runs
        // these assignments once, in the order written. Fields with inline values are constant
        // expressions that the Java compiler copies into any code referring to them, so changing
        // one requires recompiling that code. The fields set here are read at run time instead.
        // Leaving out an assignment, or writing one twice, stops the class from compiling.
        book_count = 0x7f0e003d;
        book_time = 0x7f0e0040;
        copied_email = 0x7f0e0068;
        copied_wechat_id = 0x7f0e006a;
        copy_exchange_id = 0x7f0e006c;
        coupon_discount = 0x7f0e006f;
        coupon_rmb = 0x7f0e0075;
        coupon_use_type_any = 0x7f0e007b;
        coupon_use_type_full_reduction = 0x7f0e007c;
        exchange_code = 0x7f0e0089;
        exchange_success = 0x7f0e008c;
        exit_confirm = 0x7f0e008e;
        get_gift_success = 0x7f0e009a;
        get_sale_success = 0x7f0e009b;
        gift_count_percent = 0x7f0e009c;
        gift_desc = 0x7f0e009d;
        gift_empty = 0x7f0e009e;
        gift_instruction = 0x7f0e00a0;
        gift_last_count = 0x7f0e00a1;
        gift_no_more = 0x7f0e00a2;
        gift_remain = 0x7f0e00a3;
        item_pay = 0x7f0e00c6;
        my_sale = 0x7f0e0106;
        not_certificated = 0x7f0e0110;
        other_game = 0x7f0e0115;
        pay_empty = 0x7f0e012a;
        pay_no_more = 0x7f0e012f;
        permission_management_read_account_desc = 0x7f0e0137;
        permission_management_read_account_title = 0x7f0e0138;
        permission_management_read_phone_state_desc = 0x7f0e0139;
        permission_management_read_phone_state_title = 0x7f0e013a;
        permission_management_storage_desc = 0x7f0e013b;
        permission_management_storage_title = 0x7f0e013c;
        permission_manager = 0x7f0e013d;
        prompt_install_app_desc = 0x7f0e0147;
        prompt_install_app_title = 0x7f0e0148;
        received_percent = 0x7f0e0150;
        sale_empty = 0x7f0e015a;
        sale_no_more = 0x7f0e015d;
        // time_start_rob gets 0x0195, between text_exchange_coupon_title at 0x0189 and tip_no_more
        // at 0x0196.
        time_start_rob = 0x7f0e0195;
        upgrade_vip_receive = 0x7f0e01cf;
        use_time = 0x7f0e01d1;
        valid_for_days_has_receipt = 0x7f0e01d7;
        // The final assignment, vip_exclusive_line_desc at 0x01dc, sits just below
        // vip_exclusive_line_title at 0x01dd, keeping the pair adjacent across the two declaration
        // styles.
        vip_exclusive_line_desc = 0x7f0e01dc;
    }
}
