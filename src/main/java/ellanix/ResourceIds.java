/*
 * Holds integer resource IDs as static fields of nested classes, one class per resource kind.
 * There are no methods and no instances, and nothing here changes except, possibly, the contents
 * of the int arrays in styleable. Callers read a field such as drawable.app_logo or id.title and
 * pass the number on; nothing here checks input or looks anything up. Every nested class fixes
 * most fields where they are declared and gives a few their values in a static block at its end,
 * which runs once when that class is first initialized. styleable differs from the rest: its int
 * arrays gather attribute IDs from their own band, and its small int fields, 0 to 9, line up with
 * positions in those arrays.
 */
package ellanix;

/**
 * Resource ID tables, with one nested class per kind. No value in one nested class equals a value
 * in another, because each class keeps to its own numeric band: anim uses
 * 2130968576–2130968580, drawable uses 2130837504–2130837656. A field initialized in its
 * declaration is a compile-time constant, and readers in other classes get it copied in when they
 * are compiled. Changing such a value means recompiling those readers. A field assigned in a
 * static block is read at run time instead, and reading it initializes its nested class.
 */
public final class ResourceIds {

    /**
     * Values run from 2130968576 to 2130968580, one per name, with no gaps. dx_titlebar_loading
     * also exists in drawable with a different value (2130837651), so the name must always be
     * qualified by its class.
     */
    public static final class anim {
        /**
         * dx_enter_anim holds 2130968576, the lowest anim value, only once the static block at the
         * end of anim has run. Because it is not a constant expression, it cannot serve as a
         * switch case label or an annotation value.
         */
        public static final int dx_enter_anim;
        /**
         * Set in that same static block to 2130968577, one above dx_enter_anim, so the anim
         * numbers still form an unbroken run.
         */
        public static final int dx_exit_anim;
        /**
         * From here down the anim fields are constants, so dx_push_up_in, dx_slide_right_over and
         * dx_titlebar_loading may appear as switch case labels, which the two fields above may
         * not.
         */
        public static final int dx_push_up_in = 2130968578;
        public static final int dx_slide_right_over = 2130968579;
        /**
         * 2130968580 is the top of the anim run; the first number above it that anim leaves unused
         * is 2130968581.
         */
        public static final int dx_titlebar_loading = 2130968580;

        static {
            // dx_enter_anim and dx_exit_anim are blank finals, so each must be assigned exactly
            // once in this block. Dropping the assignment, or also giving the field an
            // initializer, fails compilation. Because they are not compile-time constants, every
            // read goes through the field and first triggers initialization of anim.
            dx_enter_anim = 2130968576;
            // Both assignments only store numbers and read no field, so their order has no effect.
            // From the end of this block both fields keep these values for the life of the class.
            dx_exit_anim = 2130968577;
        }
    }

    /**
     * Color IDs fall in two runs: the common_ names take 2131296271 to 2131296350 and the dx_
     * names 2131296441 to 2131296451, so no color name uses 2131296351 to 2131296440. Within each
     * run a few numbers are skipped, so a name's value cannot be worked out by adding one to its
     * neighbour's. Two fields, common_reveal_circle_color and dx_toggle_button_text, get their
     * numbers from the static block at the end of the class.
     */
    public static final class color {
        /**
         * The transparency entries start at 2131296271, the lowest color value, and skip
         * 2131296273. So common_70_percent_transparent is 2131296274, not one above the 20 percent
         * entry's 2131296272.
         */
        public static final int common_10_percent_transparent = 2131296271;
        public static final int common_20_percent_transparent = 2131296272;
        public static final int common_70_percent_transparent = 2131296274;
        public static final int common_80_percent_transparent = 2131296275;
        public static final int common_90_percent_transparent = 2131296276;
        /**
         * From common_blue at 2131296278 the values rise by one per line to
         * common_red_tips_homepage at 2131296313; 2131296277, just below common_blue, belongs to
         * no name.
         */
        public static final int common_blue = 2131296278;
        public static final int common_blue_alpha_20 = 2131296279;
        public static final int common_blue_bkg_disabled = 2131296280;
        public static final int common_blue_bkg_pressed = 2131296281;
        public static final int common_blue_tips = 2131296282;
        public static final int common_blue_tips_homepage = 2131296283;
        public static final int common_bottombtn_bkg_pressed_color = 2131296284;
        public static final int common_bottombtn_bkg_pressed_color_alpha_90 = 2131296285;
        public static final int common_dark = 2131296286;
        public static final int common_dark_alpha_07 = 2131296287;
        public static final int common_dark_alpha_10 = 2131296288;
        public static final int common_dark_alpha_80 = 2131296289;
        public static final int common_dark_disabled = 2131296290;
        public static final int common_dark_grey = 2131296291;
        public static final int common_dialog_bkg_color = 2131296292;
        public static final int common_divider_color = 2131296293;
        public static final int common_fall_style_background = 2131296294;
        public static final int common_green = 2131296295;
        public static final int common_green_bkg_disabled = 2131296296;
        public static final int common_green_bkg_pressed = 2131296297;
        public static final int common_green_special = 2131296298;
        public static final int common_green_tips = 2131296299;
        public static final int common_grey = 2131296300;
        public static final int common_grey_disabled = 2131296301;
        public static final int common_half_transparent = 2131296302;
        public static final int common_light_blue = 2131296303;
        public static final int common_list_header_bkg_color = 2131296304;
        public static final int common_list_item_bkg_pressed_color = 2131296305;
        public static final int common_loading_text_color = 2131296306;
        public static final int common_page_viewer_margin_color = 2131296307;
        public static final int common_red = 2131296308;
        public static final int common_red_alpha_75 = 2131296309;
        public static final int common_red_bkg_disabled = 2131296310;
        public static final int common_red_bkg_pressed = 2131296311;
        public static final int common_red_tips = 2131296312;
        public static final int common_red_tips_homepage = 2131296313;
        /**
         * common_reveal_circle_color sits in name order between two constants, and its number
         * 2131296314 fills the slot between common_red_tips_homepage (2131296313) and
         * common_screen_bkg_cache_color (2131296315). It is set in the static block, however, so a
         * read of it initializes color and it cannot be a switch case label.
         */
        public static final int common_reveal_circle_color;
        public static final int common_screen_bkg_cache_color = 2131296315;
        public static final int common_screen_bkg_color = 2131296316;
        public static final int common_screen_bkg_color_1 = 2131296317;
        public static final int common_screen_card_bkg_color = 2131296318;
        public static final int common_spring_style_background = 2131296319;
        public static final int common_stroke_color = 2131296320;
        public static final int common_summer_style_background = 2131296321;
        /**
         * 2131296322 to 2131296325 belong to no name: common_tab_indicator_text_selected jumps to
         * 2131296326 after common_summer_style_background's 2131296321, and 2131296328 is skipped
         * again before common_titlebar_bkg_color.
         */
        public static final int common_tab_indicator_text_selected = 2131296326;
        public static final int common_tab_indicator_text_unselected = 2131296327;
        public static final int common_titlebar_bkg_color = 2131296329;
        public static final int common_titlebar_bkg_pressed_color = 2131296330;
        public static final int common_white = 2131296331;
        public static final int common_white_alpha_00 = 2131296332;
        public static final int common_white_alpha_06 = 2131296333;
        public static final int common_white_alpha_10 = 2131296334;
        public static final int common_white_alpha_18 = 2131296335;
        public static final int common_white_alpha_20 = 2131296336;
        public static final int common_white_alpha_40 = 2131296337;
        public static final int common_white_alpha_50 = 2131296338;
        public static final int common_white_alpha_60 = 2131296339;
        public static final int common_white_alpha_70 = 2131296340;
        public static final int common_white_alpha_75 = 2131296341;
        public static final int common_white_alpha_80 = 2131296342;
        public static final int common_white_alpha_90 = 2131296343;
        public static final int common_white_alpha_97 = 2131296344;
        public static final int common_white_bkg_disabled = 2131296345;
        public static final int common_white_bkg_normal = 2131296346;
        public static final int common_white_bkg_pressed = 2131296347;
        public static final int common_white_disabled = 2131296348;
        public static final int common_winter_style_background = 2131296349;
        public static final int common_yellow = 2131296350;
        /**
         * The dx_ run opens at 2131296441 and rises by one per line through dx_dark_selector at
         * 2131296448.
         */
        public static final int dx_action_btn_text = 2131296441;
        public static final int dx_btn_blue_text = 2131296442;
        public static final int dx_btn_green_text = 2131296443;
        public static final int dx_btn_spinner_text = 2131296444;
        public static final int dx_btn_v9_blue_text = 2131296445;
        public static final int dx_btn_v9_white_text = 2131296446;
        public static final int dx_btn_white_text = 2131296447;
        public static final int dx_dark_selector = 2131296448;
        /**
         * 2131296449 belongs to no name; dx_tab_indicator_text takes 2131296450, two above
         * dx_dark_selector's 2131296448.
         */
        public static final int dx_tab_indicator_text = 2131296450;
        /**
         * Gets 2131296451, the highest color value, from the static block, so like
         * common_reveal_circle_color it is read from the field at run time.
         */
        public static final int dx_toggle_button_text;

