package net.ixtano.common;

public final class R {
/**
 * Each constant is an Android resource ID of the form 0xPPTTEEEE: package byte, type byte, then
 * entry index. Every value here has type byte 0x04. For example, 2130968577 is 0x7F040001: package
 * 0x7F, type 0x04, entry 1.
 */
public static final class anim {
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

/**
 * Drawable IDs all use type byte 0x02. For example, 2130837508 is 0x7F020004, which is entry 4.
 * Gaps in the sequence belong to entries not listed in this class.
 */
public static final class drawable {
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

/**
 * View IDs all use type byte 0x0A. For example, 2131362100 is 0x7F0A0134, entry 0x134. Code passes
 * these to findViewById, so each must equal the android:id assigned in the packaged layouts.
 */
public static final class id {
  /**
   * IDs are not listed in numeric order. The value comes from the resource table, not from the
   * field's position here, so re-sorting the fields is harmless but renumbering them is not.
   */
  public static final int HorizontalScrollView01 = 2131362100;
  public static final int common_file_app = 2131361877;
  public static final int common_file_appIcon = 2131361878;
  public static final int common_file_description = 2131361882;
  public static final int common_file_notification = 2131361880;
  public static final int common_file_progress_bar = 2131361883;
  public static final int common_file_progress_text = 2131361879;
  public static final int common_file_title = 2131361881;
  public static final int divider = 2131362048;
  /**
   * dlCon and umeng_xp_dlCon are separate IDs with different values. A lookup with the wrong one
   * returns no view rather than a similar one.
   */
  public static final int dlCon = 2131362060;
  public static final int father1 = 2131361957;
  public static final int father2 = 2131361959;
  public static final int feedback_phone = 2131362029;
  public static final int feedback_qq = 2131362028;
  public static final int gl_intro_images = 2131361896;
  public static final int horizontalScrolView_list_id = 2131362101;
  public static final int img_exit = 2131361924;
  public static final int img_focus_point = 2131361897;
  public static final int img_home = 2131361923;
  public static final int img_next = 2131361921;
  public static final int img_preview = 2131361920;
  public static final int img_refresh = 2131361922;
  public static final int layout_buttom = 2131361919;
  /**
   * list_1 and list_2 sit between father1 and father2 in numbering: 0x7F0A00A5 to 0x7F0A00A8
   * interleave. Each one still stands alone as a lookup key.
   */
  public static final int list_1 = 2131361958;
  public static final int list_2 = 2131361960;
  public static final int myNotification_imageView_content = 2131361943;
  public static final int myNotification_imageView_icon = 2131361939;
  public static final int myNotification_imageView_line = 2131361940;
  public static final int myNotification_imageView_time = 2131361944;
  public static final int myNotification_imageView_title = 2131361942;
  public static final int myNotification_rich_imageView = 2131361945;
  public static final int notificationImage = 2131361934;
  public static final int notificationPercent = 2131361936;
  public static final int notificationProgress = 2131361937;
  public static final int notificationTitle = 2131361935;
  public static final int push_appinfo = 2131361885;
  public static final int rela1 = 2131361938;
  public static final int rela2 = 2131361941;
  public static final int scroll_view = 2131361884;
  public static final int sv_message = 2131361890;
  public static final int tv_loadpic = 2131361895;
  public static final int tv_popwin_app_desc = 2131361894;
  public static final int tv_popwin_app_size = 2131361893;
  public static final int tv_popwin_app_title = 2131361891;
  public static final int tv_popwin_app_ver = 2131361892;
  public static final int tv_popwin_morehot = 2131361887;
  public static final int tv_popwin_realhot = 2131361886;
  public static final int tv_popwin_recommend_title_left = 2131361888;
  public static final int tv_popwin_recommend_title_right = 2131361889;
  public static final int umeng_common_app = 2131361995;
  public static final int umeng_common_appIcon = 2131361996;
  public static final int umeng_common_description = 2131362003;
  public static final int umeng_common_notification = 2131362001;
  public static final int umeng_common_notification_controller = 2131361998;
  public static final int umeng_common_progress_bar = 2131362004;
  public static final int umeng_common_progress_text = 2131361997;
  public static final int umeng_common_rich_notification_cancel = 2131362000;
  public static final int umeng_common_rich_notification_continue = 2131361999;
  public static final int umeng_common_title = 2131362002;
  public static final int umeng_fb_age_spinner = 2131362031;
  public static final int umeng_fb_atomLinearLayout = 2131362005;
  public static final int umeng_fb_atomtxt = 2131362008;
  public static final int umeng_fb_atom_left_margin = 2131362006;
  public static final int umeng_fb_atom_right_margin = 2131362010;
  public static final int umeng_fb_bottom_sub = 2131362012;
  public static final int umeng_fb_btnSendFb = 2131362014;
  public static final int umeng_fb_bubble = 2131362007;
  public static final int umeng_fb_content = 2131362027;
  public static final int umeng_fb_conversation_title = 2131362011;
  public static final int umeng_fb_dev_reply = 2131362018;
  public static final int umeng_fb_editTxtFb = 2131362013;
  public static final int umeng_fb_exitBtn = 2131362022;
  public static final int umeng_fb_feedbackpreview = 2131362017;
  public static final int umeng_fb_gender_spinner = 2131362032;
  public static final int umeng_fb_goback_btn = 2131362025;
  public static final int umeng_fb_imgBtn_submitFb = 2131362015;
  public static final int umeng_fb_new_dev_reply_box = 2131362021;
  public static final int umeng_fb_new_reply_alert_title = 2131362020;
  public static final int umeng_fb_new_reply_notifier = 2131362016;
  public static final int umeng_fb_rootId = 2131362024;
  public static final int umeng_fb_see_detail_btn = 2131362023;
  public static final int umeng_fb_see_list_btn = 2131362026;
  public static final int umeng_fb_state_or_date = 2131362019;
  public static final int umeng_fb_stateOrTime = 2131362009;
  public static final int umeng_fb_submit = 2131362030;
  public static final int umeng_xp_ScrollView = 2131362058;
  public static final int umeng_xp_actionBar = 2131362040;
  public static final int umeng_xp_ad_action_btn = 2131362067;
  public static final int umeng_xp_appIcon0 = 2131362036;
  public static final int umeng_xp_appname = 2131362056;
  public static final int umeng_xp_back = 2131362046;
  public static final int umeng_xp_banner = 2131362053;
  public static final int umeng_xp_banner_bg = 2131362035;
  public static final int umeng_xp_banner_more_txt = 2131362069;
  public static final int umeng_xp_bottom = 2131362045;
  public static final int umeng_xp_button = 2131362077;
  public static final int umeng_xp_cancel = 2131362041;
  public static final int umeng_xp_content = 2131362068;
  public static final int umeng_xp_content0 = 2131362052;
  public static final int umeng_xp_des = 2131362066;
  public static final int umeng_xp_des0 = 2131362059;
  public static final int umeng_xp_descript = 2131362079;
  public static final int umeng_xp_detail0 = 2131362054;
  public static final int umeng_xp_dev = 2131362057;
  public static final int umeng_xp_dlCon = 2131362072;
  public static final int umeng_xp_display_first = 2131362034;
  public static final int umeng_xp_display_second = 2131362038;
  public static final int umeng_xp_display_switch = 2131362033;
  public static final int umeng_xp_download = 2131362055;
  public static final int umeng_xp_download_popup_title = 2131362076;
  public static final int umeng_xp_flipper = 2131362037;
  public static final int umeng_xp_float_dialog_close = 2131362083;
  public static final int umeng_xp_float_dialog_content = 2131362082;
  public static final int umeng_xp_float_dialog_root = 2131362081;
  public static final int umeng_xp_gallery = 2131362087;
  public static final int umeng_xp_gallery_entity = 2131362092;
  public static final int umeng_xp_gallery_errorpage = 2131362095;
  public static final int umeng_xp_gallery_page_pointer = 2131362088;
  public static final int umeng_xp_gallery_pointer = 2131362093;
  public static final int umeng_xp_gallery_progress = 2131362094;
  public static final int umeng_xp_handler_grid_item_icon = 2131362089;
  public static final int umeng_xp_handler_grid_item_tv = 2131362090;
  public static final int umeng_xp_icon = 2131362063;
  public static final int umeng_xp_icon_area = 2131362062;
  public static final int umeng_xp_imagev = 2131362080;
  public static final int umeng_xp_large_gallery_item_imv = 2131362096;
  public static final int umeng_xp_large_gallery_item_progressbar = 2131362097;
  public static final int umeng_xp_list = 2131362085;
  public static final int umeng_xp_loading = 2131362043;
  public static final int umeng_xp_loading_progress = 2131362044;
  public static final int umeng_xp_loading_view = 2131362042;
  public static final int umeng_xp_message = 2131362071;
  public static final int umeng_xp_more = 2131362047;
  public static final int umeng_xp_name = 2131362065;
  public static final int umeng_xp_name0 = 2131362050;
  public static final int umeng_xp_new_tip = 2131362064;
  public static final int umeng_xp_ok = 2131362075;
  public static final int umeng_xp_open_type = 2131362091;
  public static final int umeng_xp_panelHeight = 2131362070;
  public static final int umeng_xp_pb = 2131362061;
  public static final int umeng_xp_photo = 2131362073;
  public static final int umeng_xp_recom = 2131362099;
  public static final int umeng_xp_rootId = 2131362084;
  public static final int umeng_xp_scroll_view_item_id = 2131362098;
  public static final int umeng_xp_size = 2131362074;
  public static final int umeng_xp_size0 = 2131362051;
  public static final int umeng_xp_template_content = 2131362086;
  public static final int umeng_xp_title = 2131362078;
  public static final int umeng_xp_titleContainer = 2131362049;
  public static final int umeng_xp_web_main = 2131362039;
  public static final int umeng_xp_webview = 2131362102;
  /**
   * The value 2131361925 is 0x7F0A0085, in the same type range as the others. Only the field
   * name's capitalization differs from the rest.
   */
  public static final int webView = 2131361925;
}

/**
 * Layout IDs use type byte 0x03. For example, 2130903040 is 0x7F030000, the first layout entry.
 */
public static final class layout {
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

/**
 * String IDs use type byte 0x06. For example, 2131099648 is 0x7F060000, entry 0. The text for each
 * ID lives in the packaged string resources, not in this class.
 */
public static final class string {
  public static final int UMAppUpdate = 2131099691;
  public static final int UMBreak_Network = 2131099686;
  public static final int UMContentTooLong = 2131099657;
  public static final int UMDeleteFeedback = 2131099680;
  public static final int UMDeleteMsg = 2131099682;
  public static final int UMDeleteThread = 2131099678;
  public static final int UMDialog_InstallAPK = 2131099694;
  public static final int UMEmptyFbNotAllowed = 2131099656;
  public static final int UMFbList_ListItem_State_Fail = 2131099661;
  public static final int UMFbList_ListItem_State_ReSend = 2131099658;
  public static final int UMFbList_ListItem_State_Resending = 2131099660;
  public static final int UMFbList_ListItem_State_Sending = 2131099659;
  public static final int UMFb_Atom_State_Fail = 2131099662;
  public static final int UMFb_Atom_State_Resending = 2131099664;
  public static final int UMFb_Atom_State_Sending = 2131099663;
  public static final int UMFeedbackContent = 2131099669;
  public static final int UMFeedbackConversationTitle = 2131099667;
  public static final int UMFeedbackEmail = 2131099675;
  public static final int UMFeedbackGoBack = 2131099671;
  public static final int UMFeedbackGotIt = 2131099672;
  public static final int UMFeedbackListTitle = 2131099666;
  public static final int UMFeedbackPhone = 2131099674;
  public static final int UMFeedbackSeeDetail = 2131099673;
  public static final int UMFeedbackSummit = 2131099670;
  public static final int UMFeedbackTitle = 2131099668;
  public static final int UMFeedbackUmengTitle = 2131099665;
  public static final int UMGprsCondition = 2131099689;
  public static final int UMNewReplyAlertTitle = 2131099677;
  public static final int UMNewReplyFlick = 2131099683;
  public static final int UMNewReplyHint = 2131099685;
  public static final int UMNewReplyTitle = 2131099684;
  public static final int UMNewVersion = 2131099688;
  public static final int UMNotNow = 2131099692;
  public static final int UMResendFeedback = 2131099681;
  public static final int UMToast_IsUpdating = 2131099693;
  public static final int UMUpdateNow = 2131099690;
  public static final int UMUpdateTitle = 2131099687;
  public static final int UMViewFeedback = 2131099679;
  public static final int UMViewThread = 2131099676;
  /**
   * This blank final gets its value in the static block, so readers load it at runtime. Unlike
   * inline constants, it is not copied into the code of classes that use it.
   */
  public static final int backup_data;
  /**
   * Inline constants such as backup_pref_title are inlined into callers at compile time. Blank
   * finals like this one are not, so the two groups behave differently when values change without
   * a full rebuild.
   */
  public static final int backup_folder_create_fail;
  public static final int backup_last_backuped;
  public static final int backup_performing_backup;
  public static final int backup_performing_restore;
  public static final int backup_pref_title = 2131099764;
  public static final int backup_reload_tips;
  public static final int backup_summary = 2131099765;
  public static final int backup_tips = 2131099775;
  public static final int can_open_external_browser = 2131099742;
  public static final int download = 2131099746;
  public static final int expand;
  public static final int fail;
  public static final int kindly_remind;
  public static final int loading_images = 2131099748;
  public static final int loading_news = 2131099747;
  public static final int main_network_timeout;
  public static final int main_update_checking;
  public static final int main_update_latest_version;
  public static final int restore_data;
  public static final int restore_summary = 2131099766;
  public static final int restore_tips = 2131099776;
  public static final int restore_tips2 = 2131099777;
  public static final int root_download;
  public static final int root_downloading;
  public static final int root_help = 2131099761;
  public static final int root_tips;
  public static final int select_client_to_share;
  public static final int shrink;
  public static final int str_begin_down_refer_bar = 2131099730;
  public static final int str_connecting;
  public static final int str_download_fail;
  public static final int str_download_fail_title = 2131099741;
  public static final int str_download_fail_try_again = 2131099740;
  public static final int str_download_progress_not_know = 2131099739;
  public static final int str_download_success;
  public static final int str_downloading;
  public static final int str_downloading_tips = 2131099736;
  public static final int str_downloading_unknown_progress;
  public static final int str_extract_fail;
  public static final int str_extract_fail_and_try;
  public static final int str_extract_success;
  public static final int str_extracting;
  public static final int str_network_error = 2131099738;
  public static final int str_pop_app_intro = 2131099714;
  public static final int str_pop_app_size_name;
  public static final int str_pop_app_vername;
  public static final int str_pop_df_no_content = 2131099729;
  public static final int str_pop_like = 2131099717;
  public static final int str_pop_not_bad = 2131099718;
  public static final int str_pop_not_net;
  public static final int str_pop_not_want_receive = 2131099719;
  public static final int str_pop_sdcard_not_ready;
  public static final int str_pop_this_msg = 2131099716;
  public static final int str_pop_view_image = 2131099715;
  public static final int str_sdcard_noready_download_fail = 2131099737;
  public static final int str_state_not_wifi = 2131099722;
  public static final int str_state_wifi = 2131099721;
  public static final int str_unzip_install_success;
  public static final int success;
  public static final int tab_ad_app_need;
  public static final int tab_ad_app_recommend;
  public static final int umeng_common_action_cancel = 2131099652;
  public static final int umeng_common_action_continue = 2131099651;
  public static final int umeng_common_action_info_exist = 2131099648;
  public static final int umeng_common_action_pause = 2131099650;
  public static final int umeng_common_download_failed = 2131099655;
  public static final int umeng_common_download_notification_prefix = 2131099653;
  public static final int umeng_common_info_interrupt = 2131099649;
  public static final int umeng_common_network_break_alert = 2131099654;
  public static final int umeng_xp_action_browse = 2131099697;
  public static final int umeng_xp_action_callphone = 2131099699;
  public static final int umeng_xp_action_download = 2131099698;
  public static final int umeng_xp_action_open = 2131099696;
  public static final int umeng_xp_back = 2131099703;
  public static final int umeng_xp_back_to_top = 2131099701;
  public static final int umeng_xp_dowloadOrNot = 2131099707;
  public static final int umeng_xp_dowload_dialog_cinfo = 2131099706;
  public static final int umeng_xp_dowload_dialog_dinfo = 2131099705;
  public static final int umeng_xp_failed_loading = 2131099708;
  public static final int umeng_xp_info_banner_deprecated = 2131099711;
  public static final int umeng_xp_more = 2131099702;
  public static final int umeng_xp_network_break_alert = 2131099700;
  public static final int umeng_xp_no_browser_tips = 2131099709;
  public static final int umeng_xp_size = 2131099695;
  public static final int umeng_xp_tip_download_pre = 2131099710;
  public static final int umeng_xp_title_info = 2131099704;
  public static final int update;
  public static final int update_direct;
  public static final int update_download;
  public static final int update_market_info;
  public static final int update_now;

