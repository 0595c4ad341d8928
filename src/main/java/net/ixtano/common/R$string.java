package net.ixtano.common;

/**
 * String IDs use type byte 0x06. For example, 2131099648 is 0x7F060000, entry 0. The text for each
 * ID lives in the packaged string resources, not in this class.
 */
public final class R$string {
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