        static {
            // Runs once, when color is initialized. Neither assignment reads another field, so
            // their order is free, and after this block every read of either field returns the
            // same number.
            common_reveal_circle_color = 2131296314;
            dx_toggle_button_text = 2131296451;
        }
    }

    /**
     * Dimension IDs, in a single run from 2131099648 to 2131099743, declared in rising value
     * order. Every field but common_dialog_margin_left is a constant, so all the others may serve
     * as switch case labels.
     */
    public static final class dimen {

        /**
         * The lowest dimen value; the next four entries rise by one each, ending with
         * common_checkbox_small_padding at 2131099652.
         */
        public static final int common_anti_text_margin = 2131099648;
        public static final int common_bottombtn_bottom_radius_has = 2131099649;
        public static final int common_bottombtn_bottom_radius_none = 2131099650;
        public static final int common_checkbox_padding = 2131099651;
        public static final int common_checkbox_small_padding = 2131099652;
        /**
         * Names are not in alphabetical order here: the common_action_ and common_app_ entries
         * follow common_checkbox_small_padding, and their values continue upward from 2131099654,
         * so declaration order still matches value order.
         */
        public static final int common_action_button_height = 2131099654;

        public static final int common_action_button_width = 2131099655;
        public static final int common_app_icon_size = 2131099656;
        public static final int common_bottombtn_corner_radius = 2131099657;
        public static final int common_checkbox_size = 2131099658;
        public static final int common_dialog_button_height = 2131099659;

        public static final int common_dialog_buttons_half_margin = 2131099660;
        public static final int common_dialog_buttons_margin = 2131099661;
        public static final int common_dialog_content_margin_horizontal = 2131099662;
        public static final int common_dialog_content_margin_vertical = 2131099663;
        public static final int common_dialog_content_padding_horizontal = 2131099664;
        public static final int common_dialog_content_padding_vertical = 2131099665;
        public static final int common_dialog_corner_radius = 2131099666;
        public static final int common_dialog_list_item_height = 2131099667;
        public static final int common_dialog_margin_bottom = 2131099668;
        /**
         * Unlike common_dialog_margin_bottom and common_dialog_margin_top on either side, this
         * field is a blank final. Code reading it goes to the field at run time and triggers
         * dimen's initialization, while reads of those two neighbours do not.
         */
        public static final int common_dialog_margin_left;
        public static final int common_dialog_margin_top = 2131099670;
        public static final int common_dialog_padding_bottom = 2131099671;
        public static final int common_dialog_padding_horizontal = 2131099672;
        public static final int common_dialog_titlebar_height = 2131099673;
        public static final int common_dialog_width = 2131099674;
        public static final int common_divider_horizontal_margin = 2131099675;
        public static final int common_divider_line_size = 2131099676;
        public static final int common_expandable_list_group_indicator_left = 2131099677;
        public static final int common_expandable_list_padding_left = 2131099678;
        public static final int common_list_action_panel_left_margin = 2131099679;
        public static final int common_list_card_divider_height = 2131099680;
        public static final int common_list_card_margin_horizontal = 2131099681;
        public static final int common_list_card_margin_vertical = 2131099682;
        public static final int common_list_card_padding_horizontal = 2131099683;
        public static final int common_list_card_padding_vertical = 2131099684;
        public static final int common_list_header_height = 2131099685;
        public static final int common_list_header_padding_left = 2131099686;
        public static final int common_list_item_app_icon_left_margin = 2131099687;
        public static final int common_list_item_app_icon_right_margin = 2131099688;
        public static final int common_list_item_app_icon_size = 2131099689;
        public static final int common_list_item_height = 2131099690;
        public static final int common_list_item_left_padding = 2131099691;
        public static final int common_list_item_right_padding = 2131099692;
        public static final int common_list_item_text_left_margin = 2131099693;
        public static final int common_list_item_three_line_height = 2131099694;
        public static final int common_list_item_two_line_first_top_margin = 2131099695;
        public static final int common_list_item_two_line_second_top_margin = 2131099696;
        public static final int common_list_sperator_height = 2131099697;
        public static final int common_loading_view_width = 2131099698;
        public static final int common_module_page_margin_bottom = 2131099699;
        public static final int common_module_page_margin_left = 2131099700;
        public static final int common_module_page_margin_right = 2131099701;
        public static final int common_notification_left_icon_size = 2131099702;
        public static final int common_notification_margin_horizontal = 2131099703;
        public static final int common_page_bottom_button_height = 2131099704;
        public static final int common_page_bottom_button_layout_height = 2131099705;
        public static final int common_page_bottom_button_left_margin = 2131099706;
        public static final int common_page_bottom_one_button_margin = 2131099707;
        public static final int common_page_header_animator_height = 2131099708;
        public static final int common_page_header_height = 2131099709;
        public static final int common_page_left_margin = 2131099710;
        public static final int common_page_margin_width = 2131099711;
        public static final int common_page_shadow_height = 2131099712;
        public static final int common_page_top_height = 2131099713;
        public static final int common_progressbar_right_margin = 2131099714;
        public static final int common_radiobutton_size = 2131099715;
        public static final int common_roundbtn_corner_radius = 2131099716;
        public static final int common_roundbtn_height = 2131099717;
        public static final int common_roundbtn_stroke_width = 2131099718;
        public static final int common_select_switch_corner_radius = 2131099719;
        public static final int common_select_switch_radius_has = 2131099720;
        public static final int common_select_switch_radius_none = 2131099721;
        public static final int common_status_bar_height = 2131099722;
        public static final int common_tab_footer_line_height = 2131099723;
        public static final int common_tab_height = 2131099724;
        public static final int common_tab_indicator_height = 2131099725;
        /**
         * The eight text size entries run from 2131099726 to 2131099733 in declared order, from
         * common_text_size_large to common_text_size_small_2.
         */
        public static final int common_text_size_large = 2131099726;
        public static final int common_text_size_large_1 = 2131099727;
        public static final int common_text_size_middle = 2131099728;