  static {
    // For example, 2131099770 is 0x7F06007A, entry 122 of the string type. The value must match
    // the packaged resource table for getString to return the intended text.
    backup_last_backuped = 2131099770;
    expand = 2131099744;
    backup_performing_backup = 2131099767;
    backup_performing_restore = 2131099768;
    backup_reload_tips = 2131099778;
    select_client_to_share = 2131099743;
    tab_ad_app_need = 2131099750;
    str_pop_app_vername = 2131099712;
    shrink = 2131099745;
    str_download_fail = 2131099727;
    str_pop_not_net = 2131099720;
    str_downloading_unknown_progress = 2131099725;
    tab_ad_app_recommend = 2131099749;
    str_pop_app_size_name = 2131099713;
    str_unzip_install_success = 2131099731;
    kindly_remind = 2131099763;
    backup_folder_create_fail = 2131099769;
    main_network_timeout = 2131099753;
    str_extract_fail_and_try = 2131099734;
    main_update_checking = 2131099752;
    success = 2131099773;
    str_extract_success = 2131099732;
    str_connecting = 2131099723;
    str_downloading = 2131099724;
    update_direct = 2131099755;
    root_download = 2131099759;
    backup_data = 2131099771;
    root_downloading = 2131099760;
    update = 2131099758;
    str_pop_sdcard_not_ready = 2131099728;
    fail = 2131099774;
    str_extract_fail = 2131099733;
    update_market_info = 2131099756;
    update_now = 2131099754;
    str_extracting = 2131099735;
    root_tips = 2131099762;
    update_download = 2131099757;
    main_update_latest_version = 2131099751;
    restore_data = 2131099772;
    str_download_success = 2131099726;
  }
}

/**
 * Colour and style ids the library shares with net.ixtano.privacy.R (one resource table).
 */
public static final class color {
  public static final int info_blue_title = 0x7f090008;
}

public static final class style {
  public static final int dialog = 2131230733;
}
}
