package net.ixtano.common;

/**
 * View IDs all use type byte 0x0A. For example, 2131362100 is 0x7F0A0134, entry 0x134. Code passes
 * these to findViewById, so each must equal the android:id assigned in the packaged layouts.
 */
public final class R$id {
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