        public static final int common_text_size_middle_1 = 2131099729;
        public static final int common_text_size_middle_2 = 2131099730;
        public static final int common_text_size_small = 2131099731;
        public static final int common_text_size_small_1 = 2131099732;
        public static final int common_text_size_small_2 = 2131099733;
        public static final int common_tips_dot_edge_size = 2131099734;
        public static final int common_tips_dot_radius = 2131099735;
        public static final int common_tips_dot_size = 2131099736;
        public static final int common_tips_roundbtn_corner_radius = 2131099737;
        public static final int common_tips_text_edge_size = 2131099738;
        public static final int common_tips_text_height = 2131099739;
        public static final int common_tips_text_radius = 2131099740;
        public static final int common_titlebar_action_width = 2131099741;
        public static final int common_titlebar_corner_radius = 2131099742;
        /**
         * 2131099743 is the highest dimen value; 2131099744 is the first number above the run.
         */
        public static final int common_titlebar_height = 2131099743;

        static {
            // 2131099669 fills the slot between common_dialog_margin_bottom (2131099668) and
            // common_dialog_margin_top (2131099670). dimen therefore uses every value from
            // 2131099648 to 2131099743 except 2131099653.
            common_dialog_margin_left = 2131099669;
        }
    }

    /**
     * Drawable IDs fill the class comment's range except 2130837519, 2130837558, 2130837572,
     * 2130837607 and 2130837632, which no name here uses. Four fields,
     * dx_dialog_bkg_bitmap_bottom, dx_titlebar_logo_back, dx_toggle_button_off and
     * dx_toggle_button_on, are set in the static block at the end; all others are constants.
     */
    public static final class drawable {
        /**
         * app_logo holds 2130837504, the lowest drawable value, and is the only name here without
         * the dx_ prefix.
         */
        public static final int app_logo = 2130837504;
        public static final int dx_action_bkg = 2130837505;
        public static final int dx_action_bkg_white_normal = 2130837506;
        public static final int dx_action_cancel = 2130837507;
        public static final int dx_action_clean = 2130837508;
        public static final int dx_action_delete = 2130837509;
        public static final int dx_action_info = 2130837510;
        public static final int dx_action_install = 2130837511;
        public static final int dx_action_open = 2130837512;
        public static final int dx_action_pause = 2130837513;
        public static final int dx_action_resume = 2130837514;
        public static final int dx_action_white_bkg = 2130837515;
        public static final int dx_arrow_down = 2130837516;
        public static final int dx_arrow_right = 2130837517;
        public static final int dx_arrow_up = 2130837518;

        public static final int dx_blue_circle = 2130837520;
        public static final int dx_bottombtn_bothcorner = 2130837521;
        public static final int dx_bottombtn_bothcorner_normal = 2130837522;
        public static final int dx_bottombtn_bothcorner_pressed = 2130837523;

        /**
         * The left-corner, no-corner and right-corner bottom button entries run without a gap from
         * 2130837524 to 2130837537 in declared order.
         */
        public static final int dx_bottombtn_leftcorner = 2130837524;
        public static final int dx_bottombtn_leftcorner_alpha_90 = 2130837525;
        public static final int dx_bottombtn_leftcorner_normal = 2130837526;
        public static final int dx_bottombtn_leftcorner_normal_alpha_90 = 2130837527;
        public static final int dx_bottombtn_leftcorner_pressed = 2130837528;
        public static final int dx_bottombtn_leftcorner_pressed_alpha_90 = 2130837529;
        public static final int dx_bottombtn_nocorner = 2130837530;
        public static final int dx_bottombtn_nocorner_alpha_90 = 2130837531;
        public static final int dx_bottombtn_rightcorner = 2130837532;
        public static final int dx_bottombtn_rightcorner_alpha_90 = 2130837533;
        public static final int dx_bottombtn_rightcorner_normal = 2130837534;
        public static final int dx_bottombtn_rightcorner_normal_alpha_90 = 2130837535;
        public static final int dx_bottombtn_rightcorner_pressed = 2130837536;
        public static final int dx_bottombtn_rightcorner_pressed_alpha_90 = 2130837537;
        public static final int dx_btn_pick_bg = 2130837538;
        public static final int dx_btn_pick_bg_normal = 2130837539;

        public static final int dx_btn_pick_bg_press = 2130837540;
        public static final int dx_checkbox_btn = 2130837541;
        public static final int dx_checkbox_mid = 2130837542;
        public static final int dx_checkbox_off = 2130837543;
        public static final int dx_checkbox_off_disabled = 2130837544;
        public static final int dx_checkbox_on = 2130837545;
        public static final int dx_checkbox_on_disabled = 2130837546;

        public static final int dx_checkbox_small_btn = 2130837547;
        public static final int dx_checkbox_small_mid = 2130837548;
        public static final int dx_checkbox_small_off = 2130837549;
        public static final int dx_checkbox_small_off_disabled = 2130837550;
        public static final int dx_checkbox_small_on = 2130837551;
        public static final int dx_checkbox_small_on_disabled = 2130837552;
        public static final int dx_close_tips = 2130837553;
        public static final int dx_cursor_bgk = 2130837554;
        public static final int dx_dialog_bkg = 2130837555;
        public static final int dx_dialog_bkg_bitmap = 2130837556;
        /**
         * Set to 2130837557 in the static block, one above dx_dialog_bkg_bitmap's 2130837556. A
         * read of it initializes drawable, while a read of dx_dialog_bkg_bitmap does not.
         */
        public static final int dx_dialog_bkg_bitmap_bottom;
        public static final int dx_empty_view_no_network = 2130837559;
        public static final int dx_empty_view_normal_ok = 2130837560;

        public static final int dx_expandable_child_divider = 2130837561;
        public static final int dx_expander_group = 2130837562;
        public static final int dx_grid_item_gray = 2130837563;

        public static final int dx_list_card_shadow_item_bkg = 2130837564;
        public static final int dx_list_header_bkg = 2130837565;
        public static final int dx_list_item_bkg = 2130837566;
        public static final int dx_list_item_bkg_pressed = 2130837567;
        public static final int dx_loading_dialog_bkg = 2130837568;
        public static final int dx_loading_dialog_rotate = 2130837569;
        public static final int dx_loading_inside_rotate = 2130837570;
        public static final int dx_main_screen_bkg = 2130837571;
        public static final int dx_notification_area_bkg = 2130837573;
        public static final int dx_notification_area_bkg_pressed = 2130837574;
        public static final int dx_notification_bkg = 2130837575;

        public static final int dx_open_tips = 2130837576;

        public static final int dx_page_headerbtn_blue = 2130837577;
        public static final int dx_page_headerbtn_blue_normal = 2130837578;
        public static final int dx_page_headerbtn_blue_pressed = 2130837579;

