/*
 * Holds one public static final int per drawable name in a class that has no instances and no
 * methods, so other code can name a drawable by field instead of by raw number. Most fields get
 * their value in the declaration. Thirteen are left blank and receive theirs in the static
 * initializer at the end, which runs once when the class is first initialized. Every field is
 * final, so nothing here changes after initialization. Across all fields the values rise strictly
 * in declaration order, so no two are equal.
 */
package com.google.android.material;

/**
 * The class is final and has no members besides constants and a private constructor, so it can be
 * neither subclassed nor instantiated. The dollar sign is an ordinary identifier character in
 * Java, so callers write R$drawable.some_name.
 */
public final class R$drawable {
    /**
     * A static final int with a constant initializer is a constant variable, so a compiler copies
     * its value into every class that reads it. Changing a number here therefore has no effect on
     * those classes until they are recompiled as well.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230772;
    public static final int abc_action_bar_item_background_material = 2131230773;
    public static final int abc_btn_borderless_material = 2131230774;
    public static final int abc_btn_check_material = 2131230775;
    public static final int abc_btn_check_material_anim = 2131230776;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230777;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230778;
    public static final int abc_btn_colored_material = 2131230779;
    public static final int abc_btn_default_mtrl_shape = 2131230780;
    public static final int abc_btn_radio_material = 2131230781;
    public static final int abc_btn_radio_material_anim = 2131230782;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230783;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230784;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230785;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230786;
    public static final int abc_cab_background_internal_bg = 2131230787;
    public static final int abc_cab_background_top_material = 2131230788;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230789;
    public static final int abc_control_background_material = 2131230790;
    public static final int abc_dialog_material_background = 2131230791;
    public static final int abc_edit_text_material = 2131230792;
    public static final int abc_ic_ab_back_material = 2131230793;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230794;
    public static final int abc_ic_clear_material = 2131230795;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230796;
    public static final int abc_ic_go_search_api_material = 2131230797;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230798;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230799;
    public static final int abc_ic_menu_overflow_material = 2131230800;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230801;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230802;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230803;
    public static final int abc_ic_search_api_material = 2131230804;
    public static final int abc_ic_voice_search_api_material = 2131230805;
    public static final int abc_item_background_holo_dark = 2131230806;
    public static final int abc_item_background_holo_light = 2131230807;
    public static final int abc_list_divider_material = 2131230808;
    public static final int abc_list_divider_mtrl_alpha = 2131230809;
    public static final int abc_list_focused_holo = 2131230810;
    public static final int abc_list_longpressed_holo = 2131230811;
    public static final int abc_list_pressed_holo_dark = 2131230812;
    public static final int abc_list_pressed_holo_light = 2131230813;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230814;
    public static final int abc_list_selector_background_transition_holo_light = 2131230815;
    public static final int abc_list_selector_disabled_holo_dark = 2131230816;
    public static final int abc_list_selector_disabled_holo_light = 2131230817;
    public static final int abc_list_selector_holo_dark = 2131230818;
    public static final int abc_list_selector_holo_light = 2131230819;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230820;
    public static final int abc_popup_background_mtrl_mult = 2131230821;
    public static final int abc_ratingbar_indicator_material = 2131230822;
    public static final int abc_ratingbar_material = 2131230823;
    public static final int abc_ratingbar_small_material = 2131230824;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230825;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230826;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230827;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230828;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230829;
    public static final int abc_seekbar_thumb_material = 2131230830;
    public static final int abc_seekbar_tick_mark_material = 2131230831;
    public static final int abc_seekbar_track_material = 2131230832;
    public static final int abc_spinner_mtrl_am_alpha = 2131230833;
    public static final int abc_spinner_textfield_background_material = 2131230834;
    public static final int abc_star_black_48dp = 2131230835;
    public static final int abc_star_half_black_48dp = 2131230836;
    public static final int abc_switch_thumb_material = 2131230837;
    public static final int abc_switch_track_mtrl_alpha = 2131230838;
    public static final int abc_tab_indicator_material = 2131230839;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230840;
    public static final int abc_text_cursor_material = 2131230841;
    public static final int abc_text_select_handle_left_mtrl = 2131230842;
    public static final int abc_text_select_handle_middle_mtrl = 2131230843;
    public static final int abc_text_select_handle_right_mtrl = 2131230844;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230845;
    public static final int abc_textfield_default_mtrl_alpha = 2131230846;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230847;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230848;
    public static final int abc_textfield_search_material = 2131230849;
    public static final int abc_vector_test = 2131230850;
    /**
     * Values need not be consecutive from one field to the next: 2131230850 on the previous line
     * jumps to 2131231111 here, a gap of 261. No field's value can be found by adding one to its
     * neighbour's.
     */
    public static final int avd_hide_password = 2131231111;
    public static final int avd_show_password = 2131231112;
    public static final int btn_checkbox_checked_mtrl = 2131231337;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231338;
    public static final int btn_checkbox_unchecked_mtrl = 2131231339;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231340;
    public static final int btn_radio_off_mtrl = 2131231348;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231349;
    public static final int btn_radio_on_mtrl = 2131231350;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231351;
    public static final int design_fab_background = 2131231572;
    public static final int design_ic_visibility = 2131231573;
    public static final int design_ic_visibility_off = 2131231574;
    /**
     * Blank final with no initializer, so it is not a constant variable and may not serve as a
     * switch case label. Each read loads the field at run time, first forcing class
     * initialization; the value 2131231575 comes from the static block and sits between its
     * neighbours 2131231574 and 2131231576.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 2131231576;
    /**
     * Also assigned in the static block, with 2131231703. This still lies between
     * design_snackbar_background (2131231576) and ic_call_answer (2131231708), so the rising order
     * holds for blank fields too.
     */
    public static final int ic_arrow_back_black_24;
    public static final int ic_call_answer = 2131231708;
    public static final int ic_call_answer_low = 2131231709;
    public static final int ic_call_answer_video = 2131231710;
    public static final int ic_call_answer_video_low = 2131231711;
    public static final int ic_call_decline = 2131231712;
    public static final int ic_call_decline_low = 2131231713;
    public static final int ic_clear_black_24 = 2131231714;
    public static final int ic_clock_black_24dp = 2131231715;
    public static final int ic_keyboard_black_24dp = 2131231727;
    public static final int ic_m3_chip_check = 2131231730;
    public static final int ic_m3_chip_checked_circle = 2131231731;
    public static final int ic_m3_chip_close = 2131231732;
    public static final int ic_mtrl_checked_circle = 2131231736;
    public static final int ic_mtrl_chip_checked_black = 2131231737;
    public static final int ic_mtrl_chip_checked_circle = 2131231738;
    public static final int ic_mtrl_chip_close_circle = 2131231739;
    /**
     * Set to 2131231766 in the static block, above ic_mtrl_chip_close_circle (2131231739) and
     * below indeterminate_static.
     */
    public static final int ic_search_black_24;
    /**
     * Set to 2131231826 in the static block, below m3_avd_hide_password (2131231859).
     */
    public static final int indeterminate_static;
    public static final int m3_avd_hide_password = 2131231859;
    public static final int m3_avd_show_password = 2131231860;
    public static final int m3_bottom_sheet_drag_handle = 2131231861;
    public static final int m3_password_eye = 2131231862;
    public static final int m3_popupmenu_background_overlay = 2131231863;
    public static final int m3_radiobutton_ripple = 2131231864;
    public static final int m3_selection_control_ripple = 2131231865;
    public static final int m3_tabs_background = 2131231866;
    public static final int m3_tabs_line_indicator = 2131231867;
    public static final int m3_tabs_rounded_line_indicator = 2131231868;
    public static final int m3_tabs_transparent_background = 2131231869;
    public static final int material_cursor_drawable = 2131231871;
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 2131231873;
    /**
     * Set to 2131231874 in the static block, between material_ic_clear_black_24dp (2131231873) and
     * 2131231875.
     */
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231875;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231876;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231877;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231878;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231879;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231880;
    public static final int mtrl_bottomsheet_drag_handle = 2131232147;
    public static final int mtrl_checkbox_button;
    public static final int mtrl_checkbox_button_checked_unchecked;
    public static final int mtrl_checkbox_button_icon;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232151;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232152;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232153;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232154;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232155;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232156;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131232157;
    public static final int mtrl_dialog_background = 2131232158;
    /**
     * Set to 2131232159 in the static block, between mtrl_dialog_background (2131232158) and
     * mtrl_ic_arrow_drop_down (2131232160).
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down = 2131232160;
    public static final int mtrl_ic_arrow_drop_up = 2131232161;
    /**
     * Set to 2131232162 in the static block, between 2131232161 and mtrl_ic_check_mark
     * (2131232163).
     */
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_check_mark = 2131232163;
    public static final int mtrl_ic_checkbox_checked = 2131232164;
    public static final int mtrl_ic_checkbox_unchecked = 2131232165;
    public static final int mtrl_ic_error = 2131232166;
    public static final int mtrl_ic_indeterminate = 2131232167;
    /**
     * Set to 2131232168 in the static block, filling the slot between mtrl_ic_indeterminate
     * (2131232167) and mtrl_popupmenu_background (2131232169).
     */
    public static final int mtrl_navigation_bar_item_background;
    public static final int mtrl_popupmenu_background = 2131232169;
    public static final int mtrl_popupmenu_background_overlay = 2131232170;
    /**
     * This line and the nine after it hold the ten consecutive values 2131232171 through
     * 2131232180. Adding a field in the middle of the run would need a number that no other field
     * already uses.
     */
    public static final int mtrl_switch_thumb = 2131232171;
    public static final int mtrl_switch_thumb_checked = 2131232172;
    public static final int mtrl_switch_thumb_checked_pressed = 2131232173;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131232174;
    public static final int mtrl_switch_thumb_pressed = 2131232175;
    public static final int mtrl_switch_thumb_pressed_checked = 2131232176;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131232177;
    public static final int mtrl_switch_thumb_unchecked = 2131232178;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131232179;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131232180;
    public static final int mtrl_switch_track = 2131232181;
    public static final int mtrl_switch_track_decoration = 2131232182;
    public static final int mtrl_tabs_default_indicator = 2131232183;
    /**
     * Set to 2131232192 in the static block. The neighbours are mtrl_tabs_default_indicator
     * (2131232183) and notification_action_background (2131232200), so this value also falls
     * inside a gap.
     */
    public static final int navigation_empty_icon;
    public static final int notification_action_background = 2131232200;
    public static final int notification_bg = 2131232201;
    public static final int notification_bg_low = 2131232202;
    public static final int notification_bg_low_normal = 2131232203;
    public static final int notification_bg_low_pressed = 2131232204;
    public static final int notification_bg_normal = 2131232205;
    public static final int notification_bg_normal_pressed = 2131232206;
    public static final int notification_icon_background = 2131232207;
    public static final int notification_oversize_large_icon_bg = 2131232208;
    public static final int notification_template_icon_bg = 2131232209;
    public static final int notification_template_icon_low_bg = 2131232210;
    public static final int notification_tile_bg = 2131232211;
    public static final int notify_panel_notification_icon_bg = 2131232212;
    public static final int test_level_drawable = 2131232290;
    public static final int tooltip_frame_dark = 2131232299;
    /**
     * Last and largest value in the class, 2131232300.
     */
    public static final int tooltip_frame_light = 2131232300;

