package net.ixtano.privacy;

/**
 * Color resource IDs use type byte 0x09. The 110 entries fill indexes 0x00 to 0x6d with no gap.
 * Every value is an ID, not a color. For example, 0x7f09000b for black must be resolved through
 * the app's Resources before it can be drawn.
 */
public final class R$color {
    /**
     * Names sort by character code, so capitalised names come before lowercase ones. Java names
     * are case-sensitive, so RoyalBlue (index 0x65) and royalblue (index 0x00) are two distinct
     * resources. Picking the wrong case compiles fine but refers to the other entry.
     */
    public static final int AliceBlue = 0x7f090068;
    public static final int Ivory = 0x7f09006a;
    public static final int LightSteelBlue = 0x7f09006d;
    public static final int RoyalBlue = 0x7f090065;
    public static final int Tan = 0x7f090069;
    public static final int background_dark = 0x7f09000c;
    public static final int background_holo_dark = 0x7f090042;
    public static final int background_holo_light = 0x7f090043;
    public static final int background_light = 0x7f09000d;
    public static final int black = 0x7f09000b;
    public static final int bright_foreground_dark = 0x7f090019;
    public static final int bright_foreground_dark_disabled = 0x7f09001b;
    public static final int bright_foreground_dark_inverse = 0x7f09001d;
    public static final int bright_foreground_disabled_holo_dark = 0x7f090046;
    public static final int bright_foreground_disabled_holo_light = 0x7f090047;
    public static final int bright_foreground_holo_dark = 0x7f090044;
    public static final int bright_foreground_holo_light = 0x7f090045;
    public static final int bright_foreground_inverse_holo_dark = 0x7f090048;
    public static final int bright_foreground_inverse_holo_light = 0x7f090049;
    public static final int bright_foreground_light = 0x7f09001a;
    public static final int bright_foreground_light_disabled = 0x7f09001c;
    public static final int bright_foreground_light_inverse = 0x7f09001e;
    public static final int config_defaultNotificationColor = 0x7f09005f;
    public static final int crimson = 0x7f090005;
    public static final int dark = 0x7f09006b;
    public static final int darker_gray = 0x7f090009;
    public static final int darkgreen = 0x7f090004;
    public static final int darkolivegree = 0x7f090061;
    public static final int dim_foreground_dark = 0x7f09001f;
    public static final int dim_foreground_dark_disabled = 0x7f090020;
    public static final int dim_foreground_dark_inverse = 0x7f090021;
    public static final int dim_foreground_dark_inverse_disabled = 0x7f090022;
    public static final int dim_foreground_disabled_holo_dark = 0x7f09004b;
    public static final int dim_foreground_disabled_holo_light = 0x7f090050;
    public static final int dim_foreground_holo_dark = 0x7f09004a;
    public static final int dim_foreground_holo_light = 0x7f09004f;
    public static final int dim_foreground_inverse_disabled_holo_dark = 0x7f09004d;
    public static final int dim_foreground_inverse_disabled_holo_light = 0x7f090052;
    public static final int dim_foreground_inverse_holo_dark = 0x7f09004c;
    public static final int dim_foreground_inverse_holo_light = 0x7f090051;
    public static final int dim_foreground_light = 0x7f090024;
    public static final int dim_foreground_light_disabled = 0x7f090025;
    public static final int dim_foreground_light_inverse = 0x7f090026;
    public static final int dim_foreground_light_inverse_disabled = 0x7f090027;
    public static final int facelock_spotlight_mask = 0x7f090041;
    public static final int fireBrick = 0x7f09006c;
    public static final int gainsboro = 0x7f090001;
    public static final int green = 0x7f090002;
    public static final int group_button_dialog_focused_holo_dark = 0x7f090059;
    public static final int group_button_dialog_focused_holo_light = 0x7f09005b;
    public static final int group_button_dialog_pressed_holo_dark = 0x7f090058;
    public static final int group_button_dialog_pressed_holo_light = 0x7f09005a;
    public static final int highlighted_text_dark = 0x7f090029;
    public static final int highlighted_text_holo_dark = 0x7f090054;
    public static final int highlighted_text_holo_light = 0x7f090055;
    public static final int highlighted_text_light = 0x7f09002a;
    public static final int hint_foreground_dark = 0x7f090023;
    public static final int hint_foreground_holo_dark = 0x7f09004e;
    public static final int hint_foreground_holo_light = 0x7f090053;
    public static final int hint_foreground_light = 0x7f090028;
    public static final int holo_blue_bright = 0x7f090017;
    public static final int holo_blue_dark = 0x7f09000f;
    public static final int holo_blue_light = 0x7f09000e;
    public static final int holo_green_dark = 0x7f090011;
    public static final int holo_green_light = 0x7f090010;
    public static final int holo_orange_dark = 0x7f090015;
    public static final int holo_orange_light = 0x7f090014;
    public static final int holo_purple = 0x7f090016;
    public static final int holo_red_dark = 0x7f090013;
    public static final int holo_red_light = 0x7f090012;
    public static final int info_blue_title = 0x7f090008;
    public static final int keyguard_text_color_decline = 0x7f09003c;
    public static final int keyguard_text_color_normal = 0x7f090038;
    public static final int keyguard_text_color_soundoff = 0x7f09003a;
    public static final int keyguard_text_color_soundon = 0x7f09003b;
    public static final int keyguard_text_color_unlock = 0x7f090039;
    public static final int legacy_long_pressed_highlight = 0x7f09005e;
    public static final int legacy_pressed_highlight = 0x7f09005c;
    public static final int legacy_selected_highlight = 0x7f09005d;
    public static final int lighter_gray = 0x7f09002e;
    public static final int lightpink = 0x7f090006;
    public static final int lightslategray = 0x7f090067;
    public static final int lightyellow = 0x7f090064;
    public static final int limegreen = 0x7f090003;
    public static final int link_text_dark = 0x7f09002b;
    public static final int link_text_holo_dark = 0x7f090056;
    public static final int link_text_holo_light = 0x7f090057;
    public static final int link_text_light = 0x7f09002c;
    public static final int lockscreen_clock_am_pm = 0x7f09003f;
    public static final int lockscreen_clock_background = 0x7f09003d;
    public static final int lockscreen_clock_foreground = 0x7f09003e;
    public static final int lockscreen_owner_info = 0x7f090040;
    public static final int palevioletred = 0x7f090007;
    public static final int perms_dangerous_grp_color = 0x7f09002f;
    public static final int perms_dangerous_perm_color = 0x7f090030;
    public static final int royalblue = 0x7f090000;
    public static final int safe_mode_text = 0x7f090018;
    public static final int search_url_text_normal = 0x7f090032;
    public static final int search_url_text_pressed = 0x7f090034;
    public static final int search_url_text_selected = 0x7f090033;
    public static final int search_widget_corpus_item_background = 0x7f090035;
    public static final int shadow = 0x7f090031;
    public static final int silver = 0x7f090062;
    public static final int sliding_tab_text_color_active = 0x7f090036;
    public static final int sliding_tab_text_color_shadow = 0x7f090037;
    public static final int suggestion_highlight_text = 0x7f09002d;
    public static final int teal = 0x7f090063;
    /**
     * This holds the ID 0x7f090060, not a fully transparent color. Passing the constant itself
     * where an ARGB int is expected would be read as a color with alpha 0x7f, about half opaque.
     */
    public static final int transparent = 0x7f090060;
    public static final int white = 0x7f09000a;
    public static final int yellow = 0x7f090066;
}