        /**
         * The progress bar entries run from 2130837580 to 2130837589 in declared order, ending
         * with dx_progressbar_orange_rect.
         */
        public static final int dx_progressbar_blue_round = 2130837580;
        public static final int dx_progressbar_button_blue = 2130837581;
        public static final int dx_progressbar_button_green = 2130837582;
        public static final int dx_progressbar_main = 2130837583;
        public static final int dx_progressbar_no_corner = 2130837584;
        public static final int dx_progressbar_notification = 2130837585;
        public static final int dx_progressbar_notification_blue = 2130837586;
        public static final int dx_progressbar_notification_pink = 2130837587;
        public static final int dx_progressbar_notification_white = 2130837588;
        public static final int dx_progressbar_orange_rect = 2130837589;
        public static final int dx_radiobox = 2130837590;

        public static final int dx_red_circle = 2130837591;
        public static final int dx_roundbtn_blue = 2130837592;
        public static final int dx_roundbtn_blue_disabled = 2130837593;
        public static final int dx_roundbtn_blue_normal = 2130837594;
        public static final int dx_roundbtn_blue_pressed = 2130837595;
        public static final int dx_roundbtn_green = 2130837596;
        public static final int dx_roundbtn_green_disabled = 2130837597;
        public static final int dx_roundbtn_green_normal = 2130837598;

        public static final int dx_roundbtn_green_pressed = 2130837599;
        public static final int dx_roundbtn_green_special = 2130837600;
        public static final int dx_roundbtn_green_special_normal = 2130837601;
        public static final int dx_roundbtn_light_blue = 2130837602;
        public static final int dx_roundbtn_red = 2130837603;
        public static final int dx_roundbtn_red_disabled = 2130837604;
        public static final int dx_roundbtn_red_normal = 2130837605;
        public static final int dx_roundbtn_red_pressed = 2130837606;

        public static final int dx_roundbtn_translucent = 2130837608;
        public static final int dx_roundbtn_translucent_normal = 2130837609;
        public static final int dx_roundbtn_v9_blue = 2130837610;
        public static final int dx_roundbtn_v9_blue_disabled = 2130837611;
        public static final int dx_roundbtn_v9_blue_normal = 2130837612;
        public static final int dx_roundbtn_v9_light_white = 2130837613;

        public static final int dx_roundbtn_v9_translucent = 2130837614;
        public static final int dx_roundbtn_v9_translucent_disabled = 2130837615;
        public static final int dx_roundbtn_v9_translucent_normal = 2130837616;
        public static final int dx_roundbtn_white = 2130837617;
        public static final int dx_roundbtn_white_alpha_00 = 2130837618;
        public static final int dx_roundbtn_white_alpha_00_normal = 2130837619;
        public static final int dx_roundbtn_white_alpha_00_pressed = 2130837620;
        public static final int dx_roundbtn_white_disabled = 2130837621;
        public static final int dx_roundbtn_white_normal = 2130837622;
        public static final int dx_roundbtn_white_pressed = 2130837623;
        public static final int dx_roundbtn_white_splash_screen = 2130837624;
        public static final int dx_roundbtn_white_splash_screen_normal = 2130837625;
        public static final int dx_roundbtn_yellow_normal = 2130837626;
        public static final int dx_seek_bar_thumb_bg = 2130837627;
        public static final int dx_seek_bar_thumb_normal = 2130837628;
        public static final int dx_seek_bar_thumb_pressed = 2130837629;
        public static final int dx_seekbar_style = 2130837630;
        public static final int dx_settings_group_bkg = 2130837631;

        public static final int dx_spinner_bkg = 2130837633;
        public static final int dx_tab_bkg = 2130837634;
        public static final int dx_text_editor_bkg = 2130837635;
        public static final int dx_text_editor_bkg_focused = 2130837636;
        public static final int dx_text_editor_bkg_normal = 2130837637;
        public static final int dx_tips_dot_red = 2130837638;
        public static final int dx_tips_roundbtn_blue = 2130837639;
        public static final int dx_tips_roundbtn_blue_disabled = 2130837640;
        public static final int dx_tips_roundbtn_blue_normal = 2130837641;
        public static final int dx_tips_roundbtn_blue_pressed = 2130837642;
        public static final int dx_tips_text_green_bkg = 2130837643;
        public static final int dx_tips_text_red_bkg = 2130837644;
        public static final int dx_titlebar_bkg = 2130837645;

        public static final int dx_titlebar_bkg_left = 2130837646;
        public static final int dx_titlebar_bkg_left_pressed = 2130837647;
        public static final int dx_titlebar_bkg_mid = 2130837648;
        public static final int dx_titlebar_bkg_right = 2130837649;
        public static final int dx_titlebar_bkg_right_pressed = 2130837650;
        /**
         * Same name as anim.dx_titlebar_loading but a different value. The two are distinct
         * resources.
         */
        public static final int dx_titlebar_loading = 2130837651;
        /**
         * Set to 2130837652 in the static block, one above dx_titlebar_loading's 2130837651. A
         * switch over drawable IDs may use dx_titlebar_loading as a case label but not this field.
         */
        public static final int dx_titlebar_logo_back;
        public static final int dx_titlebar_settings = 2130837653;

        public static final int dx_toast_view_bg = 2130837654;
        /**
         * dx_toggle_button_off and dx_toggle_button_on take 2130837655 and 2130837656, the top of
         * the drawable range, and both come from the static block below.
         */
        public static final int dx_toggle_button_off;
        public static final int dx_toggle_button_on;

        static {
            // The four assignments follow declaration order, each giving its blank final the one
            // value it may have. Once drawable is initialized, the fields keep these values.
            dx_dialog_bkg_bitmap_bottom = 2130837557;
            dx_titlebar_logo_back = 2130837652;
            dx_toggle_button_off = 2130837655;
            dx_toggle_button_on = 2130837656;
        }
    }

