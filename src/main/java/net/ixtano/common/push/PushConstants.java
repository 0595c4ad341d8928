/*
 * Constants shared by the push code: the check and feedback endpoint addresses, the broadcast
 * action set on alarm intents, the preference keys for the push switch and the last check time,
 * and status codes used as handler message codes.
 */
package net.ixtano.common.push;

public class PushConstants {
	public static final String CHECK_PUSH_URL = "http://api01.pushhost.example/action/check_push.php";

	public static final String FEEDBACK_URL = "http://cloud.pushhost.example/app_v20/push/feedback.php";
	
	public static final String IFENG_NEWS_URL = "http://i.ifeng.com/api/hiapn.api?hzssid=KJ123&hzssid=SYLB10&hzkey=YOUR_HZKEY&ch=YOUR_CHANNEL&count=8";
	
	public static final String EASOU_AD_URL = "http://ad2.easou.com:8080/j10ad/hot3.jsp?cid=YOUR_CID&size=58";

	public static final String ALARM_ACTION = "ACTION_PUSH_ALARM";
	
	public static final String APP_PUSH_SWITCH_KEY = "KEY_SWITCHER_APP_PUSH";
	public static final String LAST_PUSH_CHECK_TIME_KEY = "KEY_LAST_CHECK_FOR_PUSH_TIME";
	
	public static final int STATUS_IDLE = 0;
	public static final int STATUS_ACTIVE = 1;
	public static final int STATUS_DONE = 2;
	public static final int STATUS_FAILED = 3;
}
