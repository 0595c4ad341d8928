package net.ixtano.common.cloud;

/**
 * Server endpoint addresses and key names for the cloud package. As compile-time String constants,
 * they are inlined into the classes that use them, so a changed value takes effect there only
 * after those classes are recompiled.
 */
public class Constants {
	public static final String ACTIVATE_AUTH_URL = "http://cloud.appvendor.example/app_v10/activate_auth.php";
	public static final String BINDING_USER_URL = "http://cloud.appvendor.example/app_v10/binding_user.php";
	public static final String ORDER_URL = "http://cloud.appvendor.example/app_v10/order.php";
	public static final String REGISTER_URL = "http://cloud.appvendor.example/app_v10/register.php";
	public static final String REPORT_URL = "http://cloud.appvendor.example/app_v10/report.php";
	
	public static final String PUBLISH_URL = "http://www.appvendor.example/wap/publish.htm";
	public static final String MARKET_URL = "http://www.appvendor.example/wap/market.htm";
	
	public static final String RECOMMEND_QUERY_URL = "http://cloud.appvendor.example/app_v20/recommend/query.php";
	public static final String RECOMMEND_URL = "http://cloud.appvendor.example/app_v20/recommend/recommend.php";
	
	/**
	 * Key names rather than data; changing one makes any lookup that uses it look under a
	 * different key.
	 */
	public static final String IS_VIP_KEY = "KEY_IS_VIP";
	public static final String VIP_USERNAME_KEY = "KEY_VIP_USERNAME";
	public static final String LAST_CLICK_AD_TIME_KEY = "KEY_LAST_CLICK_AD_TIME";
	public static final String CURRENT_VERSION_CODE_KEY = "KEY_CURRENT_VERSIONCODE";
}