    /**
     * Holds 94 view IDs. 36 of them get their numbers from the static block below, more than in
     * any other class, so only the remaining 58 may serve as switch case labels or annotation
     * values. A switch over id values has to test the others with if-else comparisons instead.
     */
    public static final class id {
        /**
         * Fields are declared in alphabetical order by name, not by value: background is
         * 2131361870, while bg_text on the next line is 2131361834. A name's neighbours therefore
         * say nothing about its number.
         */
        public static final int background = 2131361870;
        public static final int bg_text = 2131361834;
        public static final int blue_circle;
        public static final int bottom_margin_view;
        public static final int btn_extend;
        public static final int btn_extend_tips;
        public static final int btn_panel;
        public static final int button = 2131361830;
        public static final int cancel_btn;
        public static final int checkbox = 2131361802;
        public static final int checkbox_panel = 2131361801;
        public static final int content_holder;
        public static final int content_holder2;
        public static final int content_stub;
        public static final int content_stub_holder;
        public static final int content_stub_holder2;
        public static final int count_tip = 2131361861;
        public static final int detail_icon = 2131361867;
        public static final int dlg_view;
        public static final int dx_loading_inside_msg_below = 2131361843;
        public static final int icon = 2131361796;
        public static final int image = 2131361828;
        public static final int img = 2131361825;
        public static final int ios_progress_msg;
        public static final int item_arrow = 2131361848;
        public static final int item_check = 2131361838;
        public static final int item_checkbox = 2131361839;
        public static final int label = 2131361797;
        public static final int layout_extend;
        public static final int layout_settings;
        public static final int layout_show = 2131361871;
        public static final int left_btn = 2131361798;
        public static final int list;
        public static final int list_header = 2131361815;
        public static final int loading_view = 2131361836;
        public static final int logo;
        public static final int main = 2131361869;
        public static final int message;
        public static final int mid_btn;
        public static final int more = 2131361868;
        public static final int name = 2131361860;
        public static final int new_tip = 2131361846;
        public static final int normal_panel = 2131361859;
        /**
         * np__decrement holds 2131361792, the lowest id value, and is a constant, while
         * np__increment at 2131361793 is set in the static block.
         */
        public static final int np__decrement = 2131361792;
        public static final int np__increment;
        /**
         * Although its number lies well above the main run, which ends at 2131361886,
         * np__numberpicker_input is a constant; no id name uses 2131361887 to 2131361902.
         */
        public static final int np__numberpicker_input = 2131361903;
        public static final int ok_btn;
        public static final int page_bottom_gridview = 2131361835;
        public static final int pager = 2131361833;
        public static final int pagerindicator = 2131361832;
        public static final int progress_bar;
        public static final int progress_panel;
        public static final int progress_percent = 2131361818;
        public static final int red_circle;
        public static final int right_btn = 2131361800;
        public static final int right_divider = 2131361855;
        public static final int rooter_loading = 2131361841;
        public static final int setting_tips;
        public static final int settings;
        public static final int skip = 2131361850;
        public static final int sub_title;
        public static final int summary = 2131361847;
        public static final int tab_title;
        public static final int tab_title_tips;
        public static final int text;
        public static final int text1 = 2131361826;
        public static final int text2 = 2131361827;
        public static final int ticker = 2131361849;
        public static final int tips = 2131361829;
        public static final int tips_close_cross = 2131361857;
        public static final int tips_close_cross_left = 2131361853;
        public static final int tips_message = 2131361854;
        public static final int tips_open_arrow = 2131361856;
        public static final int tips_open_button = 2131361858;
        /**
         * title (2131361805) is a blank final, so a read of it initializes id and a switch case
         * label cannot use it.
         */
        public static final int title;
        public static final int title_panel;
        public static final int title_progress;
        public static final int title_progress_extend;
        /**
         * titlebar is a constant at 2131361831, while titlebar_panel (2131361804) and
         * titlebar_panel_divider (2131361807) just below it are set in the static block.
         */
        public static final int titlebar = 2131361831;
        public static final int titlebar_panel;
        public static final int titlebar_panel_divider;
        /**
         * The four toast_ names take the top of the main run, 2131361883 to 2131361886, with
         * toast_title the lowest of them.
         */
        public static final int toast_content_icon = 2131361885;
        public static final int toast_content_layout = 2131361884;
        public static final int toast_content_txt = 2131361886;
        public static final int toast_title = 2131361883;
        public static final int toggle = 2131361866;
        public static final int top_divider = 2131361840;
        public static final int triangle = 2131361865;
        public static final int triangle_name = 2131361863;
        public static final int triangle_panel = 2131361862;
        public static final int triangle_summary = 2131361864;
        public static final int tv_loading = 2131361842;
        public static final int update = 2131361852;
        public static final int update_body = 2131361851;

        static {
            // With these assignments, every value from 2131361792 to 2131361886 except 2131361794
            // and 2131361795 belongs to exactly one name in id. np__numberpicker_input stands
            // apart at 2131361903. No two names here share a value, so a new ID must avoid all of
            // these numbers.
            blue_circle = 2131361844;
            // Assignments follow the alphabetical order of the names, not value order:
            // bottom_margin_view gets 2131361821 right after blue_circle's 2131361844.
            bottom_margin_view = 2131361821;
            btn_extend = 2131361878;
            btn_extend_tips = 2131361879;
            btn_panel = 2131361820;
            cancel_btn = 2131361822;
            content_holder = 2131361809;
            content_holder2 = 2131361810;
            content_stub = 2131361813;
            content_stub_holder = 2131361812;
            content_stub_holder2 = 2131361814;
            dlg_view = 2131361803;
            ios_progress_msg = 2131361837;
            layout_extend = 2131361877;
            layout_settings = 2131361881;
            list = 2131361816;
            logo = 2131361874;
            message = 2131361811;
            mid_btn = 2131361799;
            // np__increment gets 2131361793, one above the constant np__decrement.
            np__increment = 2131361793;
            ok_btn = 2131361823;
            progress_bar = 2131361819;
            progress_panel = 2131361817;
            red_circle = 2131361845;
            setting_tips = 2131361882;
            settings = 2131361806;
            sub_title = 2131361808;
            tab_title = 2131361872;
            tab_title_tips = 2131361873;
            text = 2131361824;
            title = 2131361805;
            title_panel = 2131361875;
            title_progress = 2131361876;
            title_progress_extend = 2131361880;
            titlebar_panel = 2131361804;
            titlebar_panel_divider = 2131361807;
        }
    }

    /**
     * Layout IDs take 2130903040 to 2130903078 except 2130903058, plus
     * number_picker_with_selector_wheel at 2130903084. Six fields get their values in the static
     * block at the end; the rest are constants.
     */
    public static final class layout {
        public static final int dx_action_button = 2130903040;
        public static final int dx_bottom_three_buttons = 2130903041;
        public static final int dx_bottom_two_buttons = 2130903042;
        public static final int dx_bottom_two_buttons_with_checkbox = 2130903043;
        public static final int dx_dialog;
        public static final int dx_dialog_buttons = 2130903045;
        public static final int dx_dialog_list_item_checkbox = 2130903046;
        public static final int dx_dialog_list_item_checkedtext;
        public static final int dx_dialog_list_item_checkedtextimage = 2130903048;

        public static final int dx_dialog_list_item_text;
        public static final int dx_dialog_list_item_two_text = 2130903050;
        public static final int dx_divider_horizontal = 2130903051;
        public static final int dx_divider_horizontal_card = 2130903052;
        public static final int dx_divider_horizontal_with_margin = 2130903053;
        public static final int dx_divider_settings = 2130903054;
        public static final int dx_divider_vertical = 2130903055;
        public static final int dx_empty_view = 2130903056;
        /**
         * Declared out of value order: 2130903084 sits between dx_empty_view (2130903056) and
         * dx_fragment_tab_activity (2130903057), and 2130903079 to 2130903083 belong to no layout
         * name.
         */
        public static final int number_picker_with_selector_wheel = 2130903084;
        public static final int dx_fragment_tab_activity = 2130903057;
        /**
         * Set to 2130903059 in the static block, one past the unused 2130903058 that follows
         * dx_fragment_tab_activity's 2130903057.
         */
        public static final int dx_ios_progress_dialog;

        public static final int dx_list_header = 2130903060;

        public static final int dx_list_item_checkbox = 2130903061;
        public static final int dx_list_item_icon_text = 2130903062;
        public static final int dx_list_vew_rooter = 2130903063;
        public static final int dx_loading_inside = 2130903064;

        public static final int dx_loading_view;

        public static final int dx_main_screen_list_item = 2130903066;
        public static final int dx_notification_two_line_text = 2130903067;
        public static final int dx_notification_two_line_text_ellipsize_middle = 2130903068;
        public static final int dx_notification_update_bigviews = 2130903069;
        public static final int dx_page_bottom_button = 2130903070;
        public static final int dx_page_tips_common = 2130903071;
        public static final int dx_preference = 2130903072;
        public static final int dx_tapaction_layout = 2130903073;
        public static final int dx_title_flow_indicator = 2130903074;

