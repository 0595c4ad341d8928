package net.ixtano.common;

/**
 * Layout IDs use type byte 0x03. For example, 2130903040 is 0x7F030000, the first layout entry.
 */
public final class R$layout {
  /**
   * This is a blank final assigned in the static block. It is a runtime value rather than a
   * constant expression, so it cannot be a case label in a switch.
   */
  public static final int common_file_download_notification;
  public static final int common_push_activity;
  public static final int common_push_app_info;
  public static final int common_push_dialog;
  public static final int common_push_hotwords_item;
  public static final int common_push_livenews_item = 2130903045;
  public static final int common_webview_main;
  public static final int push_download = 2130903056;
  public static final int push_notification = 2130903057;
  public static final int tab_ad;
  public static final int tab_ad_indicator;
  public static final int umeng_common_download_notification = 2130903089;
  public static final int umeng_fb_atom = 2130903090;
  public static final int umeng_fb_conversation = 2130903091;
  public static final int umeng_fb_conversation_item = 2130903092;
  public static final int umeng_fb_conversations = 2130903093;
  public static final int umeng_fb_conversations_item = 2130903094;
  public static final int umeng_fb_list_item = 2130903095;
  public static final int umeng_fb_new_reply_alert_dialog = 2130903096;
  public static final int umeng_fb_send_feedback = 2130903097;
  public static final int umeng_xp_banner = 2130903098;
  public static final int umeng_xp_clould_dialog = 2130903099;
  public static final int umeng_xp_component_back_bottom = 2130903100;
  public static final int umeng_xp_component_back_top = 2130903101;
  public static final int umeng_xp_component_flipper_content = 2130903102;
  public static final int umeng_xp_component_focus_banner = 2130903103;
  public static final int umeng_xp_component_foucused_app = 2130903104;
  public static final int umeng_xp_container_banner = 2130903105;
  public static final int umeng_xp_container_banner_more = 2130903106;
  public static final int umeng_xp_download_dialog = 2130903107;
  public static final int umeng_xp_download_dialog_landscape = 2130903108;
  public static final int umeng_xp_fimageview_landscape = 2130903109;
  public static final int umeng_xp_fimageview_portrait = 2130903110;
  public static final int umeng_xp_floatdialog_content = 2130903111;
  public static final int umeng_xp_full_screen_focus = 2130903112;
  public static final int umeng_xp_full_screen_list = 2130903113;
  public static final int umeng_xp_full_screen_list_layout = 2130903114;
  public static final int umeng_xp_handler_gallery = 2130903115;
  public static final int umeng_xp_handler_grid_item = 2130903116;
  public static final int umeng_xp_handler_template = 2130903117;
  public static final int umeng_xp_highlight_banner = 2130903118;
  public static final int umeng_xp_highlight_banner_more = 2130903119;
  public static final int umeng_xp_large_gallery = 2130903120;
  public static final int umeng_xp_large_gallery_item = 2130903121;
  public static final int umeng_xp_normal_banner = 2130903122;
  public static final int umeng_xp_partners_banner = 2130903123;
  public static final int umeng_xp_partners_banner_grid_item = 2130903124;
  public static final int umeng_xp_recom_header = 2130903125;
  public static final int umeng_xp_scroll_view_list = 2130903126;
  public static final int umeng_xp_webview_landing_page = 2130903127;

  static {
    common_webview_main = 2130903051;
    common_push_dialog = 2130903043;
    common_file_download_notification = 2130903040;
    tab_ad_indicator = 2130903070;
    common_push_app_info = 2130903042;
    tab_ad = 2130903069;
    common_push_hotwords_item = 2130903044;
    common_push_activity = 2130903041;
  }
}
