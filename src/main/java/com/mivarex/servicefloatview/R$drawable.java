/*
 * Maps drawable resource names to the int IDs that the Android resource tooling assigned them, so
 * code can pass a drawable to resource lookups as R$drawable.name instead of a raw number. The
 * class holds only public static final int fields, with no methods and no mutable state. Every
 * value shares the high 16 bits 0x7f07, and the low 16 bits give the entry index within that type.
 * Fields are listed in alphabetical order of name, and their values rise in the same order. The
 * indices are not contiguous across the whole list, so no code should derive one ID from another
 * by arithmetic, except within a run shown below to be consecutive.
 */
package com.mivarex.servicefloatview;

/**
 * Each field is a static final int set from a constant, so javac copies the literal into every
 * class that reads it. Changing a value here without recompiling those callers leaves them holding
 * the old ID. The values must also match the compiled resource table, or lookups resolve to a
 * different drawable or to none. Because they are compile-time constants, the fields can also
 * serve as switch case labels.
 */
public final class R$drawable {
    /**
     * Worked decoding of the layout: 0x7f070017 splits into package byte 0x7f, type byte 0x07 and
     * entry 0x0017, that is index 23 of this type. The next field, 0x7f070018, is index 24.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070017;
    public static final int abc_action_bar_item_background_material = 0x7f070018;
    public static final int abc_btn_borderless_material = 0x7f070019;
    public static final int abc_btn_check_material = 0x7f07001a;
    public static final int abc_btn_check_material_anim = 0x7f07001b;
    /**
     * The _000 and _015 pair sits at adjacent indices 0x1c and 0x1d, and the radio pair below sits
     * at 0x22 and 0x23. The numeric suffix is only part of the name and has no arithmetic link to
     * the ID.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07001c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07001d;
    public static final int abc_btn_colored_material = 0x7f07001e;
    public static final int abc_btn_default_mtrl_shape = 0x7f07001f;
    public static final int abc_btn_radio_material = 0x7f070020;
    public static final int abc_btn_radio_material_anim = 0x7f070021;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070022;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070023;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070024;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070025;
    public static final int abc_cab_background_internal_bg = 0x7f070026;
    public static final int abc_cab_background_top_material = 0x7f070027;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070028;
    public static final int abc_control_background_material = 0x7f070029;
    public static final int abc_dialog_material_background = 0x7f07002a;
    public static final int abc_edit_text_material = 0x7f07002b;
    public static final int abc_ic_ab_back_material = 0x7f07002c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07002d;
    public static final int abc_ic_clear_material = 0x7f07002e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07002f;
    public static final int abc_ic_go_search_api_material = 0x7f070030;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070031;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070032;
    public static final int abc_ic_menu_overflow_material = 0x7f070033;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070034;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070035;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070036;
    public static final int abc_ic_search_api_material = 0x7f070037;
    public static final int abc_ic_voice_search_api_material = 0x7f070038;
    public static final int abc_item_background_holo_dark = 0x7f070039;
    public static final int abc_item_background_holo_light = 0x7f07003a;
    public static final int abc_list_divider_material = 0x7f07003b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07003c;
    public static final int abc_list_focused_holo = 0x7f07003d;
    public static final int abc_list_longpressed_holo = 0x7f07003e;
    public static final int abc_list_pressed_holo_dark = 0x7f07003f;
    public static final int abc_list_pressed_holo_light = 0x7f070040;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070041;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070042;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070043;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070044;
    public static final int abc_list_selector_holo_dark = 0x7f070045;
    public static final int abc_list_selector_holo_light = 0x7f070046;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070047;
    public static final int abc_popup_background_mtrl_mult = 0x7f070048;
    public static final int abc_ratingbar_indicator_material = 0x7f070049;
    public static final int abc_ratingbar_material = 0x7f07004a;
    public static final int abc_ratingbar_small_material = 0x7f07004b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07004c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07004d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07004e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07004f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070050;
    public static final int abc_seekbar_thumb_material = 0x7f070051;
    public static final int abc_seekbar_tick_mark_material = 0x7f070052;
    public static final int abc_seekbar_track_material = 0x7f070053;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070054;
    public static final int abc_spinner_textfield_background_material = 0x7f070055;
    public static final int abc_star_black_48dp = 0x7f070056;
    public static final int abc_star_half_black_48dp = 0x7f070057;
    public static final int abc_switch_thumb_material = 0x7f070058;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070059;
    public static final int abc_tab_indicator_material = 0x7f07005a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07005b;
    public static final int abc_text_cursor_material = 0x7f07005c;
    public static final int abc_text_select_handle_left_mtrl = 0x7f07005d;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f07005e;
    public static final int abc_text_select_handle_right_mtrl = 0x7f07005f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070060;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070061;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070062;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070063;
    public static final int abc_textfield_search_material = 0x7f070064;
    public static final int abc_vector_test = 0x7f070065;
    /**
     * The index jumps here from 0x65 on abc_vector_test to 0x6f, so no field in this class holds
     * the nine values in between; stepping from one field to the next by adding one does not work
     * across this point.
     */
    public static final int avd_hide_password = 0x7f07006f;
    public static final int avd_show_password = 0x7f070070;
    /**
     * The checkbox and radio IDs run 0x97 to 0x9a and then 0x9c to 0x9f, with 0x9b skipped. This
     * is another place where neighbouring names are not neighbouring numbers.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f070097;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070098;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f070099;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07009a;
    public static final int btn_radio_off_mtrl = 0x7f07009c;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07009d;
    public static final int btn_radio_on_mtrl = 0x7f07009e;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07009f;
    /**
     * After a jump from 0x9f, the design_ IDs run consecutively from 0x7f0700b2 to 0x7f0700b7, six
     * values for six names.
     */
    public static final int design_bottom_navigation_item_background = 0x7f0700b2;
    public static final int design_fab_background = 0x7f0700b3;
    public static final int design_ic_visibility = 0x7f0700b4;
    public static final int design_ic_visibility_off = 0x7f0700b5;
    public static final int design_password_eye = 0x7f0700b6;
    public static final int design_snackbar_background = 0x7f0700b7;
    /**
     * The three game_ball_hide_ entries, left at 0xbe, right at 0xbf and top at 0xc0, are
     * consecutive, but their order comes from the alphabetical sort of the names. Code choosing
     * one by side should name each constant directly rather than offset from the first.
     */
    public static final int game_ball_hide_left = 0x7f0700be;
    public static final int game_ball_hide_right = 0x7f0700bf;
    public static final int game_ball_hide_top = 0x7f0700c0;
    /**
     * The ic_mtrl_ entries 0xe1 to 0xe4 follow a jump from 0xc0 on game_ball_hide_top.
     */
    public static final int ic_mtrl_checked_circle = 0x7f0700e1;
    public static final int ic_mtrl_chip_checked_black = 0x7f0700e2;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0700e3;
    public static final int ic_mtrl_chip_close_circle = 0x7f0700e4;
    /**
     * From material_ic_calendar_black_24dp at 0x116, the indices stay unbroken through
     * notify_panel_notification_icon_bg at 0x132. That is 0x1c plus one, or 29 entries, matching
     * the 29 fields in that stretch.
     */
    public static final int material_ic_calendar_black_24dp = 0x7f070116;
    public static final int material_ic_clear_black_24dp = 0x7f070117;
    public static final int material_ic_edit_black_24dp = 0x7f070118;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070119;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f07011a;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f07011b;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f07011c;
    public static final int mtrl_dialog_background = 0x7f07011d;
    public static final int mtrl_dropdown_arrow = 0x7f07011e;
    public static final int mtrl_ic_arrow_drop_down = 0x7f07011f;
    public static final int mtrl_ic_arrow_drop_up = 0x7f070120;
    public static final int mtrl_ic_cancel = 0x7f070121;
    public static final int mtrl_ic_error = 0x7f070122;
    public static final int mtrl_popupmenu_background = 0x7f070123;
    public static final int mtrl_popupmenu_background_dark = 0x7f070124;
    public static final int mtrl_tabs_default_indicator = 0x7f070125;
    public static final int navigation_empty_icon = 0x7f070126;
    public static final int notification_action_background = 0x7f070127;
    public static final int notification_bg = 0x7f070128;
    public static final int notification_bg_low = 0x7f070129;
    public static final int notification_bg_low_normal = 0x7f07012a;
    public static final int notification_bg_low_pressed = 0x7f07012b;
    public static final int notification_bg_normal = 0x7f07012c;
    public static final int notification_bg_normal_pressed = 0x7f07012d;
    public static final int notification_icon_background = 0x7f07012e;
    public static final int notification_template_icon_bg = 0x7f07012f;
    public static final int notification_template_icon_low_bg = 0x7f070130;
    public static final int notification_tile_bg = 0x7f070131;
    public static final int notify_panel_notification_icon_bg = 0x7f070132;
    /**
     * The 23 press_fing_ IDs from _00 to _22 are consecutive: 0x7f07014d minus 0x7f070137 is 0x16,
     * or 22, so in these values the suffix equals the offset from press_fing_00. That holds only
     * while no other name sorts between them when the table is regenerated, so listing the
     * constants is steadier than adding the suffix to the first ID.
     */
    public static final int press_fing_00 = 0x7f070137;
    public static final int press_fing_01 = 0x7f070138;
    public static final int press_fing_02 = 0x7f070139;
    public static final int press_fing_03 = 0x7f07013a;
    public static final int press_fing_04 = 0x7f07013b;
    public static final int press_fing_05 = 0x7f07013c;
    public static final int press_fing_06 = 0x7f07013d;
    public static final int press_fing_07 = 0x7f07013e;
    public static final int press_fing_08 = 0x7f07013f;
    public static final int press_fing_09 = 0x7f070140;
    public static final int press_fing_10 = 0x7f070141;
    public static final int press_fing_11 = 0x7f070142;
    public static final int press_fing_12 = 0x7f070143;
    public static final int press_fing_13 = 0x7f070144;
    public static final int press_fing_14 = 0x7f070145;
    public static final int press_fing_15 = 0x7f070146;
    public static final int press_fing_16 = 0x7f070147;
    public static final int press_fing_17 = 0x7f070148;
    public static final int press_fing_18 = 0x7f070149;
    public static final int press_fing_19 = 0x7f07014a;
    public static final int press_fing_20 = 0x7f07014b;
    public static final int press_fing_21 = 0x7f07014c;
    public static final int press_fing_22 = 0x7f07014d;
    /**
     * Likewise the 73 sdk_ IDs are consecutive: sdk_72 is 0x7f0701a2 and sdk_00 is 0x7f07015a, a
     * difference of 0x48, or 72. For example, sdk_10 is 0x15a plus 10, giving 0x164. Between
     * press_fing_22 at 0x14d and sdk_00 at 0x15a, the index skips twelve values, so the two runs
     * cannot be treated as one sequence.
     */
    public static final int sdk_00 = 0x7f07015a;
    public static final int sdk_01 = 0x7f07015b;
    public static final int sdk_02 = 0x7f07015c;
    public static final int sdk_03 = 0x7f07015d;
    public static final int sdk_04 = 0x7f07015e;
    public static final int sdk_05 = 0x7f07015f;
    public static final int sdk_06 = 0x7f070160;
    public static final int sdk_07 = 0x7f070161;
    public static final int sdk_08 = 0x7f070162;
    public static final int sdk_09 = 0x7f070163;
    public static final int sdk_10 = 0x7f070164;
    public static final int sdk_11 = 0x7f070165;
    public static final int sdk_12 = 0x7f070166;
    public static final int sdk_13 = 0x7f070167;
    public static final int sdk_14 = 0x7f070168;
    public static final int sdk_15 = 0x7f070169;
    public static final int sdk_16 = 0x7f07016a;
    public static final int sdk_17 = 0x7f07016b;
    public static final int sdk_18 = 0x7f07016c;
    public static final int sdk_19 = 0x7f07016d;
    public static final int sdk_20 = 0x7f07016e;
    public static final int sdk_21 = 0x7f07016f;
    public static final int sdk_22 = 0x7f070170;
    public static final int sdk_23 = 0x7f070171;
    public static final int sdk_24 = 0x7f070172;
    public static final int sdk_25 = 0x7f070173;
    public static final int sdk_26 = 0x7f070174;
    public static final int sdk_27 = 0x7f070175;
    public static final int sdk_28 = 0x7f070176;
    public static final int sdk_29 = 0x7f070177;
    public static final int sdk_30 = 0x7f070178;
    public static final int sdk_31 = 0x7f070179;
    public static final int sdk_32 = 0x7f07017a;
    public static final int sdk_33 = 0x7f07017b;
    public static final int sdk_34 = 0x7f07017c;
    public static final int sdk_35 = 0x7f07017d;
    public static final int sdk_36 = 0x7f07017e;
    public static final int sdk_37 = 0x7f07017f;
    public static final int sdk_38 = 0x7f070180;
    public static final int sdk_39 = 0x7f070181;
    public static final int sdk_40 = 0x7f070182;
    public static final int sdk_41 = 0x7f070183;
    public static final int sdk_42 = 0x7f070184;
    public static final int sdk_43 = 0x7f070185;
    public static final int sdk_44 = 0x7f070186;
    public static final int sdk_45 = 0x7f070187;
    public static final int sdk_46 = 0x7f070188;
    public static final int sdk_47 = 0x7f070189;
    public static final int sdk_48 = 0x7f07018a;
    public static final int sdk_49 = 0x7f07018b;
    public static final int sdk_50 = 0x7f07018c;
    public static final int sdk_51 = 0x7f07018d;
    public static final int sdk_52 = 0x7f07018e;
    public static final int sdk_53 = 0x7f07018f;
    public static final int sdk_54 = 0x7f070190;
    public static final int sdk_55 = 0x7f070191;
    public static final int sdk_56 = 0x7f070192;
    public static final int sdk_57 = 0x7f070193;
    public static final int sdk_58 = 0x7f070194;
    public static final int sdk_59 = 0x7f070195;
    public static final int sdk_60 = 0x7f070196;
    public static final int sdk_61 = 0x7f070197;
    public static final int sdk_62 = 0x7f070198;
    public static final int sdk_63 = 0x7f070199;
    public static final int sdk_64 = 0x7f07019a;
    public static final int sdk_65 = 0x7f07019b;
    public static final int sdk_66 = 0x7f07019c;
    public static final int sdk_67 = 0x7f07019d;
    public static final int sdk_68 = 0x7f07019e;
    public static final int sdk_69 = 0x7f07019f;
    public static final int sdk_70 = 0x7f0701a0;
    public static final int sdk_71 = 0x7f0701a1;
    public static final int sdk_72 = 0x7f0701a2;
    /**
     * The sharkgc_ run starts after a jump from 0x1a2 and is not consecutive. sharkgc_bg is 0x1b4,
     * but the next field, sharkgc_bg_btn_skew_left, is 0x1b6. Further gaps follow after 0x1ba,
     * 0x1c0, 0x1c4 and 0x1ca, so no offset arithmetic holds across this group.
     */
    public static final int sharkgc_anim_shake = 0x7f0701b1;
    public static final int sharkgc_anim_shake_light = 0x7f0701b2;
    public static final int sharkgc_arrow_light = 0x7f0701b3;
    public static final int sharkgc_bg = 0x7f0701b4;
    public static final int sharkgc_bg_btn_skew_left = 0x7f0701b6;
    public static final int sharkgc_bg_btn_skew_right = 0x7f0701b7;
    public static final int sharkgc_bg_corner_white = 0x7f0701b8;
    public static final int sharkgc_bg_tips1 = 0x7f0701b9;
    public static final int sharkgc_bg_tips_arrow = 0x7f0701ba;
    public static final int sharkgc_features_bg = 0x7f0701bd;
    public static final int sharkgc_ic_badge = 0x7f0701be;
    public static final int sharkgc_ic_close_red = 0x7f0701bf;
    public static final int sharkgc_ic_close_white = 0x7f0701c0;
    public static final int sharkgc_install_apk_bg = 0x7f0701c3;
    public static final int sharkgc_progress_dialog_bar = 0x7f0701c4;
    public static final int sharkgc_selector_check_box = 0x7f0701c6;
    public static final int sharkgc_selector_close = 0x7f0701c7;
    public static final int sharkgc_selector_close_text = 0x7f0701c8;
    public static final int sharkgc_shark_icon_close = 0x7f0701c9;
    public static final int sharkgc_shark_logo = 0x7f0701ca;
    public static final int sharkgc_topic_pending = 0x7f0701cc;
    public static final int sharkgc_vip_bg = 0x7f0701cd;
    public static final int sharkgc_vip_bg_no = 0x7f0701ce;
    /**
     * The four vip level backgrounds, _0 to _3, sit at 0x1cf to 0x1d2, so here the suffix again
     * matches the offset from sharkgc_vip_level_bg_0. A level outside 0 to 3 has no field. A
     * computed ID for level 4 would be 0x1d3, which is sharkgc_window_close_bg, not another level
     * background, so any level value should be range-checked before such arithmetic.
     */
    public static final int sharkgc_vip_level_bg_0 = 0x7f0701cf;
    public static final int sharkgc_vip_level_bg_1 = 0x7f0701d0;
    public static final int sharkgc_vip_level_bg_2 = 0x7f0701d1;
    public static final int sharkgc_vip_level_bg_3 = 0x7f0701d2;
    public static final int sharkgc_window_close_bg = 0x7f0701d3;
    /**
     * The last three fields jump from 0x1d3 to 0x1d8. The list ends at 0x7f0701da, whose entry
     * index 0x1da is 474 in decimal, the highest in this class.
     */
    public static final int test_custom_background = 0x7f0701d8;
    public static final int tooltip_frame_dark = 0x7f0701d9;
    public static final int tooltip_frame_light = 0x7f0701da;
}