        public static final int dx_title_flow_indicator_v2 = 2130903075;
        public static final int dx_titlebar;
        public static final int dx_toast_view1 = 2130903077;
        public static final int dx_toast_view2 = 2130903078;

        static {
            // The six assignments run in an order unrelated to declaration or value. This has no
            // effect on the results, because none of them reads another field; each blank final
            // gets its one value when layout is initialized.
            dx_loading_view = 2130903065;
            dx_dialog_list_item_checkedtext = 2130903047;
            dx_dialog = 2130903044;
            dx_dialog_list_item_text = 2130903049;
            dx_titlebar = 2130903076;
            dx_ios_progress_dialog = 2130903059;
        }
    }

    /**
     * String IDs lie between 2131427330 and 2131427349. 2131427331, 2131427333 to 2131427335,
     * 2131427338 and 2131427339 belong to no name here, so the numbers cannot be derived by
     * counting declarations.
     */
    public static final class string {
        public static final int common_apply = 2131427330;
        public static final int common_cancel = 2131427332;
        public static final int common_loading_short = 2131427336;
        public static final int common_loading_with_percent = 2131427337;
        public static final int common_ok = 2131427340;
        public static final int common_open_tips = 2131427341;
        /**
         * common_pick_hint (2131427343) is declared before common_percent (2131427342), so
         * declaration order is not value order in this class.
         */
        public static final int common_pick_hint = 2131427343;

        public static final int common_percent = 2131427342;
        public static final int common_select_all = 2131427344;
        /**
         * common_state_off gets 2131427346 and common_state_on gets 2131427347 from the static
         * block, so neither can be a switch case label, unlike every other string ID here.
         */
        public static final int common_state_off;
        public static final int common_state_on;

        /**
         * common_tip_new and common_toast_tips close the string range at 2131427348 and
         * 2131427349.
         */
        public static final int common_tip_new = 2131427348;
        public static final int common_toast_tips = 2131427349;

        static {
            // 2131427346 and 2131427347 follow common_select_all (2131427344). 2131427345 belongs
            // to no name in this class.
            common_state_off = 2131427346;
            common_state_on = 2131427347;
        }
    }

    /**
     * Style IDs span 2131165184 to 2131165328. MyWidget_EditText and the five entries ending in
     * Compat take the low block 2131165184 to 2131165189. Every other style lies at or above
     * MainTheme's 2131165201, and declaration order often differs from value order.
     */
    public static final class style {
        public static final int MainTheme = 2131165201;
        public static final int MyTheme = 2131165202;
        public static final int MyTheme_80PercentTransparent = 2131165203;
        /**
         * MyTheme_CustomDialog is the one style set in the static block, to 2131165205;
         * 2131165204, after MyTheme_80PercentTransparent's 2131165203, belongs to no style.
         */
        public static final int MyTheme_CustomDialog;
        public static final int MyTheme_CustomDialogNoDim = 2131165206;
        public static final int MyTheme_FullScreen = 2131165207;
        public static final int MyTheme_HalfTransparent = 2131165208;
        public static final int MyTheme_StartWindow = 2131165209;
        public static final int MyTheme_Transparent = 2131165210;
        /**
         * MyWidget heads the widget styles at 2131165211, directly after the MyTheme_ entries end
         * with MyTheme_Transparent at 2131165210.
         */
        public static final int MyWidget = 2131165211;
        public static final int MyWidget_ActionButton = 2131165212;
        public static final int MyWidget_AdapterView = 2131165213;
        public static final int MyWidget_BottomButton = 2131165214;
        public static final int MyWidget_BottomButton_Green = 2131165215;
        public static final int MyWidget_BottomButton_Highlight = 2131165216;
        public static final int MyWidget_BottomButton_Normal = 2131165217;
        public static final int MyWidget_BottomButton_Red = 2131165218;
        public static final int MyWidget_CategoryHeaderText = 2131165219;
        public static final int MyWidget_CheckBox = 2131165220;
        public static final int MyWidget_CheckBox_NoText = 2131165221;
        public static final int MyWidget_CheckBox_Small = 2131165222;
        public static final int MyWidget_CommonDialog_Animation = 2131165223;
        public static final int MyWidget_CommonDialogListText = 2131165224;
        public static final int MyWidget_CommonDialogListText_Multiline = 2131165225;
        /**
         * 2131165226 is skipped between MyWidget_CommonDialogListText_Multiline (2131165225) and
         * MyWidget_DialogTitleBarText (2131165227).
         */
        public static final int MyWidget_DialogTitleBarText = 2131165227;
        public static final int MyWidget_Divider = 2131165228;
        public static final int MyWidget_Divider_Horizontal = 2131165229;
        public static final int MyWidget_Divider_Horizontal_Card = 2131165230;
        public static final int MyWidget_Divider_Horizontal_WithMargin = 2131165231;
        public static final int MyWidget_Divider_Vertical = 2131165232;
        public static final int MyWidget_DotTips = 2131165233;
        /**
         * 2131165234 belongs to no style; MyWidget_DxPageTipsLayout takes 2131165235, two above
         * MyWidget_DotTips's 2131165233.
         */
        public static final int MyWidget_DxPageTipsLayout = 2131165235;
        public static final int MyWidget_DxPageTipsLayout_Green = 2131165236;
        public static final int MyWidget_DxPageTipsLayout_Red = 2131165237;
        public static final int MyWidget_DxPageTipsText = 2131165238;
        /**
         * MyWidget_EditText holds 2131165184, the lowest style value, though it is declared
         * between MyWidget_DxPageTipsText (2131165238) and MyWidget_ExpandableListView
         * (2131165239).
         */
        public static final int MyWidget_EditText = 2131165184;
        public static final int MyWidget_ExpandableListView = 2131165239;
        public static final int MyWidget_GridView = 2131165241;
        public static final int MyWidget_HeaderTextViewShadow = 2131165242;
        public static final int MyWidget_InfoBarLayout = 2131165243;
        public static final int MyWidget_InfoBarText = 2131165244;
        public static final int MyWidget_ListActionPanel = 2131165245;
        public static final int MyWidget_ListActionStatus = 2131165246;
        public static final int MyWidget_ListHeaderText = 2131165247;
        public static final int MyWidget_ListHeaderText_Layout = 2131165248;
        public static final int MyWidget_ListView = 2131165249;
        /**
         * MyWidget_ListViewItem (2131165253) is declared before MyWidget_ListViewItemAppIcon
         * (2131165259). Its own sub-styles _Card (2131165254), _Card_WithBorder (2131165255) and
         * _MsgBox (2131165258) are declared after the three text entries, and
         * MyWidget_ListView_Card (2131165250) comes later still.
         */
        public static final int MyWidget_ListViewItem = 2131165253;
        public static final int MyWidget_ListViewItemAppIcon = 2131165259;
        public static final int MyWidget_ListViewItemTextBottom = 2131165260;
        public static final int MyWidget_ListViewItemTextCenter = 2131165261;
        public static final int MyWidget_ListViewItemTextTop = 2131165262;
        public static final int MyWidget_ListViewItem_Card = 2131165254;
        public static final int MyWidget_ListViewItem_Card_WithBorder = 2131165255;
        public static final int MyWidget_ListViewItem_MsgBox = 2131165258;
        public static final int MyWidget_ListView_Card = 2131165250;
        public static final int MyWidget_ModuleListItemIcon = 2131165263;
        public static final int MyWidget_ModulePageMargin = 2131165264;
        public static final int MyWidget_Notification = 2131165265;

