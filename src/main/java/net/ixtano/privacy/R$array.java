package net.ixtano.privacy;

/**
 * Array resource IDs use type byte 0x07. The entries are listed by name, not by value, so their
 * indexes jump. For example, 0x7f070022 comes before 0x7f07001c. All 36 indexes from 0x00 to 0x23
 * are used once each.
 */
public final class R$array {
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
}
