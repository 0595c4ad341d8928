/*
 * Preference keys under which SplashAdManager stores the splash ad, plus the three network-type
 * values compared case-insensitively with the server's networks field. The key strings must stay
 * unchanged, or previously saved values stop being read.
 */
package net.ixtano.splash;

public interface SplashConstants {
    public static final String KEY_AD_ID = "splash_ad_id";
    String  KEY_AD_IMG_URL      =   "splash_ad_imgurl";
    String KEY_AD_URL = "splash_ad_adurl";
    String KEY_AD_IMG_MD5 = "splash_ad_imgmd5";
    String KEY_DAILY_MAX_TIMES = "splash_ad_dialy_max_times";
    String KEY_AD_IMG_PATH =   "splash_ad_imgpath";
    String KEY_LAST_REQUEST_TIME = "splash_ad_last_request_time";
    String KEY_NETWORK_TYPE = "splash_ad_network_type";
    String KEY_START_TIME = "splash_ad_start_time";
    String KEY_END_TIME = "splash_ad_end_time";
    String KEY_DAILY_SHOWN_TIMES = "splash_ad_dialy_shown_times";
    String KEY_DAILY_SHOWN_DATE = "splash_ad_dialy_shown_date";
    String KEY_DURATION =   "splash_ad_duration";
    String NETWORK_ALL = "all";
    String NETWORK_WIFI = "wifi";
    String NETWORK_MOBILE = "mobile";    
    
}
