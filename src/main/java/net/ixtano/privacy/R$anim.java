package net.ixtano.privacy;

/**
 * Each constant is an animation resource ID laid out as 0xPPTTEEEE. For example, 0x7f040000 is
 * package byte 0x7f, type byte 0x04 (shared by every entry here) and entry index 0x0000.
 */
public final class R$anim {
    /**
     * The 35 entries fill indexes 0x0000 to 0x0022 with no gap. Each value must match the packaged
     * resource table. Changing one by hand makes a lookup hit another animation or fail.
     */
    public static final int anim_app_lock = 0x7f040000;
    public static final int common_webview_slide_down_out = 0x7f040001;
    public static final int common_webview_slide_up_in = 0x7f040002;
    public static final int disappear = 0x7f040003;
    public static final int grow_from_bottom = 0x7f040004;
    public static final int grow_from_bottomleft_to_topright = 0x7f040005;
    public static final int grow_from_bottomright_to_topleft = 0x7f040006;
    public static final int grow_from_top = 0x7f040007;
    public static final int grow_from_topleft_to_bottomright = 0x7f040008;
    public static final int grow_from_topright_to_bottomleft = 0x7f040009;
    public static final int pump_bottom = 0x7f04000a;
    public static final int pump_top = 0x7f04000b;
    public static final int shrink_from_bottom = 0x7f04000c;
    public static final int shrink_from_bottomleft_to_topright = 0x7f04000d;
    public static final int shrink_from_bottomright_to_topleft = 0x7f04000e;
    public static final int shrink_from_top = 0x7f04000f;
    public static final int shrink_from_topleft_to_bottomright = 0x7f040010;
    public static final int shrink_from_topright_to_bottomleft = 0x7f040011;
    public static final int umeng_xp_fade_in = 0x7f040012;
    public static final int umeng_xp_fade_out = 0x7f040013;
    public static final int umeng_xp_large_gallery_in = 0x7f040014;
    public static final int umeng_xp_progressbar = 0x7f040015;
    public static final int umeng_xp_push_down_out = 0x7f040016;
    public static final int umeng_xp_push_up_in = 0x7f040017;
    public static final int umeng_xp_push_up_out = 0x7f040018;
    public static final int umeng_xp_slide_in_from_bottom = 0x7f040019;
    public static final int umeng_xp_slide_in_from_left = 0x7f04001a;
    public static final int umeng_xp_slide_in_from_right = 0x7f04001b;
    public static final int umeng_xp_slide_in_from_top = 0x7f04001c;
    public static final int umeng_xp_slide_out_from_bottom = 0x7f04001d;
    public static final int umeng_xp_slide_out_from_left = 0x7f04001e;
    public static final int umeng_xp_slide_out_from_right = 0x7f04001f;
    public static final int umeng_xp_slide_out_from_top = 0x7f040020;
    public static final int umeng_xp_zoom_in = 0x7f040021;
    public static final int umeng_xp_zoom_out = 0x7f040022;
}
