package net.ixtano.privacy;

public final class R {
	public static final class string {
		// area: start
		public static final int privacy_tips = 0x7f060280;
		public static final int app_function_introduction = 0x7f060281;
		public static final int app_lock_units = 0x7f060282;
		public static final int app_lock_countunits = 0x7f060283;
		public static final int maini_system_clean_not_yet = 0x7f060284;
		public static final int callo_log = 0x7f060285;
		public static final int privacysmsmemo = 0x7f060286;
		public static final int update_title = 0x7f060287;
		public static final int str_activation_input_id_and_email = 0x7f060288;
		public static final int retry = 0x7f060289;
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
		public static final int activate = 2131100091;
		public static final int activate_dialog_failure_message = 2131100106;
		public static final int activate_dialog_failure_title = 2131100105;
		public static final int activate_dialog_message_not_need_pay = 2131100103;
		public static final int activate_dialog_message_success = 2131100101;
		public static final int activate_dialog_pay_confirm = 2131100102;
		public static final int activate_dialog_title = 2131100099;
		public static final int activate_dialog_title_success = 2131100100;
		public static final int activate_dialog_volume_not_enough = 2131100104;
		public static final int activate_message_1 = 2131100093;
		public static final int activate_message_2 = 2131100096;
		public static final int activate_message_3 = 2131100097;
		public static final int activate_title = 2131100092;
		public static final int app_history_cleaner = 2131099785;
		public static final int app_item_files_encrypt = 2131099787;
		public static final int app_loading = 2131099949;
		public static final int app_locker = 2131099784;
		public static final int app_name = 2131099783;
		public static final int app_privacyspace = 2131099786;
		public static final int applock_state_off = 2131099948;
		public static final int applock_state_on = 2131100067;
		public static final int backup_data = 2131099771;
		public static final int backup_folder_create_fail = 2131099769;
		public static final int backup_last_backuped = 2131099770;
		public static final int backup_performing_backup = 2131099767;
		public static final int backup_performing_restore = 2131099768;
		public static final int backup_pref_title = 2131099764;
		public static final int backup_reload_tips = 2131099778;
		public static final int backup_summary = 2131099765;
		public static final int backup_tips = 2131099775;
		public static final int can_open_external_browser = 2131099742;
		public static final int click_again_exit = 2131099950;
		public static final int download = 2131099746;
		public static final int expand = 2131099744;
		public static final int fail = 2131099774;
		public static final int kindly_remind = 2131099763;
		public static final int loading_images = 2131099748;
		public static final int loading_news = 2131099747;
		public static final int main_network_timeout = 2131099753;
		public static final int main_update_checking = 2131099752;
		public static final int main_update_latest_version = 2131099751;
		public static final int password = 2131100095;
		public static final int privacy_use_tip = 2131100107;
		public static final int requesting_message = 2131100090;
		public static final int requesting_title = 2131100089;
		public static final int restore_data = 2131099772;
		public static final int restore_summary = 2131099766;
		public static final int restore_tips = 2131099776;
		public static final int restore_tips2 = 2131099777;
		public static final int root_download = 2131099759;
		public static final int root_downloading = 2131099760;
		public static final int root_help = 2131099761;
		public static final int root_tips = 2131099762;
		public static final int select_client_to_share = 2131099743;
		public static final int shrink = 2131099745;
		public static final int splash_copyright = 2131099782;
		public static final int splash_site = 2131099781;
		public static final int splash_starting_91 = 2131099779;
		public static final int starting_baidu = 2131099780;
		public static final int str_about = 2131099889;
		public static final int str_about_hiprivacy = 2131099891;
		public static final int str_answer = 2131099816;
		public static final int str_answer_hint = 2131100035;
		public static final int str_app_service_start = 2131099878;
		public static final int str_applock_notrun = 2131100045;
		public static final int str_apps = 2131100037;
		public static final int str_begin_down_refer_bar = 2131099730;
		public static final int str_begin_download = 2131100069;
		public static final int str_business_qq_num = 2131099937;
		public static final int str_calls = 2131100041;
		public static final int str_calls_empty = 2131100030;
		public static final int str_cancel = 2131099799;
		public static final int str_cancel_select_all = 2131100032;
		public static final int str_choose_at_least = 2131099872;
		public static final int str_clear_androidmarket_search_history = 2131099862;
		public static final int str_clear_browse_history = 2131099860;
		public static final int str_clear_call_rejected = 2131099858;
		public static final int str_clear_clipboard = 2131099866;
		public static final int str_clear_fav_tabs = 2131099855;
		public static final int str_clear_gmail_search_history = 2131099864;
		public static final int str_clear_google_earth_search_history = 2131099863;
		public static final int str_clear_googlemap_search_history = 2131099861;
		public static final int str_clear_gtalk_search_history = 2131099865;
		public static final int str_clear_incoming = 2131099856;
		public static final int str_clear_misscall = 2131099859;
		public static final int str_clear_outgoing = 2131099857;
		public static final int str_close = 2131099928;
		public static final int str_company = 2131100059;
		public static final int str_company_email = 2131099942;
		public static final int str_company_email_num = 2131099943;
		public static final int str_confirm = 2131099798;
		public static final int str_connecting = 2131099723;
		public static final int str_contact = 2131100048;
		public static final int str_contacts_name = 2131100073;
		public static final int str_contacts_phone_num = 2131100074;
		public static final int str_continue_exec = 2131100049;
		public static final int str_continue_modify_pass = 2131099827;
		public static final int str_copyright = 2131100060;
		public static final int str_copyright_dialog = 2131099945;
		public static final int str_crash_summary = 2131099879;
		public static final int str_decrypt = 2131099851;
		public static final int str_delete = 2131099850;
		public static final int str_delete_contact_confirm = 2131100086;
		public static final int str_delete_orifile_after_oper_summary = 2131099908;
		public static final int str_disable = 2131100072;
		public static final int str_disable_success = 2131100071;
		public static final int str_disabling = 2131100057;
		public static final int str_donot_clean = 2131100040;
		public static final int str_download_fail = 2131099727;
		public static final int str_download_fail_title = 2131099741;
		public static final int str_download_fail_try_again = 2131099740;
		public static final int str_download_progress_not_know = 2131099739;
		public static final int str_download_success = 2131099726;
		public static final int str_downloading = 2131099724;
		public static final int str_downloading_tips = 2131099736;
		public static final int str_downloading_unknown_progress = 2131099725;
		public static final int str_eight = 2131099808;
		public static final int str_email = 2131099822;
		public static final int str_email_format_wrong = 2131100085;
		public static final int str_email_null = 2131100084;
		public static final int str_empty = 2131099837;
		public static final int str_enable_success = 2131100070;
		public static final int str_enabling = 2131100056;
		public static final int str_encrypt = 2131099852;
		public static final int str_encrypt_include_dotdir = 2131099911;
		public static final int str_encrypt_include_dotdir_summary = 2131099909;
		public static final int str_encrypt_include_subdir = 2131099913;
		public static final int str_encrypt_include_subdir_summary = 2131099912;
		public static final int str_extract_fail = 2131099733;
		public static final int str_extract_fail_and_try = 2131099734;
		public static final int str_extract_success = 2131099732;
		public static final int str_extracting = 2131099735;
		public static final int str_feedback = 2131099791;
		public static final int str_feedback_summary = 2131099892;
		public static final int str_findpass_email = 2131099812;
		public static final int str_findpass_email_hint = 2131100036;
		public static final int str_findpass_no_email = 2131099828;
		public static final int str_findpass_question = 2131099811;
		public static final int str_findpass_question_input = 2131099825;
		public static final int str_first_gesture_pwd = 2131099952;
		public static final int str_five = 2131099805;
		public static final int str_force_close = 2131099881;
		public static final int str_foreget_pwd = 2131099800;
		public static final int str_forget_pass = 2131100033;
		public static final int str_format = 2131099824;
		public static final int str_four = 2131099804;
		public static final int str_gesture_lock_pwd = 2131099831;
		public static final int str_gesture_pwd_least_point_begin = 2131100077;
		public static final int str_gesture_pwd_least_point_end = 2131100078;
		public static final int str_hangup_backsms_default = 2131099841;
		public static final int str_hasicon_version_detail = 2131099888;
		public static final int str_help = 2131099877;
		public static final int str_ixtano_address = 2131099890;
		public static final int str_incoming_oper = 2131100047;
		public static final int str_init_gesture_pwd_warm_tips = 2131099871;
		public static final int str_input_sms_content = 2131100064;
		public static final int str_invalid = 2131099823;
		public static final int str_is_show_pattern_trace = 2131100081;
		public static final int str_keyboard_lock_pwd = 2131099830;
		public static final int str_keywords_tosearch = 2131100052;
		public static final int str_kindly_reminder = 2131099875;
		public static final int str_last_cleaned = 2131100039;
		public static final int str_lock_state_closed = 2131099869;
		public static final int str_lock_state_open = 2131099868;
		public static final int str_lock_way = 2131099899;
		public static final int str_locked = 2131100038;
		public static final int str_me = 2131099839;
		public static final int str_modify_pass_tips = 2131099814;
		public static final int str_more_apps = 2131100050;
		public static final int str_network_error = 2131099738;
		public static final int str_network_notready = 2131099876;
		public static final int str_newsms_msg = 2131099844;
		public static final int str_nine = 2131099809;
		public static final int str_no = 2131100088;
		public static final int str_no_allow_rmemove_ad = 2131100066;
		public static final int str_no_contact_name = 2131099840;
		public static final int str_no_keypwd_warning = 2131099886;
		public static final int str_no_privacy_contact = 2131099848;
		public static final int str_noapps_to_open = 2131099874;
		public static final int str_not_show_again = 2131100054;
		public static final int str_notcansu_tips = 2131100058;
		public static final int str_note = 2131099882;
		public static final int str_one = 2131099801;
		public static final int str_one_key_clean = 2131099854;
		public static final int str_one_key_share = 2131099789;
		public static final int str_onekey_recover = 2131099846;
		public static final int str_open = 2131099929;
		public static final int str_pass_send_fail = 2131099833;
		public static final int str_pass_send_noset = 2131099829;
		public static final int str_pass_send_success = 2131099832;
		public static final int str_pass_sending = 2131099834;
		public static final int str_please_input = 2131099821;
		public static final int str_please_input_keywords = 2131099870;
		public static final int str_please_input_pwd = 2131099797;
		public static final int str_pls_set_findpass_first = 2131099817;
		public static final int str_point = 2131099873;
		public static final int str_pop_app_intro = 2131099714;
		public static final int str_pop_app_size_name = 2131099713;
		public static final int str_pop_app_vername = 2131099712;
		public static final int str_pop_df_no_content = 2131099729;
		public static final int str_pop_like = 2131099717;
		public static final int str_pop_not_bad = 2131099718;
		public static final int str_pop_not_net = 2131099720;
		public static final int str_pop_not_want_receive = 2131099719;
		public static final int str_pop_sdcard_not_ready = 2131099728;
		public static final int str_pop_this_msg = 2131099716;
		public static final int str_pop_view_image = 2131099715;
		public static final int str_pref_call_incoming_notice = 2131099845;
		public static final int str_pref_call_outgoing_default = 2131099843;
		public static final int str_pref_noticaion_title = 2131099842;
		public static final int str_prevent_appsetting = 2131099907;
		public static final int str_prevent_appsetting_summary = 2131099906;
		public static final int str_prevent_install = 2131099903;
		public static final int str_prevent_start_tips = 2131100053;
		public static final int str_prevent_uninstall = 2131099905;
		public static final int str_prevent_uninstall_summary = 2131099904;
		public static final int str_privacyspace_notice_way = 2131099914;
		public static final int str_processing = 2131100076;
		public static final int str_prompting = 2131100065;
		public static final int str_pwd_input = 2131099796;
		public static final int str_qq = 2131099936;
		public static final int str_qq_group = 2131099938;
		public static final int str_qqgroup_num = 2131099939;
		public static final int str_question = 2131099815;
		public static final int str_question_hint = 2131100034;
		public static final int str_rate = 2131099790;
		public static final int str_receive_push = 2131099896;
		public static final int str_recover_to_system = 2131099836;
		public static final int str_remain_space = 2131100043;
		public static final int str_remove_ad = 2131099792;
		public static final int str_reply = 2131099838;
		public static final int str_reset_pwd = 2131099819;
		public static final int str_run = 2131099930;
		public static final int str_sdcard_noready_download_fail = 2131099737;
		public static final int str_sdcard_notready = 2131100044;
		public static final int str_select_all = 2131100031;
		public static final int str_send_pwd = 2131099820;
		public static final int str_set_findpass = 2131099818;
		public static final int str_set_no_trace = 2131100082;
		public static final int str_set_state_tips = 2131100055;
		public static final int str_set_successfully = 2131099826;
		public static final int str_setting_keypwd = 2131099887;
		public static final int str_seven = 2131099807;
		public static final int str_share_intro = 2131100051;
		public static final int str_show_lock_noti_summary = 2131099934;
		public static final int str_show_lock_notication = 2131099935;
		public static final int str_show_lock_notication_summary = 2131100046;
		public static final int str_show_pattern_trace = 2131100080;
		public static final int str_six = 2131099806;
		public static final int str_sms = 2131100042;
		public static final int str_sms_empty = 2131100029;
		public static final int str_sms_send = 2131100075;
		public static final int str_sms_sent_fail = 2131100063;
		public static final int str_sms_sent_success = 2131100062;
		public static final int str_sorry = 2131099880;
		public static final int str_state_not_wifi = 2131099722;
		public static final int str_state_wifi = 2131099721;
		public static final int str_suggest_input_email = 2131100083;
		public static final int str_switch = 2131099884;
		public static final int str_switch_hasicon_version = 2131099947;
		public static final int str_switch_no_icon_summary = 2131099894;
		public static final int str_switch_noicon_version = 2131099895;
		public static final int str_switch_noicon_version_detail = 2131099883;
		public static final int str_system = 2131099893;
		public static final int str_three = 2131099803;
		public static final int str_title_applocker = 2131099867;
		public static final int str_title_contact_import = 2131099847;
		public static final int str_title_file_encrypt = 2131099849;
		public static final int str_title_privacy_space = 2131099835;
		public static final int str_title_pwd_input = 2131100079;
		public static final int str_title_pwd_setting = 2131100061;
		public static final int str_title_system_clean = 2131099853;
		public static final int str_to_suggestion = 2131099944;
		public static final int str_two = 2131099802;
		public static final int str_unzip_install_success = 2131099731;
		public static final int str_version = 2131099946;
		public static final int str_vibrate_passkey = 2131099902;
		public static final int str_vibrate_passkey_summary = 2131099901;
		public static final int str_warning = 2131099885;
		public static final int str_website = 2131099940;
		public static final int str_website_address = 2131099941;
		public static final int str_yes = 2131100087;
		public static final int str_zero = 2131099810;
		public static final int string_add_successfully = 2131099977;
		public static final int string_applocker_type = 2131099900;
		public static final int string_apps = 2131100025;
		public static final int string_apps_locked = 2131100026;
		public static final int string_avaiable = 2131100019;
		public static final int string_call_handup_notication = 2131099923;
		public static final int string_cleaning = 2131099959;
		public static final int string_clear_androidmarket_search_history = 2131099967;
		public static final int string_clear_browse_history = 2131099965;
		public static final int string_clear_call_rejected = 2131099963;
		public static final int string_clear_clipboard = 2131099971;
		public static final int string_clear_fav_tabs = 2131099960;
		public static final int string_clear_gmail_search_history = 2131099969;
		public static final int string_clear_google_earth_search_history = 2131099968;
		public static final int string_clear_googlemap_search_history = 2131099966;
		public static final int string_clear_gtalk_search_history = 2131099970;
		public static final int string_clear_incoming = 2131099961;
		public static final int string_clear_misscall = 2131099964;
		public static final int string_clear_outgoing = 2131099962;
		public static final int string_contacts_empty = 2131099990;
		public static final int string_content = 2131100002;
		public static final int string_decrypt_confirm = 2131100010;
		public static final int string_decrypt_successfully = 2131100015;
		public static final int string_delete = 2131099995;
		public static final int string_deleteAll = 2131100004;
		public static final int string_delete_confirm = 2131099980;
		public static final int string_delete_ori_file = 2131100022;
		public static final int string_delete_orifile_after_oper = 2131099910;
		public static final int string_delete_orifile_after_oper_summary = 2131100021;
		public static final int string_delete_successfully = 2131099979;
		public static final int string_encrypt_confirm = 2131100008;
		public static final int string_encrypt_file = 2131100009;
		public static final int string_encrypt_successfully = 2131100014;
		public static final int string_file_notexists = 2131100012;
		public static final int string_file_overwrite_tip = 2131100013;
		public static final int string_finish_cleaning = 2131099958;
		public static final int string_first_pwd = 2131099813;
		public static final int string_general = 2131100027;
		public static final int string_handup_backsms_content = 2131099925;
		public static final int string_hangup_backsms_default = 2131099924;
		public static final int string_has_encrypt_tips = 2131100023;
		public static final int string_import = 2131100000;
		public static final int string_import_contact_calllogs = 2131099997;
		public static final int string_import_contact_sim = 2131099999;
		public static final int string_import_contact_sms = 2131099998;
		public static final int string_import_sucessfully = 2131099991;
		public static final int string_input_again = 2131099953;
		public static final int string_loading_infos = 2131099992;
		public static final int string_longtime_tips = 2131100020;
		public static final int string_modify_successfully = 2131099978;
		public static final int string_newsms_msg = 2131099918;
		public static final int string_no_contact_name = 2131100068;
		public static final int string_noapps_to_open = 2131100024;
		public static final int string_not_encrypt_file = 2131100011;
		public static final int string_nothing_to_del = 2131099973;
		public static final int string_one_key_to_delete = 2131100006;
		public static final int string_onekeyclean = 2131099957;
		public static final int string_pass_setting = 2131099897;
		public static final int string_password_need = 2131099951;
		public static final int string_phonenum = 2131100007;
		public static final int string_please_resetting = 2131099955;
		public static final int string_please_select_items = 2131099993;
		public static final int string_please_select_somthing = 2131099972;
		public static final int string_pls_input_pwd = 2131100028;
		public static final int string_pref_call_incoming_notice = 2131099921;
		public static final int string_pref_call_notice_icon = 2131099922;
		public static final int string_pref_call_outgoing_default = 2131099932;
		public static final int string_pref_call_outgoing_tips = 2131099933;
		public static final int string_pref_enable_outgoing_tips = 2131099931;
		public static final int string_pref_hangup_ringtone = 2131099926;
		public static final int string_pref_noticaion_title = 2131100003;
		public static final int string_pref_notication = 2131099919;
		public static final int string_pref_notication_newcalls = 2131099927;
		public static final int string_pref_notice_summary = 2131099920;
		public static final int string_pref_notice_type = 2131099915;
		public static final int string_pref_sms_icon_type = 2131099916;
		public static final int string_pref_sms_ringtone = 2131099917;
		public static final int string_privacy_calls = 2131099794;
		public static final int string_privacy_contact = 2131099795;
		public static final int string_privacy_contacts_import_addressbook = 2131099987;
		public static final int string_privacy_contacts_import_calllogs = 2131099983;
		public static final int string_privacy_contacts_import_sim = 2131099985;
		public static final int string_privacy_contacts_import_sms = 2131099984;
		public static final int string_privacy_contacts_menu = 2131099986;
		public static final int string_privacy_contacts_modify = 2131099974;
		public static final int string_privacy_contacts_new = 2131099982;
		public static final int string_privacy_contacts_phone_empty = 2131099989;
		public static final int string_privacy_contacts_phonenumexists = 2131099975;
		public static final int string_privacy_contacts_rightphonenum = 2131099976;
		public static final int string_privacy_contacts_user_empty = 2131099988;
		public static final int string_privacy_sms = 2131099793;
		public static final int string_pwd_diff = 2131099954;
		public static final int string_pwd_error = 2131099956;
		public static final int string_recover = 2131100005;
		public static final int string_recover_confirm = 2131099981;
		public static final int string_recover_contact_allinfo = 2131099996;
		public static final int string_recover_successfully = 2131099994;
		public static final int string_sdspace_not_enough = 2131100018;
		public static final int string_setting = 2131099788;
		public static final int string_task_cancel = 2131100016;
		public static final int string_task_processing = 2131100017;
		public static final int string_title = 2131100001;
		public static final int string_unlock_way = 2131099898;
		public static final int success = 2131099773;
		public static final int tab_ad_app_need = 2131099750;
		public static final int tab_ad_app_recommend = 2131099749;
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
		public static final int update = 2131099758;
		public static final int update_direct = 2131099755;
		public static final int update_download = 2131099757;
		public static final int update_market_info = 2131099756;
		public static final int update_now = 2131099754;
		public static final int user_name = 2131100094;
		public static final int user_password_not_empty = 2131100098;
		// area: lock
		public static final int action_ok = 0x7f060300;
		public static final int app_lock_start = 0x7f060301;
		public static final int confirm_password_again = 0x7f060302;
		public static final int dialog_app_title = 0x7f060303;
		public static final int dialog_lock_app_cb = 0x7f060304;
		public static final int dialog_lock_app_tips = 0x7f060305;
		public static final int gravity_password = 0x7f060306;
		public static final int hint_setup_password = 0x7f060307;
		public static final int input_content_error_label = 0x7f060308;
		public static final int input_password_hint = 0x7f060309;
		public static final int input_wrong_password = 0x7f06030a;
		public static final int locker_password_confirm_failed = 0x7f06030b;
		public static final int locker_password_saved = 0x7f06030c;
		public static final int locker_please_confirm = 0x7f06030d;
		public static final int locker_please_input_again = 0x7f06030e;
		public static final int locker_unequal_password = 0x7f06030f;
		public static final int msg_msg_app_has_been_locked = 0x7f060310;
		public static final int open_applock_setting_title = 0x7f060311;
		public static final int progress_send = 0x7f060312;
		public static final int security_question = 0x7f060313;
		public static final int send_password_failed = 0x7f060314;
		public static final int send_password_success = 0x7f060315;
		public static final int setupLockPasswordSuccess = 0x7f060316;
		public static final int str_error = 0x7f060317;
		public static final int str_find_password_back = 0x7f060318;
		public static final int string_checkpassword_input_content_length_prompt = 0x7f060319;
		public static final int string_checkpassword_input_content_length_suffix = 0x7f06031a;
		public static final int string_email_confirm = 0x7f06031b;
		public static final int string_email_format = 0x7f06031c;
		public static final int string_email_notempty = 0x7f06031d;
		public static final int string_forgot_password_input_fail_notset = 0x7f06031e;
		public static final int string_forgot_password_input_notempty = 0x7f06031f;
		public static final int string_forgot_password_input_prompt = 0x7f060320;
		public static final int string_forgot_password_send_err = 0x7f060321;
		public static final int string_is_set_question_error2 = 0x7f060322;
		public static final int string_next_question = 0x7f060323;
		public static final int string_next_question_suffix = 0x7f060324;
		public static final int string_reg_title = 0x7f060325;
		public static final int string_test = 0x7f060326;
		public static final int string_test_question = 0x7f060327;
		public static final int text_saved_success = 0x7f060328;
		public static final int title_forget_passwrod = 0x7f060329;
		public static final int toast_app_closed = 0x7f06032a;
		public static final int toast_app_opened = 0x7f06032b;
		public static final int tray_ticker_text = 0x7f06032c;
		public static final int twice_password_mismatch = 0x7f06032d;
		public static final int word_security_alert = 0x7f06032e;
		public static final int applock_menu_open = 0x7f06032f;
		public static final int applock_menu_disable = 0x7f060330;
		public static final int applock_menu_enable = 0x7f060331;
		// area: space
		public static final int add_cancel = 0x7f060380;
		public static final int add_success = 0x7f060381;
		public static final int button_manual = 0x7f060382;
		public static final int cancel = 0x7f060383;
		public static final int confirm_delete_operation = 0x7f060384;
		public static final int contact_number_exists_warning = 0x7f060385;
		public static final int del_lock_success = 0x7f060386;
		public static final int message_network_unavaliable = 0x7f060387;
		public static final int noname = 0x7f060388;
		public static final int operation_failed = 0x7f060389;
		public static final int phone_number_warning = 0x7f06038a;
		public static final int privacy_contacts_add = 0x7f06038b;
		public static final int privacy_recover_sms = 0x7f06038c;
		public static final int privacy_delete_this_operation = 0x7f06038d;
		public static final int privacy_finish = 0x7f06038e;
		public static final int privacy_hint_delete_one = 0x7f06038f;
		public static final int privacy_import_from_local = 0x7f060390;
		public static final int privacy_import_ok = 0x7f060391;
		public static final int privacy_no_contact_name = 0x7f060392;
		public static final int privacy_no_contact_number = 0x7f060393;
		public static final int privacy_no_contact_selected = 0x7f060394;
		public static final int privacy_recover_calls = 0x7f060395;
		public static final int privacy_sure = 0x7f060396;
		public static final int switch_no_icon_version_ok = 0x7f060397;
		public static final int switch_no_icon_version_opt_text = 0x7f060398;
		public static final int switch_no_icon_version_text = 0x7f060399;
		public static final int switch_no_icon_version_tip_false = 0x7f06039a;
		public static final int title_warn = 0x7f06039b;
		public static final int update_success = 0x7f06039c;
		// area: callsms
		public static final int delete = 0x7f060400;
		public static final int delete_all_sure = 0x7f060401;
		public static final int loading_msg = 0x7f060402;
		public static final int me = 0x7f060403;
		public static final int pref_calloutgoing_tips_content = 0x7f060404;
		public static final int pref_notification_calls_content = 0x7f060405;
		public static final int pref_notification_handup_content = 0x7f060406;
		public static final int pref_sms_notication_content_default = 0x7f060407;
		public static final int privacy_delete_sms = 0x7f060408;
		public static final int privacy_delete_sms_confirm = 0x7f060409;
		public static final int privacy_info_delete_ok = 0x7f06040a;
		public static final int privacy_no_stranger_selected = 0x7f06040b;
		public static final int privacy_recover_call_success = 0x7f06040c;
		public static final int recover = 0x7f06040d;
		public static final int recover_sure = 0x7f06040e;
		public static final int str_choose_delete_sms = 0x7f06040f;
		public static final int str_operation_success = 0x7f060410;
		public static final int str_sms_delete_success = 0x7f060411;
		public static final int str_sms_group_del_msg = 0x7f060412;
		public static final int str_sms_message_del_msg = 0x7f060413;
		public static final int str_sms_send_result = 0x7f060414;
		public static final int str_waiting = 0x7f060415;
		public static final int str_warn = 0x7f060416;
		// area: cleanenc
		public static final int system_clean = 0x7f060480;
		public static final int time_enter = 0x7f060481;
		public static final int no_time = 0x7f060482;
		public static final int clean_error = 0x7f060483;
		public static final int make_sure_delete = 0x7f060484;
		public static final int msg_checking = 0x7f060485;
		public static final int str_sys_clean_success = 0x7f060486;
		public static final int menu_call_inlog = 0x7f060487;
		public static final int menu_call_outlog = 0x7f060488;
		public static final int menu_call_missedlog = 0x7f060489;
		public static final int menu_call_rejectedlog = 0x7f06048a;
		public static final int menu_call_freq = 0x7f06048b;
		public static final int menu_map_search = 0x7f06048c;
		public static final int menu_market_search = 0x7f06048d;
		public static final int menu_gmail_search = 0x7f06048e;
		public static final int menu_google_earth = 0x7f06048f;
		public static final int menu_gtalk_search = 0x7f060490;
		public static final int menu_browser_history = 0x7f060491;
		public static final int menu_clipboard = 0x7f060492;
		public static final int menu_title_encrypt_file_mode_choose = 0x7f060493;
		public static final int word_encrypt = 0x7f060494;
		public static final int msg_available_storage = 0x7f060495;
		public static final int msg_no_enough_storage = 0x7f060496;
		public static final int msg_confirm_big_zize = 0x7f060497;
		public static final int msg_confirm_encrypt_file = 0x7f060498;
		public static final int msg_confirm_decrypt_file = 0x7f060499;
		public static final int msg_no_file_selected = 0x7f06049a;
		public static final int msg_dialog_locked = 0x7f06049b;
		public static final int msg_dialog_unlocked = 0x7f06049c;
		public static final int msg_confirm_operation = 0x7f06049d;
		public static final int msg_delete_successful = 0x7f06049e;
		public static final int msg_file_not_exists = 0x7f06049f;
		public static final int confirm_delete = 0x7f0604a0;
		public static final int choice_delete_file = 0x7f0604a1;
		public static final int progress_info = 0x7f0604a2;
		public static final int encrypt_success = 0x7f0604a3;
		public static final int decrypt_success = 0x7f0604a4;
		public static final int decrypt_exist_replace = 0x7f0604a5;
		public static final int operation_abort = 0x7f0604a6;
	}

/**
 * Drawable resource ids (type byte 0x02), added per area from its own number range.
 */
public static final class drawable {
    // area: shared
    // area: start
    public static final int close_ad = 0x7f020280;
    public static final int ic_launcher = 0x7f020281;
    public static final int ic_anzhi = 0x7f020282;
    public static final int ic_himarket = 0x7f020283;
    public static final int ic_91_logo = 0x7f020284;
    public static final int ic_wandoujia = 0x7f020285;
    public static final int ic_baidu = 0x7f020286;
    // area: lock
    public static final int line_arc = 0x7f020300;
    public static final int line_arrow = 0x7f020301;
    public static final int line_bg = 0x7f020302;
    public static final int line_normal = 0x7f020303;
    public static final int line_selected = 0x7f020304;
    public static final int statusbar_pink_lock = 0x7f020305;
    public static final int ic_applock_locked = 0x7f020065;
    public static final int ic_applock_unlocked = 0x7f020081;
    public static final int ic_applock_disabled = 0x7f02004d;
    // area: space
    // area: callsms
    public static final int icon_mo_call = 0x7f020037;
    public static final int icon_missed_call = 0x7f020038;
    public static final int icon_mt_call = 0x7f02003a;
    public static final int icon_rejected_call = 0x7f020400;
    public static final int icon_sms_default = 0x7f020401;
    public static final int picture_default = 0x7f020402;
    public static final int sms_ic = 0x7f020403;
    public static final int sms_menu_inbox = 0x7f020404;
    public static final int sms_menu_sent = 0x7f020405;
    public static final int stat_notify_privacy = 0x7f020406;
    public static final int stat_notify_privacy_calls = 0x7f020407;
    public static final int stat_notify_privacy_sms = 0x7f020408;
    public static final int wmp_sms_from_ic = 0x7f020409;
    public static final int icon = 0x7f02040a;
    // area: cleanenc
    public static final int calllog = 0x7f020480;
    public static final int internethistory = 0x7f020481;
    public static final int clipboard = 0x7f020482;
    public static final int broadcast = 0x7f020483;
    public static final int settings_line = 0x7f020484;
    public static final int smsicon = 0x7f020485;
    public static final int mms_icon = 0x7f020486;
    public static final int sdcardinfo = 0x7f020487;
    public static final int cache = 0x7f020488;
    public static final int recently_used = 0x7f020489;
    public static final int system_logs = 0x7f02048a;
    public static final int app_leftovers = 0x7f02048b;
    public static final int system_bg = 0x7f02048c;
    public static final int icon_open_folder = 0x7f02048d;
    public static final int icon_closed_folder = 0x7f02048e;
    public static final int cust_ic_cr = 0x7f02048f;
    public static final int cust_ic_cachecd = 0x7f020490;
    // area: common
}

/**
 * Layout resource ids (type byte 0x03), added per area from its own number range.
 */
public static final class layout {
    // area: shared
    // area: start
    public static final int mainb = 0x7f030280;
    public static final int splash = 0x7f030281;
    public static final int activation = 0x7f030282;
    public static final int appact_guide = 0x7f030283;
    public static final int appact_success1 = 0x7f030284;
    public static final int appact_success2 = 0x7f030285;
    public static final int app_register = 0x7f030286;
    // area: lock
    public static final int dialog_tips = 0x7f030300;
    public static final int dropdown_menu = 0x7f030301;
    public static final int email = 0x7f030302;
    public static final int locker = 0x7f030303;
    public static final int menu_item = 0x7f030304;
    public static final int applock_list = 0x7f030305;
    public static final int applock_list_item = 0x7f030306;
    // area: space
    public static final int privacy_space_contacts_list = 0x7f030380;
    public static final int privacy_operation_log_item = 0x7f030381;
    public static final int privacy_contact_add_list = 0x7f030382;
    public static final int privacy_contact_add_dialog = 0x7f030383;
    public static final int switch_no_icon_version = 0x7f030384;
    // area: callsms
    public static final int privacy_call_log_item = 0x7f030400;
    public static final int privacy_space_calllog_list = 0x7f030401;
    public static final int sms_chat_message = 0x7f030402;
    public static final int privacy_sms_talk = 0x7f030403;
    // area: cleanenc
    public static final int system_list_layout = 0x7f030480;
    public static final int privacy_expandable_list_group_item = 0x7f030481;
    public static final int layout_file_portocol = 0x7f030482;
    public static final int layout_encrypt_hidden_file = 0x7f030483;
    public static final int privacy_expandable_list_item = 0x7f03001a;
    // area: common
}

/**
 * Id resource ids (type byte 0x0a), added per area from its own number range.
 */
public static final class id {
    // area: shared
    // area: start
    public static final int mainb_lock = 0x7f0a0280;
    public static final int mainb_clean = 0x7f0a0281;
    public static final int mainb_privacy_space = 0x7f0a0282;
    public static final int mainb_scram = 0x7f0a0283;
    public static final int main_settings = 0x7f0a0284;
    public static final int main_recommend = 0x7f0a0285;
    public static final int main_rating = 0x7f0a0286;
    public static final int main_checkupdate = 0x7f0a0287;
    public static final int maina_guide_bar = 0x7f0a0288;
    public static final int appact_guide_icon = 0x7f0a0289;
    public static final int mainb_app_lock_text = 0x7f0a028a;
    public static final int mainb_recent_clean_time = 0x7f0a028b;
    public static final int mainb_locked_count = 0x7f0a028c;
    public static final int mainb_available_size = 0x7f0a028d;
    public static final int adView = 0x7f0a028e;
    public static final int img_splash_ad = 0x7f0a028f;
    public static final int tv_splash_ixtano = 0x7f0a0290;
    public static final int tv_splash_copyright = 0x7f0a0291;
    public static final int tv_splash_title = 0x7f0a0292;
    public static final int activation_customer_id = 0x7f0a0293;
    public static final int activation_email = 0x7f0a0294;
    public static final int activation_submit = 0x7f0a0295;
    public static final int activation_close = 0x7f0a0296;
    public static final int activation_cancel = 0x7f0a0297;
    public static final int appact_guide_customer_id = 0x7f0a0298;
    public static final int appact_guide_email = 0x7f0a0299;
    public static final int appact_guide_submit = 0x7f0a029a;
    public static final int appact_guide_check = 0x7f0a029b;
    public static final int appact_bind_username = 0x7f0a029c;
    public static final int appact_bind_password = 0x7f0a029d;
    public static final int appact_bind_submit = 0x7f0a029e;
    public static final int appact_bind_register = 0x7f0a029f;
    public static final int appact_paid_username = 0x7f0a02a0;
    public static final int appact_paid_home = 0x7f0a02a1;
    public static final int register_username = 0x7f0a02a2;
    public static final int register_password = 0x7f0a02a3;
    public static final int register_confirm = 0x7f0a02a4;
    public static final int register_email = 0x7f0a02a5;
    public static final int register_submit = 0x7f0a02a6;
    // area: lock
    public static final int account_password = 0x7f0a0300;
    public static final int btn_cancel_question = 0x7f0a0301;
    public static final int btn_is_set_question = 0x7f0a0302;
    public static final int dialog_view_cb = 0x7f0a0303;
    public static final int dialog_view_txt = 0x7f0a0304;
    public static final int et_set_answer = 0x7f0a0305;
    public static final int et_set_email = 0x7f0a0306;
    public static final int et_set_question = 0x7f0a0307;
    public static final int find_password = 0x7f0a0308;
    public static final int gesture_app_icon = 0x7f0a0309;
    public static final int gesture_app_layout = 0x7f0a030a;
    public static final int gesture_app_name = 0x7f0a030b;
    public static final int gesture_forget_password = 0x7f0a030c;
    public static final int gesture_pwd_view = 0x7f0a030d;
    public static final int gesture_use_keypad = 0x7f0a030e;
    public static final int gesture_view = 0x7f0a030f;
    public static final int iconview = 0x7f0a0310;
    public static final int item_container = 0x7f0a0311;
    public static final int keypad_1 = 0x7f0a0312;
    public static final int keypad_2 = 0x7f0a0313;
    public static final int keypad_3 = 0x7f0a0314;
    public static final int keypad_4 = 0x7f0a0315;
    public static final int keypad_5 = 0x7f0a0316;
    public static final int keypad_6 = 0x7f0a0317;
    public static final int keypad_7 = 0x7f0a0318;
    public static final int keypad_8 = 0x7f0a0319;
    public static final int keypad_9 = 0x7f0a031a;
    public static final int keypad_cancel = 0x7f0a031b;
    public static final int keypad_enter = 0x7f0a031c;
    public static final int keypad_remove = 0x7f0a031d;
    public static final int keypad_zero = 0x7f0a031e;
    public static final int lock_app_icon = 0x7f0a031f;
    public static final int lock_app_title = 0x7f0a0320;
    public static final int lock_check_app = 0x7f0a0321;
    public static final int lock_main_layout = 0x7f0a0322;
    public static final int lock_restore_password = 0x7f0a0323;
    public static final int tableRowEmail = 0x7f0a0324;
    public static final int textview = 0x7f0a0325;
    public static final int applock_item_state = 0x7f0a004a;
    // area: space
    public static final int check_state_checkbox = 0x7f0a001c;
    public static final int opera_image = 0x7f0a0380;
    public static final int opera_type = 0x7f0a0381;
    public static final int delete_btn = 0x7f0a0382;
    public static final int nav_add_contact_btn = 0x7f0a0383;
    public static final int nav_import_btn = 0x7f0a0384;
    public static final int nav_settings = 0x7f0a0385;
    public static final int privacy_add_contacts_confirm_btn = 0x7f0a0386;
    public static final int privacy_add_contacts_cancel_btn = 0x7f0a0387;
    public static final int privacy_add_contacts_type_dialog_spinner = 0x7f0a0388;
    public static final int privacy_add_name_et = 0x7f0a0389;
    public static final int privacy_add_number_et = 0x7f0a038a;
    public static final int privacy_contacts_list_wrapper = 0x7f0a038b;
    public static final int privacy_contacts_filter_et = 0x7f0a038c;
    public static final int switchButton = 0x7f0a038d;
    public static final int cancelBtn = 0x7f0a038e;
    public static final int apply_current_state = 0x7f0a038f;
    public static final int ll_device_info = 0x7f0a0390;
    public static final int tv_version_info = 0x7f0a0391;
    // area: callsms
    public static final int call_icon = 0x7f0a0019;
    public static final int phoneNumber = 0x7f0a001a;
    public static final int call_log_time = 0x7f0a001b;
    public static final int ContactName = 0x7f0a002e;
    public static final int call_log_count = 0x7f0a0400;
    public static final int cbox = 0x7f0a0401;
    public static final int showliststobtn_select_btn = 0x7f0a0402;
    public static final int calllog_edit_bar_delete = 0x7f0a0403;
    public static final int delete_all_btn = 0x7f0a0404;
    public static final int sms_bubble_layout = 0x7f0a0405;
    public static final int sms_bubble = 0x7f0a0406;
    public static final int sms_name = 0x7f0a0407;
    public static final int sms_input = 0x7f0a0408;
    public static final int sms_send_btn = 0x7f0a0409;
    // area: cleanenc
    public static final int list_title_button = 0x7f0a0480;
    public static final int btn_nav_to_top = 0x7f0a0481;
    public static final int btn_nav_to_up = 0x7f0a0482;
    public static final int btn_nav_to_cache = 0x7f0a0483;
    public static final int btn_select_options = 0x7f0a0484;
    public static final int btn_encrypt_action = 0x7f0a0485;
    public static final int btn_decrypt_action = 0x7f0a0486;
    public static final int btn_delete_file = 0x7f0a0487;
    public static final int groupIcon = 0x7f0a003e;
    public static final int childName = 0x7f0a003f;
    public static final int icon_package = 0x7f0a00a0;
    // area: common
}

/**
 * Each constant is an animation resource ID laid out as 0xPPTTEEEE. For example, 0x7f040000 is
 * package byte 0x7f, type byte 0x04 (shared by every entry here) and entry index 0x0000.
 */
public static final class anim {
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
    // area: space
    public static final int slide_in_left = 0x7f040380;
}

/**
 * Array resource IDs use type byte 0x07. The entries are listed by name, not by value, so their
 * indexes jump. For example, 0x7f070022 comes before 0x7f07001c. All 36 indexes from 0x00 to 0x23
 * are used once each.
 */
public static final class array {
    public static final int UMageList = 0x7f070000;
    public static final int UMgenderList = 0x7f070001;
    public static final int array_app_lock_type = 0x7f070022;
    public static final int array_app_lock_type_2 = 0x7f070023;
    public static final int array_browser_history_items = 0x7f07001c;
    public static final int array_callhistory_items = 0x7f070017;
    public static final int array_dir_encrypt_menu = 0x7f070021;
    public static final int array_file_encrypt_menu = 0x7f07001d;
    public static final int array_googlesoft_items = 0x7f070019;
    public static final int array_history_items = 0x7f070016;
    /**
     * Every name ending in _values or _value has a partner without that suffix, each with its own
     * ID. Both numbers must stay in step with the resource table, or loading either array fails or
     * returns a different one.
     */
    public static final int array_lock_way = 0x7f070004;
    public static final int array_lock_way_values = 0x7f070005;
    public static final int array_pref_call_hangup_notice_type = 0x7f070012;
    public static final int array_pref_call_hangup_notice_values = 0x7f070013;
    public static final int array_pref_call_notice_type = 0x7f07000e;
    public static final int array_pref_call_notice_type_values = 0x7f07000f;
    public static final int array_pref_lock_type = 0x7f070006;
    public static final int array_pref_lock_type_values = 0x7f070007;
    public static final int array_pref_privacy_calls_notice_icon_type = 0x7f070010;
    public static final int array_pref_privacy_calls_notice_icon_value = 0x7f070011;
    public static final int array_pref_privacy_sms_notice_icon = 0x7f07000c;
    public static final int array_pref_privacy_sms_notice_icon_values = 0x7f07000d;
    public static final int array_pref_sms_notice_type = 0x7f07000a;
    public static final int array_pref_sms_notice_type_values = 0x7f07000b;
    public static final int array_pref_unlock_way = 0x7f070002;
    public static final int array_pref_unlock_way_value = 0x7f070003;
    public static final int array_privacy_calls_longclick = 0x7f070020;
    public static final int array_privacy_contacts_importtype = 0x7f07001b;
    public static final int array_privacy_contacts_longclick = 0x7f07001e;
    public static final int array_privacy_contacts_modifytype = 0x7f070015;
    public static final int array_privacy_contacts_opertype = 0x7f070014;
    public static final int array_privacy_sms_modifyType = 0x7f07001a;
    public static final int array_privacy_sms_thread_longclick = 0x7f07001f;
    public static final int array_privacy_space_notice_way = 0x7f070008;
    public static final int array_privacy_space_notice_way_values = 0x7f070009;
    public static final int array_system_history_items = 0x7f070018;
    // area: callsms
    public static final int privacy_call_sms_options = 0x7f070400;
    public static final int privacy_call_reclog_options = 0x7f070401;
}

/**
 * No constants are declared here, so code has no attribute resource ID to reference from this
 * class.
 */
public static final class attr {
}

/**
 * Color resource IDs use type byte 0x09. The 110 entries fill indexes 0x00 to 0x6d with no gap.
 * Every value is an ID, not a color. For example, 0x7f09000b for black must be resolved through
 * the app's Resources before it can be drawn.
 */
public static final class color {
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

/**
 * Style resource ids for the app's themes and widget styles; each constant is looked up by its
 * integer value, so the numbers must match the compiled resources and not be edited by hand.
 */
public static final class style {
  public static final int Animations = 2131230741;
  public static final int Animations_PopDownMenu = 2131230742;
  public static final int Animations_PopDownMenu_Center = 2131230743;
  public static final int Animations_PopDownMenu_Left = 2131230744;
  /**
   * The Reflect entries sort after Right in value but before it here, so ids are not in name
   * order; never derive one id from another by arithmetic.
   */
  public static final int Animations_PopDownMenu_Reflect = 2131230746;
  public static final int Animations_PopDownMenu_Right = 2131230745;
  public static final int Animations_PopUpMenu = 2131230747;
  public static final int Animations_PopUpMenu_Center = 2131230748;
  public static final int Animations_PopUpMenu_Left = 2131230749;
  public static final int Animations_PopUpMenu_Reflect = 2131230751;
  public static final int Animations_PopUpMenu_Right = 2131230750;
  // area: lock
  public static final int Animations_ZoomIn = 0x7f080300;
  public static final int ThemeNoTitle = 2131230762;
  public static final int WebViewButton = 2131230736;
  public static final int bg_main = 2131230753;
  public static final int big_title = 2131230764;
  public static final int bottom_toolbar_item_imageview = 2131230773;
  public static final int browser_title = 2131230737;
  public static final int btn_keyboard_key = 2131230766;
  public static final int button = 2131230757;
  public static final int checkbox = 2131230754;
  public static final int dialog = 2131230733;
  public static final int digital_pass_line_horizontal = 2131230775;
  public static final int digital_pass_line_vertival = 2131230774;
  public static final int edittext = 2131230756;
  public static final int et_password = 2131230765;
  public static final int expandableListView = 2131230755;
  public static final int imageButton = 2131230758;
  public static final int listview = 2131230734;
  public static final int ll_bottom = 2131230769;
  public static final int ll_bottom_item = 2131230772;
  public static final int ll_top = 2131230771;
  public static final int main_item_style = 2131230776;
  public static final int popwin_big = 2131230728;
  public static final int popwin_content = 2131230731;
  public static final int popwin_content_news = 2131230732;
  public static final int popwin_small = 2131230729;
  public static final int popwin_title_more = 2131230730;
  public static final int radio = 2131230760;
  public static final int styleMain = 2131230761;
  public static final int styleNoTitle = 2131230763;
  public static final int tab_text = 2131230735;
  public static final int textView = 2131230759;
  public static final int theme_password_button = 2131230739;
  public static final int theme_pwd_imagebutton = 2131230740;
  public static final int title_background = 2131230738;
  public static final int title_font = 2131230752;
  public static final int toolbar = 2131230768;
  public static final int toolbar_ibtn = 2131230767;
  public static final int toolbar_text = 2131230770;
  /**
   * The umeng_xp_ entries hold the lowest ids in this class.
   */
  public static final int umeng_xp_dialog_animations = 2131230727;
  public static final int umeng_xp_dialog_but = 2131230723;
  public static final int umeng_xp_dialog_cancel = 2131230725;
  public static final int umeng_xp_dialog_download = 2131230724;
  public static final int umeng_xp_dialog_download_window = 2131230726;
  public static final int umeng_xp_download_but = 2131230721;
  public static final int umeng_xp_grad_but = 2131230720;
  public static final int umeng_xp_more_but = 2131230722;
}

/**
 * Xml resource ids; pref points at a compiled preference definition.
 */
public static final class xml {
  public static final int pref = 2131034112;
}
}
