package net.ixtano.common;

/**
 * Each constant is an Android resource ID of the form 0xPPTTEEEE: package byte, type byte, then
 * entry index. Every value here has type byte 0x04. For example, 2130968577 is 0x7F040001: package
 * 0x7F, type 0x04, entry 1.
 */
public final class R$anim {
  /**
   * The values must match the resource table packaged with the app. Changing one by hand makes
   * lookups resolve to another resource or fail at runtime.
   */
  public static final int common_webview_slide_down_out = 2130968577;
  public static final int common_webview_slide_up_in = 2130968578;
  public static final int umeng_xp_fade_in = 2130968594;
  public static final int umeng_xp_fade_out = 2130968595;
  public static final int umeng_xp_large_gallery_in = 2130968596;
  public static final int umeng_xp_progressbar = 2130968597;
  public static final int umeng_xp_push_down_out = 2130968598;
  public static final int umeng_xp_push_up_in = 2130968599;
  public static final int umeng_xp_push_up_out = 2130968600;
  public static final int umeng_xp_slide_in_from_bottom = 2130968601;
  public static final int umeng_xp_slide_in_from_left = 2130968602;
  public static final int umeng_xp_slide_in_from_right = 2130968603;
  public static final int umeng_xp_slide_in_from_top = 2130968604;
  public static final int umeng_xp_slide_out_from_bottom = 2130968605;
  public static final int umeng_xp_slide_out_from_left = 2130968606;
  public static final int umeng_xp_slide_out_from_right = 2130968607;
  public static final int umeng_xp_slide_out_from_top = 2130968608;
  public static final int umeng_xp_zoom_in = 2130968609;
  public static final int umeng_xp_zoom_out = 2130968610;
}