        public static final int MyWidget_Notification_Area = 2131165266;
        /**
         * Each Compat entry is declared beside its plain counterpart. Yet the Compat values,
         * 2131165185 to 2131165189, lie below every plain MyWidget_Notification value, which run
         * from 2131165265 to 2131165274.
         */
        public static final int MyWidget_Notification_AreaCompat = 2131165185;
        public static final int MyWidget_Notification_Body = 2131165267;
        public static final int MyWidget_Notification_BodyCompat = 2131165186;
        public static final int MyWidget_Notification_Divider = 2131165268;
        public static final int MyWidget_Notification_DividerCompat = 2131165187;
        public static final int MyWidget_Notification_LeftArea = 2131165269;

        public static final int MyWidget_Notification_LeftArea_Icon = 2131165270;
        public static final int MyWidget_Notification_LeftIcon = 2131165271;
        public static final int MyWidget_Notification_Text = 2131165272;
        public static final int MyWidget_Notification_Text_Bottom = 2131165273;

        public static final int MyWidget_Notification_Text_BottomCompat = 2131165188;
        public static final int MyWidget_Notification_Text_Top = 2131165274;
        public static final int MyWidget_Notification_Text_TopCompat = 2131165189;
        public static final int MyWidget_PageBottomButtonLayout = 2131165275;
        public static final int MyWidget_PageBottomButtonLayoutNoBackground = 2131165276;
        public static final int MyWidget_PageHeaderButton = 2131165277;

        public static final int MyWidget_PageHeaderButton_Blue = 2131165278;
        public static final int MyWidget_PageTipsText = 2131165279;
        public static final int MyWidget_PickSelectView = 2131165280;

        public static final int MyWidget_ProgressBarBlueButton = 2131165281;
        public static final int MyWidget_ProgressBarGreenButton = 2131165282;
        public static final int MyWidget_ProgressBarMain = 2131165283;
        public static final int MyWidget_ProgressBarNoCorner = 2131165284;
        public static final int MyWidget_ProgressBarNotification = 2131165285;
        public static final int MyWidget_RadioButton = 2131165286;
        public static final int MyWidget_RadioButton_NoText = 2131165287;
        public static final int MyWidget_RoundButton = 2131165288;
        /**
         * MyWidget_RoundButtonV9 and its three variants take 2131165296 to 2131165299. These are
         * above the MyWidget_RoundButton_ variants (2131165289 to 2131165295), which are declared
         * after them.
         */
        public static final int MyWidget_RoundButtonV9 = 2131165296;
        public static final int MyWidget_RoundButtonV9_Blue = 2131165297;
        public static final int MyWidget_RoundButtonV9_LightWhite = 2131165298;
        public static final int MyWidget_RoundButtonV9_Translucent = 2131165299;
        public static final int MyWidget_RoundButton_Green = 2131165289;
        public static final int MyWidget_RoundButton_Highlight = 2131165290;
        public static final int MyWidget_RoundButton_Normal = 2131165291;
        public static final int MyWidget_RoundButton_Red = 2131165292;

        /**
         * 2131165293 belongs to no style; MyWidget_RoundButton_SpecialGreen takes 2131165294, two
         * above MyWidget_RoundButton_Red.
         */
        public static final int MyWidget_RoundButton_SpecialGreen = 2131165294;
        public static final int MyWidget_RoundButton_Translucent = 2131165295;
        public static final int MyWidget_ScrollView = 2131165300;
        public static final int MyWidget_Seekbar = 2131165301;
        public static final int MyWidget_SeekbarTitleName = 2131165302;
        public static final int MyWidget_SeekbarTitleSize = 2131165303;
        public static final int MyWidget_SettingsGroup = 2131165304;
        public static final int MyWidget_SettingsGroupTitle = 2131165305;
        public static final int MyWidget_SettingsGroupTitleLinearLayout = 2131165306;
        public static final int MyWidget_SettingsPageMargin = 2131165307;
        public static final int MyWidget_ShareButton = 2131165308;
        public static final int MyWidget_SmallButton = 2131165309;
        public static final int MyWidget_SmallButton_White = 2131165310;
        public static final int MyWidget_SmallMark = 2131165311;
        public static final int MyWidget_SmallMark_Blue = 2131165312;
        public static final int MyWidget_SmallMark_Green = 2131165313;
        public static final int MyWidget_SmallMark_New = 2131165314;
        public static final int MyWidget_SmallMark_Red = 2131165315;
        public static final int MyWidget_SmallMark_Yellow = 2131165316;
        public static final int MyWidget_SmallTagText = 2131165317;
        /**
         * Declared among the MyWidget styles, but these two values (2131165327, 2131165328) are
         * the highest in this class.
         */
        public static final int NPWidget = 2131165327;
        public static final int NPWidget_NumberPicker = 2131165328;
        /**
         * The MyWidget_ names resume after the NPWidget pair, continuing at 2131165318 from
         * MyWidget_SmallTagText's 2131165317.
         */
        public static final int MyWidget_TabText = 2131165318;
        public static final int MyWidget_TextTips = 2131165319;
        public static final int MyWidget_TextTips_Green = 2131165320;
        public static final int MyWidget_TextTips_Red = 2131165321;
        public static final int MyWidget_TitleBar = 2131165322;
        public static final int MyWidget_TitleBarText = 2131165323;
        /**
         * 2131165324 is the highest MyWidget value. 2131165325 and 2131165326 belong to no style,
         * and the NPWidget pair follows at 2131165327.
         */
        public static final int MyWidget_ToggleButton = 2131165324;

        static {
            // This is the only assignment in this block, so MyTheme_CustomDialog is the one style
            // ID read from its field at run time rather than copied in as a constant.
            MyTheme_CustomDialog = 2131165205;
        }
    }

