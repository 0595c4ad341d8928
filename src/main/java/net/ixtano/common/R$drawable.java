package net.ixtano.common;

/**
 * Drawable IDs all use type byte 0x02. For example, 2130837508 is 0x7F020004, which is entry 4.
 * Gaps in the sequence belong to entries not listed in this class.
 */
public final class R$drawable {
  public static final int bg_common_push_expansion = 2130837508;
  public static final int bg_common_push_expansion_pressed = 2130837509;
  public static final int bg_dialog_title = 2130837510;
  /**
   * This field is final but has no initializer, so it is not a compile-time constant. Its value
   * comes from the static block, so other classes read it at runtime instead of inlining it. It
   * also cannot appear as a switch case label.
   */
  public static final int bg_hotwords_gray;
  public static final int bg_hotword_red;
  /**
   * Fields initialized inline are constant expressions. Any class that reads them gets a copy of
   * the number baked into its own code, so changing a value here only takes effect after those
   * callers are rebuilt too.
   */
  public static final int bg_popwin_download = 2130837525;
  public static final int bg_popwin_download_pressed = 2130837526;
  public static final int bg_switcher = 2130837532;
  public static final int bg_tabs = 2130837533;
  public static final int bg_toast;
  public static final int bg_webview_button_pressed = 2130837540;
  public static final int common_push_bar_bg = 2130837544;
  public static final int common_push_gradient_green = 2130837545;
  public static final int common_push_gradient_orange = 2130837546;
  public static final int common_push_gray_frame = 2130837547;
  public static final int common_push_submit_selector = 2130837548;
  public static final int common_webview_banner = 2130837549;
  public static final int ic_dot_dark;
  public static final int ic_dot_green;
  public static final int ic_recommend_default;
  public static final int ic_tabad_off = 2130837630;
  public static final int ic_tabad_on = 2130837631;
  public static final int ic_webview_backward_default;
  public static final int ic_webview_backward_off;
  public static final int ic_webview_close;
  public static final int ic_webview_exit_default = 2130837639;
  public static final int ic_webview_forward_default;
  public static final int ic_webview_forward_off;
  public static final int ic_webview_home_default = 2130837642;
  public static final int ic_webview_refresh_default;
  public static final int selector_common_push_close = 2130837648;
  public static final int selector_common_push_download = 2130837649;
  public static final int selector_common_push_expansion = 2130837650;
  public static final int selector_list_item = 2130837654;
  public static final int selector_tabs_ad_inner_tabs = 2130837659;
  public static final int selector_webview_background = 2130837664;
  public static final int selector_webview_backward = 2130837665;
  public static final int umeng_common_gradient_green = 2130837668;
  public static final int umeng_common_gradient_orange = 2130837669;
  public static final int umeng_common_gradient_red = 2130837670;
  public static final int umeng_fb_bar_bg = 2130837671;
  public static final int umeng_fb_blank_selector = 2130837672;
  public static final int umeng_fb_bottom_banner = 2130837673;
  public static final int umeng_fb_dev_bubble = 2130837674;
  public static final int umeng_fb_gradient_green = 2130837675;
  public static final int umeng_fb_gradient_orange = 2130837676;
  public static final int umeng_fb_gray_frame = 2130837677;
  public static final int umeng_fb_grid_list_item_selector = 2130837678;
  public static final int umeng_fb_list_item = 2130837679;
  public static final int umeng_fb_list_item_pressed = 2130837680;
  public static final int umeng_fb_list_item_selector = 2130837681;
  public static final int umeng_fb_point_new = 2130837682;
  public static final int umeng_fb_point_normal = 2130837683;
  public static final int umeng_fb_see_list_normal = 2130837684;
  public static final int umeng_fb_see_list_pressed = 2130837685;
  public static final int umeng_fb_see_list_selector = 2130837686;
  public static final int umeng_fb_statusbar_icon = 2130837687;
  public static final int umeng_fb_submit_selector = 2130837688;
  public static final int umeng_fb_top_banner = 2130837689;
  public static final int umeng_fb_user_bubble = 2130837690;
  public static final int umeng_fb_write_normal = 2130837691;
  public static final int umeng_fb_write_pressed = 2130837692;
  public static final int umeng_fb_write_selector = 2130837693;
  public static final int umeng_xp_ad_action_bg = 2130837694;
  public static final int umeng_xp_ad_action_bg_clicked = 2130837695;
  public static final int umeng_xp_ad_action_bg_selector = 2130837696;
  public static final int umeng_xp_ad_action_browse = 2130837697;
  public static final int umeng_xp_ad_action_browse_clicked = 2130837698;
  public static final int umeng_xp_ad_action_browse_selector = 2130837699;
  public static final int umeng_xp_ad_action_download = 2130837700;
  public static final int umeng_xp_ad_action_download_clicked = 2130837701;
  public static final int umeng_xp_ad_action_download_selector = 2130837702;
  public static final int umeng_xp_ad_action_open = 2130837703;
  public static final int umeng_xp_ad_action_open_clicked = 2130837704;
  public static final int umeng_xp_ad_action_open_selector = 2130837705;
  public static final int umeng_xp_ad_action_phone = 2130837706;
  public static final int umeng_xp_ad_action_phone_clicked = 2130837707;
  public static final int umeng_xp_ad_action_phone_selector = 2130837708;
  public static final int umeng_xp_back = 2130837709;
  public static final int umeng_xp_back_button = 2130837710;
  public static final int umeng_xp_back_button_normal = 2130837711;
  public static final int umeng_xp_back_button_selected = 2130837712;
  public static final int umeng_xp_back_click = 2130837713;
  public static final int umeng_xp_banner_grey = 2130837714;
  public static final int umeng_xp_btn_gradient_dark_grey = 2130837715;
  public static final int umeng_xp_btn_gradient_grey = 2130837716;
  public static final int umeng_xp_button_cancel = 2130837717;
  public static final int umeng_xp_button_cancel_click = 2130837718;
  public static final int umeng_xp_button_cancel_selector = 2130837719;
  public static final int umeng_xp_button_download = 2130837720;
  public static final int umeng_xp_button_download_click = 2130837721;
  public static final int umeng_xp_button_download_selector = 2130837722;
  public static final int umeng_xp_container_banner_background_selector = 2130837723;
  public static final int umeng_xp_darkbg = 2130837724;
  public static final int umeng_xp_detail = 2130837725;
  public static final int umeng_xp_detail365 = 2130837726;
  public static final int umeng_xp_detail_bg = 2130837727;
  public static final int umeng_xp_download_dialog_bg = 2130837728;
  public static final int umeng_xp_download_dialog_close = 2130837729;
  public static final int umeng_xp_download_dialog_close_clicked = 2130837730;
  public static final int umeng_xp_download_dialog_close_selector = 2130837731;
  public static final int umeng_xp_download_gradient_grey = 2130837732;
  public static final int umeng_xp_gradient_grey = 2130837733;
  public static final int umeng_xp_gradient_grey1 = 2130837734;
  public static final int umeng_xp_gradient_grey2 = 2130837735;
  public static final int umeng_xp_greenbg_selector = 2130837736;
  public static final int umeng_xp_handler_rc = 2130837737;
  public static final int umeng_xp_highlight_banner_background_selector = 2130837738;
  public static final int umeng_xp_highlight_banner_bg = 2130837739;
  public static final int umeng_xp_highlight_footview_dashed_line = 2130837740;
  public static final int umeng_xp_highlight_footview_loading = 2130837741;
  public static final int umeng_xp_highlight_item_bg = 2130837742;
  public static final int umeng_xp_highlight_item_bg_clicked = 2130837743;
  public static final int umeng_xp_highlight_item_bg_selector = 2130837744;
  public static final int umeng_xp_horizontal_divider = 2130837745;
  public static final int umeng_xp_icon_background = 2130837746;
  public static final int umeng_xp_icon_background_clicked = 2130837747;
  public static final int umeng_xp_icon_background_selector = 2130837748;
  public static final int umeng_xp_kaijuan_bg = 2130837749;
  public static final int umeng_xp_large_gallery_failed = 2130837750;
  public static final int umeng_xp_large_gallery_item_bg = 2130837751;
  public static final int umeng_xp_link_radius_shape = 2130837752;
  public static final int umeng_xp_list_item_text_selector = 2130837753;
  public static final int umeng_xp_loading = 2130837754;
  public static final int umeng_xp_loading_seek = 2130837755;
  public static final int umeng_xp_more_bottom = 2130837756;
  public static final int umeng_xp_more_top = 2130837757;
  public static final int umeng_xp_new_tip = 2130837758;
  public static final int umeng_xp_new_tip_bg = 2130837759;
  public static final int umeng_xp_new_tip_button = 2130837760;
  public static final int umeng_xp_normal_banner_background_selector = 2130837761;
  public static final int umeng_xp_point_normal = 2130837762;
  public static final int umeng_xp_point_selected = 2130837763;
  public static final int umeng_xp_progressbar = 2130837764;
  public static final int umeng_xp_radius_shape = 2130837765;
  public static final int umeng_xp_recommend_titile_bg = 2130837766;
  public static final int umeng_xp_recoright = 2130837767;
  public static final int umeng_xp_seek = 2130837768;
  public static final int umeng_xp_seek_bg = 2130837769;
  public static final int umeng_xp_selector_back = 2130837770;
  public static final int umeng_xp_selector_cancel = 2130837771;
  public static final int umeng_xp_selector_download = 2130837772;
  public static final int umeng_xp_shadow_bg = 2130837773;
  public static final int umeng_xp_shape_conner_blackish_green = 2130837774;
  public static final int umeng_xp_shape_conner_green = 2130837775;
  public static final int umeng_xp_shape_gradient_blue = 2130837776;
  public static final int umeng_xp_shape_gradient_blue_container = 2130837777;
  public static final int umeng_xp_shape_gradient_blue_v2 = 2130837778;
  public static final int umeng_xp_shape_gradient_gray_stroke = 2130837779;
  public static final int umeng_xp_shape_gradient_grey_0 = 2130837780;
  public static final int umeng_xp_shape_gradient_grey_1 = 2130837781;
  public static final int umeng_xp_shape_gradient_grey_2 = 2130837782;
  public static final int umeng_xp_shape_gradient_grey_3 = 2130837783;
  public static final int umeng_xp_shape_gradient_grey_4 = 2130837784;
  public static final int umeng_xp_shape_gradient_grey_5 = 2130837785;
  public static final int umeng_xp_shape_gradient_grey_7 = 2130837786;
  public static final int umeng_xp_shape_gradient_grey_list = 2130837787;
  public static final int umeng_xp_shape_grey = 2130837788;
  public static final int umeng_xp_standalone_bg = 2130837789;
  public static final int umeng_xp_strock_bg_1 = 2130837790;
  public static final int umeng_xp_vertical_divider = 2130837791;
  public static final int umeng_xp_x_button = 2130837792;
  public static final int umeng_xp_x_button_clicked = 2130837793;
  public static final int umeng_xp_x_button_selector = 2130837794;
  public static final int umeng_xp_zhanwei = 2130837795;

  static {
    ic_recommend_default = 2130837615;
    ic_webview_forward_off = 2130837641;
    ic_webview_backward_default = 2130837636;
    ic_webview_backward_off = 2130837637;
    ic_webview_close = 2130837638;
    ic_webview_forward_default = 2130837640;

    // Entries 0x7F020045 and 0x7F020046 are adjacent indices. Uniqueness across the whole drawable
    // type is what matters; ordering by name is not required.
    ic_dot_green = 2130837574;
    ic_webview_refresh_default = 2130837643;
    bg_hotwords_gray = 2130837515;
    bg_hotword_red = 2130837514;
    bg_toast = 2130837535;
    ic_dot_dark = 2130837573;
  }
}
