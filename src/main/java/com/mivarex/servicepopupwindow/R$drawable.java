/*
 * Maps drawable names to int resource identifiers, held as compile-time constants that other code
 * reads to refer to drawables. Every value has the upper half 0x7f07 and differs only in its low
 * 16 bits, which under Android's 0xPPTTEEEE resource layout are the package byte 0x7f, the type
 * byte 0x07 and an entry index. Fields run in ascending name order with strictly ascending values,
 * so each name has its own distinct identifier. There is no state and no method; callers only read
 * the constants.
 */
package com.mivarex.servicepopupwindow;

/**
 * Final and made only of static constants, so members are read through the class name and nothing
 * subclasses it. Because each field is a public static final int with a literal initializer, Java
 * inlines the value into every class that reads it when that class is compiled, so changing a
 * number here does not reach callers compiled earlier until they are rebuilt.
 */
public final class R$drawable {
    /**
     * Worked example of the layout: 0x7f070017 splits into package 0x7f, type 0x07 and entry
     * 0x0017, which is 23; the fields that follow in this run raise the entry by one each, 0x18,
     * 0x19, 0x1a and so on.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070017;
    public static final int abc_action_bar_item_background_material = 0x7f070018;
    public static final int abc_btn_borderless_material = 0x7f070019;
    public static final int abc_btn_check_material = 0x7f07001a;
    public static final int abc_btn_check_material_anim = 0x7f07001b;
    /**
     * The numeric suffixes in this pair and the similar groups below belong to the names only; the
     * identifiers still rise by one in listing order, 0x1c then 0x1d, and do not track the suffix
     * digits 000 and 015.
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
    /**
     * Identifiers carry no grouping of their own: this entry sits at 0x26 simply because its name
     * follows the switch entries alphabetically, not because of any prefix or category.
     */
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
    /**
     * Final entry of the abc_ run at index 0x65; the next field jumps to 0x6f, skipping nine
     * indexes, so code must never derive an identifier by adding an offset to a neighbour's value.
     */
    public static final int abc_vector_test = 0x7f070065;
    public static final int avd_hide_password = 0x7f07006f;
    public static final int avd_show_password = 0x7f070070;
    /**
     * Another break in the sequence: the previous field ends at 0x70 and this one starts at 0x97,
     * a jump of 39 index values.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f070097;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070098;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f070099;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07009a;
    /**
     * Index 0x9b is skipped between the unchecked checkbox animation at 0x9a and this field at
     * 0x9c, so even a run of closely related names is not guaranteed to be contiguous.
     */
    public static final int btn_radio_off_mtrl = 0x7f07009c;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07009d;
    public static final int btn_radio_on_mtrl = 0x7f07009e;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07009f;
    public static final int design_bottom_navigation_item_background = 0x7f0700b2;
    public static final int design_fab_background = 0x7f0700b3;
    public static final int design_ic_visibility = 0x7f0700b4;
    public static final int design_ic_visibility_off = 0x7f0700b5;
    public static final int design_password_eye = 0x7f0700b6;
    public static final int design_snackbar_background = 0x7f0700b7;
    /**
     * The entries keep ascending past the design_ group, from 0xb7 to 0xe1, matching alphabetical
     * order of the full names rather than any shared prefix.
     */
    public static final int ic_mtrl_checked_circle = 0x7f0700e1;
    public static final int ic_mtrl_chip_checked_black = 0x7f0700e2;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0700e3;
    public static final int ic_mtrl_chip_close_circle = 0x7f0700e4;
    public static final int material_ic_calendar_black_24dp = 0x7f070116;
    public static final int material_ic_clear_black_24dp = 0x7f070117;
    public static final int material_ic_edit_black_24dp = 0x7f070118;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070119;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f07011a;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f07011b;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f07011c;
    /**
     * This mtrl_ run continues directly after the material_ run, 0x11c then 0x11d, with no gap
     * between the two groups.
     */
    public static final int mtrl_dialog_background = 0x7f07011d;
    public static final int mtrl_dropdown_arrow = 0x7f07011e;
    public static final int mtrl_ic_arrow_drop_down = 0x7f07011f;
    public static final int mtrl_ic_arrow_drop_up = 0x7f070120;
    public static final int mtrl_ic_cancel = 0x7f070121;
    public static final int mtrl_ic_error = 0x7f070122;
    public static final int mtrl_popupmenu_background = 0x7f070123;
    public static final int mtrl_popupmenu_background_dark = 0x7f070124;
    public static final int mtrl_tabs_default_indicator = 0x7f070125;
    /**
     * Sits at 0x126, directly between the last mtrl_ entry at 0x125 and the first notification
     * entry at 0x127.
     */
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
     * The largest jump in the listing: from 0x132 on the previous field to 0x1d8 here, a
     * difference of 166 index values.
     */
    public static final int test_custom_background = 0x7f0701d8;
    public static final int tooltip_frame_dark = 0x7f0701d9;
    /**
     * Highest identifier declared here; from 0x7f070017 to 0x7f0701da the entry index covers 23 to
     * 474, a span of 452 values, while only 131 fields are declared, which is why lookups must go
     * by name and not by position.
     */
    public static final int tooltip_frame_light = 0x7f0701da;
}