    /**
     * Holds two kinds of field: int arrays of attribute IDs drawn from 2130771969 to 2130772029,
     * and small int fields whose values line up with positions in the array sharing their name
     * prefix. For each prefix, those fields take every position from 0 to the array length minus
     * one exactly once; DxPreference, for example, has eight entries and eight fields numbered 0
     * to 7. Eleven int fields and all eleven arrays are set in the static block.
     */
    public static final class styleable {
        /**
         * DxActionButton_icon = 0 lines up with DxActionButton[0], 2130771978, and
         * DxActionButton_label = 1 with DxActionButton[1], 2130771979.
         */
        public static final int DxActionButton_icon = 0;
        public static final int DxActionButton_label = 1;
        /**
         * DxEmptyView_image = 0 and DxEmptyView_tips = 1 line up with 2130771982 and 2130771983.
         */
        public static final int DxEmptyView_image = 0;
        public static final int DxEmptyView_tips = 1;
        /**
         * Declared by name, these fields take 2, 0, 3, 4 and 1. direction = 2 lines up with
         * DxMovementView[2], 2130771986, and moveable = 1 with 2130771985.
         */
        public static final int DxMovementView_direction = 2;
        public static final int DxMovementView_image_src = 0;
        public static final int DxMovementView_interval_x = 3;
        public static final int DxMovementView_interval_y = 4;
        public static final int DxMovementView_moveable = 1;
        /**
         * showCheckbox = 1 lines up with DxPageBottomButton[1], 2130771990, and text = 0 with
         * 2130771989.
         */
        public static final int DxPageBottomButton_showCheckbox = 1;
        public static final int DxPageBottomButton_text = 0;
        /**
         * appearance, message and buttonText take 0, 1 and 2, lining up with 2130771991,
         * 2130771992 and 2130771993. They are declared by name, so buttonText comes before
         * message.
         */
        public static final int DxPageTips_appearance = 0;
        public static final int DxPageTips_buttonText = 2;
        public static final int DxPageTips_message = 1;
        /**
         * DxPickSelectView_title = 0 lines up with 2130771969, the same ID found at position 0 of
         * DxPreference and DxTitleBar; entries = 1 lines up with 2130771994.
         */
        public static final int DxPickSelectView_entries = 1;
        public static final int DxPickSelectView_title = 0;
        /**
         * DxPreference_iconSrc = 7 is the last position and lines up with 2130772001. A value of 8
         * or more would lie outside the eight-entry array, and indexing with it would throw
         * ArrayIndexOutOfBoundsException.
         */
        public static final int DxPreference_enabled = 4;
        public static final int DxPreference_iconSrc = 7;
        public static final int DxPreference_layout = 1;
        public static final int DxPreference_name = 2;
        public static final int DxPreference_newTipShow = 6;
        public static final int DxPreference_summary = 3;
        public static final int DxPreference_title = 0;
        public static final int DxPreference_type = 5;
        /**
         * Both DxTitleBar indices come from the static block: title = 0 lines up with
         * DxTitleBar[0], 2130771969, and logo = 1 with DxTitleBar[1], 2130772003.
         */
        public static final int DxTitleBar_logo;
        public static final int DxTitleBar_title;
        public static final int DxTitleIndicator_clipPadding = 1;
        /**
         * Six of the eight DxTitleIndicator indices come from the static block; only titlePadding
         * (0) and clipPadding (1) are constants. footerColor = 6 lines up with
         * DxTitleIndicator[6], 2130772010.
         */
        public static final int DxTitleIndicator_footerColor;
        public static final int DxTitleIndicator_footerLineHeight;
        public static final int DxTitleIndicator_footerTriangleHeight;
        public static final int DxTitleIndicator_textColor;
        public static final int DxTitleIndicator_textSizeNormal;
        public static final int DxTitleIndicator_textSizeSelected;
        public static final int DxTitleIndicator_titlePadding = 0;
        /**
         * All three DxToggleButton indices come from the static block: textOn 0, textOff 1 and
         * disabledAlpha 2 line up with 2130772012, 2130772013 and 2130772014.
         */
        public static final int DxToggleButton_disabledAlpha;
        public static final int DxToggleButton_textOff;
        public static final int DxToggleButton_textOn;
        /**
         * These ten fields cover 0 to 9 for the ten-entry NumberPicker array. internalLayout = 8
         * lines up with NumberPicker[8], 2130772028, and solidColor = 0 with 2130772020.
         */
        public static final int NumberPicker_internalLayout = 8;
        public static final int NumberPicker_internalMaxHeight = 5;
        public static final int NumberPicker_internalMaxWidth = 7;
        public static final int NumberPicker_internalMinHeight = 4;
        public static final int NumberPicker_internalMinWidth = 6;
        public static final int NumberPicker_selectionDivider = 1;
        public static final int NumberPicker_selectionDividerHeight = 2;
        public static final int NumberPicker_selectionDividersDistance = 3;
        public static final int NumberPicker_solidColor = 0;
        public static final int NumberPicker_virtualButtonPressedDrawable = 9;
        /**
         * Each array is created once, when styleable is initialized, and every reader gets that
         * same instance.
         */
        public static final int[] DxActionButton;
        /**
         * final fixes which array each field refers to, not what the array holds. A write such as
         * DxEmptyView[0] = x would replace the entry for every other reader, since all of them
         * share the one instance.
         */
        public static final int[] DxEmptyView;
        public static final int[] DxMovementView;
        public static final int[] DxPageBottomButton;
        public static final int[] DxPageTips;
        public static final int[] DxPickSelectView;
        public static final int[] DxPreference;
        public static final int[] DxTitleBar;
        public static final int[] DxTitleIndicator;
        public static final int[] DxToggleButton;
        public static final int[] NumberPicker;

        static {
            // The index fields are assigned before the arrays, but nothing in this block reads a
            // field it assigns, so the order of the two groups has no effect on the values.
            DxTitleBar_logo = 1;
            DxTitleBar_title = 0;
            DxTitleIndicator_footerColor = 6;
            DxTitleIndicator_footerLineHeight = 5;
            DxTitleIndicator_footerTriangleHeight = 7;
            DxTitleIndicator_textColor = 2;
            DxTitleIndicator_textSizeNormal = 3;
            DxTitleIndicator_textSizeSelected = 4;
            DxToggleButton_disabledAlpha = 2;
            DxToggleButton_textOff = 1;
            DxToggleButton_textOn = 0;

            // Each array lists its IDs in rising order. No array holds 2130771980 or 2130771981,
            // which fall between DxActionButton and DxEmptyView, nor 2130771970 to 2130771977,
            // which fall below DxActionButton's first entry.
            DxActionButton = new int[]{
                    2130771978, 2130771979
            };
            DxEmptyView = new int[]{
                    2130771982, 2130771983
            };
            DxMovementView = new int[]{
                    2130771984, 2130771985, 2130771986, 2130771987, 2130771988
            };
            DxPageBottomButton = new int[]{
                    2130771989, 2130771990
            };
            DxPageTips = new int[]{
                    2130771991, 2130771992, 2130771993
            };
            // DxPickSelectView, DxPreference and DxTitleBar each begin with 2130771969; apart from
            // that shared ID, no number appears in two arrays.
            DxPickSelectView = new int[]{
                    2130771969, 2130771994
            };
            // Eight entries, 2130771969 and then 2130771995 to 2130772001 without a gap, one per
            // DxPreference position 0 to 7.
            DxPreference = new int[]{
                    2130771969, 2130771995, 2130771996, 2130771997,
                    2130771998, 2130771999, 2130772000, 2130772001
            };
            // DxTitleBar jumps from 2130771969 to 2130772003, and 2130772002 appears in no array.
            DxTitleBar = new int[]{
                    2130771969, 2130772003
            };
            // Eight entries, 2130772004 to 2130772011 without a gap, one per DxTitleIndicator
            // position 0 to 7.
            DxTitleIndicator = new int[]{
                    2130772004, 2130772005, 2130772006, 2130772007,
                    2130772008, 2130772009, 2130772010, 2130772011
            };
            DxToggleButton = new int[]{
                    2130772012, 2130772013, 2130772014
            };
            // Ten entries, the longest array here, running from 2130772020 to 2130772029.
            // 2130772015 to 2130772019, between DxToggleButton's last entry and this array's
            // first, appear in no array.
            NumberPicker = new int[]{
                    2130772020, 2130772021, 2130772022, 2130772023,
                    2130772024, 2130772025, 2130772026, 2130772027,
                    2130772028, 2130772029
            };
        }
    }
}