    /**
     * A private constructor stops any other class from creating an instance. The class holds only
     * static data, so an instance would carry nothing.
     */
    private R$drawable() {
    }

    static {
        // The static initializer runs once per class loader, and the JVM's class-initialization
        // locking ensures it completes before any other thread reads a field. Each blank final
        // above must be assigned here exactly once; leaving one out or assigning it twice is a
        // compile error. No assignment reads another field, so their order inside the block does
        // not matter.
        design_password_eye = 2131231575;
        ic_arrow_back_black_24 = 2131231703;
        ic_search_black_24 = 2131231766;
        indeterminate_static = 2131231826;
        material_ic_calendar_black_24dp = 2131231872;
        material_ic_edit_black_24dp = 2131231874;
        // The three mtrl_checkbox_button fields take the consecutive values 2131232148, 2131232149
        // and 2131232150, matching their declaration order.
        mtrl_checkbox_button = 2131232148;
        mtrl_checkbox_button_checked_unchecked = 2131232149;
        mtrl_checkbox_button_icon = 2131232150;
        mtrl_dropdown_arrow = 2131232159;
        mtrl_ic_cancel = 2131232162;
        mtrl_navigation_bar_item_background = 2131232168;
        // Until this block finishes, a blank final still holds the default 0. Code that reads one
        // of these fields while this class is still initializing would see 0 rather than the value
        // assigned here.
        navigation_empty_icon = 2131232192;
    }
}
