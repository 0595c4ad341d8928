/*
 * Drives the push cycle. checkPushFallback decides on the calling thread whether a check is due,
 * then posts a CheckPushTask to a new HandlerThread. That task calls requestAndSchedulePush, which
 * posts device parameters to the check endpoint, parses the JSON reply into PushInfo objects and
 * acts on each entry whose package is not installed, either as a one-shot alarm to
 * PushAlarmReceiver or as a PushDialog posted to the main thread. Default shared preferences hold
 * the push switch and the last check time between calls. When no check runs, or nothing gets
 * scheduled, CommonUtil.killSelfIfIdle is called.
 */
package net.ixtano.common.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.umeng.a.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.ixtano.common.app.CommonUtil;
import net.ixtano.common.app.HttpUtils;
import net.ixtano.common.app.Logger;
import net.ixtano.common.cloud.CloudApi;

public class PushManager {
	/**
	 * Values of PushInfo.pushType; an entry of any other type is neither alarmed nor shown, yet
	 * still counts as scheduled.
	 */
	private static final int TYPE_ALARM = 0;

	private static final int TYPE_DIALOG = 1;
	
	public static final String TAG = "PushAgent";

	/**
	 * Fetches with a GET through HttpUtils and decodes the stream; any exception returns null, as
	 * does a body BitmapFactory cannot decode, and an opened connection is always disconnected.
	 */
	public static Bitmap loadBitmap(Context context, String uri) {
		Bitmap result = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			conn = HttpUtils.openConnection(context, uri);
			conn.setRequestMethod("GET");
			conn.connect();
			is = conn.getInputStream();
			result = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}


	/**
	 * The title goes inside the anchor unescaped, so any markup in it is interpreted as HTML too.
	 */
	public static Spanned buildLink(String title, String url) {
		String displayText ="<a href=\""+url+"\">"+title+"</a>";
		return Html.fromHtml(displayText);
	}
	
	/**
	 * Returns an empty list for null or blank input. Every key is read with getLong, getString or
	 * getInt, so a missing key or wrong type throws JSONException, which is logged and stops
	 * parsing; entries parsed before the bad one stay in the list.
	 */
	public static ArrayList parsePushInfos(String json) {
		ArrayList list = new ArrayList();
		if (json != null && !json.trim().equals("")) {
			try {
				JSONArray arr = new JSONArray(json);
				for (int i = 0; i < arr.length(); i++) {
					JSONObject obj = (JSONObject) arr.opt(i);
					PushInfo pushInfo = new PushInfo();
					pushInfo.pushId = obj.getLong("push_id");
					pushInfo.delay = obj.getLong("delay");
					pushInfo.notifyTitle = obj.getString("notify_title");
					pushInfo.notifyContent = obj.getString("notify_content");
					pushInfo.popTitle = obj.getString("pop_title");
					pushInfo.popContent = obj.getString("pop_content");
					pushInfo.popButton = obj.getString("pop_button");
					pushInfo.popButtonLink = obj.getString("pop_button_link");
					pushInfo.popAppSize = obj.getString("pop_app_size");
					pushInfo.popAppVersionName = obj.getString("pop_app_version_name");
					pushInfo.popAppPkgname = obj.getString("pop_app_pkgname");
					pushInfo.pushIconUrl = obj.getString("push_icon_url");
					pushInfo.popAppShotUrls = obj.getString("pop_app_shot_urls");
					pushInfo.pushType = obj.getInt("push_type");
					pushInfo.ringType = obj.getInt("ring_type");
					pushInfo.recomAppTitle = obj.getString("recom_app_title");
					pushInfo.recomMoreAppTitle = obj.getString("recom_more_app_title");
					pushInfo.recomMoreAppLink = obj.getString("recom_more_app_link");
					pushInfo.liveNewsTitle = obj.getString("live_news_title");
					pushInfo.liveNewsLink = obj.getString("live_news_link");
					pushInfo.moreNewsTitle = obj.getString("more_news_title");
					pushInfo.moreNewsLink = obj.getString("more_news_link");

					list.add(pushInfo);
				}
			} catch (JSONException e) {
				Logger.error(TAG, "ERROR parsing json:" + json, e);
			}
		}
		return list;
	}

	/**
	 * Check for push
	 */
	public static void checkPush(Context context, int eventType) {
		checkPushFallback(context, eventType, null);
	}

	/**
	 * Returns early, after killSelfIfIdle, when the push switch is off (it defaults to on) or no
	 * network is available; otherwise a check runs in test mode, on Wi-Fi, or once the interval
	 * since the last check has passed.
	 */
	public static void checkPushFallback(Context context, int eventType,
			Class[] receivers) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		boolean isAppPushOn = sp.getBoolean(
				PushConstants.APP_PUSH_SWITCH_KEY, true);
		if (!isAppPushOn) {
			Logger.debug(TAG, "isAppPushOn:" + isAppPushOn);
			// Push is switched off.
			CommonUtil.killSelfIfIdle(context, receivers);
			return;
		}
		if(!HttpUtils.isNetworkAvailable(context)){
			Logger.debug(TAG, "networks is not connected, ignore the push");
			CommonUtil.killSelfIfIdle(context, receivers);
			return;
		}
		// A missing key reads as 0, so the first run always counts as overdue.
		long lastCheckForPushTime = sp.getLong(
				PushConstants.LAST_PUSH_CHECK_TIME_KEY, 0);

		long curTime = new Date().getTime();

		// A non-empty value replaces the default and is read as whole seconds; a non-numeric value
		// makes parseLong throw NumberFormatException out of this method.
		String inter = b_2.f(context, "check_push_cycle");
		// 默认一天检测一次
		long checkForPushIntervalInSec = 86400;
		if (!TextUtils.isEmpty(inter)) {
			checkForPushIntervalInSec = Long.parseLong(inter);
		}

		// For example, the default 86400 s becomes 86,400,000 ms: with test mode and Wi-Fi both
		// false, a check stored 23 hours ago is skipped and one stored 25 hours ago runs.
		long updateInterval = checkForPushIntervalInSec * 1000L;

		Logger.debug(TAG,
				"checkPush HttpTools.isWifiAvailable(context)"
						+ HttpUtils.isWifiConnected(context));
		// 测试环境，不用判断
		if (CommonUtil.testMode
				|| HttpUtils.isWifiConnected(context)
				|| (((curTime - lastCheckForPushTime) > updateInterval))) {
			// The main-looper handler is passed through CheckPushTask so dialogs can later reach
			// the UI thread, while the task itself runs on the new HandlerThread.
			Handler handler = new Handler(Looper.getMainLooper());
			Logger.debug(TAG, "checkPush checking for update at time..............");
			HandlerThread thread = new HandlerThread(
					"Get Latest App push Handler");
			thread.start();
			Handler bgHandler = new Handler(thread.getLooper());
			CheckPushTask checkPushTask = new CheckPushTask(context, eventType,
					handler, receivers);
			bgHandler.post(checkPushTask);
		} else {
			Logger.debug(TAG, "It is not time to get push...");
			CommonUtil.killSelfIfIdle(context, receivers);
		}
	}

	/**
	 * An attribute of 0 sends nothing. IO failures are only logged, so the caller cannot tell
	 * whether the feedback arrived.
	 */
	public static void sendPushFeedback(Context context, long pushId,
			int attribute) {
		if (attribute != 0) {
			try {
				StringBuilder body = new StringBuilder();
				body.append("imei=").append(CommonUtil.getDeviceId2(context));
				body.append("&push_id=").append(pushId);
				body.append("&attritute=").append(attribute);
				body.append("&submit=").append("submitPushFeedBack");
				String res = HttpUtils.postData(context, PushConstants.FEEDBACK_URL, body.toString(),false);
				Logger.debug(TAG, res);
			} catch (MalformedURLException e) {
				Logger.debug(TAG, e.toString());
			} catch (IOException e) {
				Logger.debug(TAG, e.toString());
			}
		}
	}

	/**
	 * A null reply gives an empty list; an IOException from the post reaches the caller.
	 */
	public static ArrayList requestPushInfos(Context context, int eventType)
			throws IOException {
		StringBuilder body = buildRequestParams(context, eventType);
		ArrayList pushInfos = new ArrayList();
		body.append("&submit=").append("checkPush");
		Logger.debug(context.getPackageName(), "request push url:" + PushConstants.CHECK_PUSH_URL);
		String res = HttpUtils.postData(context, PushConstants.CHECK_PUSH_URL, body.toString(),false);
		if (res != null) {
			pushInfos = parsePushInfos(res);
		}
		return pushInfos;
	}

	/**
	 * A failed request returns false without touching preferences. Otherwise the current time is
	 * committed before any entry is examined, so even an empty reply delays the next non-Wi-Fi
	 * check by a full interval.
	 */
	static boolean requestAndSchedulePush(Context context, int eventType,
			Handler handler) {
		boolean isScheduledAlarm = false;
		ArrayList pushInfos = null;
		try {
			pushInfos = requestPushInfos(context, eventType);
		} catch (Exception e) {
			Logger.error(TAG, "request push error", e);
			return isScheduledAlarm;
		}

		// --- 2. scheduling the alarm
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		long currentTime = new Date().getTime();
		SharedPreferences.Editor spEditor = sp.edit();
		spEditor.putLong(PushConstants.LAST_PUSH_CHECK_TIME_KEY,
				currentTime);
		spEditor.commit();
		// Returns true exactly when at least one entry names a package that is not installed;
		// entries for installed packages are only logged.
		if (pushInfos != null && pushInfos.size() >= 1) {
			int numberOfAlarmsScheduled = 0;
			if (pushInfos != null) {
				Iterator itInfos = pushInfos.iterator();
				while (itInfos.hasNext()) {
					PushInfo pushInfo = (PushInfo) itInfos.next();
					Logger.debug(TAG, "pushInfo:" + pushInfo);
					PackageManager pm = context.getPackageManager();
					boolean exists = true;
					try {
						pm.getPackageInfo(pushInfo.popAppPkgname, PackageManager.GET_ACTIVITIES);
						Logger.debug(TAG, "package is exists : "
								+ pushInfo.popAppPkgname);
					} catch (PackageManager.NameNotFoundException e) {
						exists = false;
						Logger.error(TAG,
								"package is not exists and not self: " + pushInfo.popAppPkgname);
					}

					if (!exists) {
						// schedule the push as an alarm or show it as a dialog
						Logger.debug(TAG, "scheduling an alarm");
						Intent intent = new Intent(context,
								PushAlarmReceiver.class);
						intent.setAction(PushConstants.ALARM_ACTION);
						int type = pushInfo.pushType;
						Bundle bundle = new Bundle();
						bundle.putSerializable("pushInfo", pushInfo);
						intent.putExtras(bundle);

						switch (type) {
						case TYPE_ALARM:
							AlarmManager am = (AlarmManager) context
									.getSystemService(Context.ALARM_SERVICE);
							// The push id, cast to int, is the request code; entries whose ids
							// match after the cast resolve to the same PendingIntent, because
							// extras are not part of that match.
							PendingIntent pi = PendingIntent.getBroadcast(
									context, (int) pushInfo.pushId, intent, PendingIntent.FLAG_ONE_SHOT);
							// The delay is in milliseconds, cast to int; a delay of 60000 fires
							// one minute after scheduling.
							Calendar calendar = Calendar.getInstance();
							calendar.add(Calendar.MILLISECOND,
									(int) pushInfo.delay);
							am.set(AlarmManager.RTC_WAKEUP,
									calendar.getTimeInMillis(), pi);
							break;
						case TYPE_DIALOG:
							// A dialog belongs to the main thread: shown through its handler.
							handler.post(new Runnable() {
								public void run() {
									PushDialog pushDialog = new PushDialog(context,
											pushInfo);
									pushDialog.show();
								}
							});
							break;
						}
						numberOfAlarmsScheduled++;
					}

				}
			}
			if (numberOfAlarmsScheduled > 0) {
				isScheduledAlarm = true;
			}
		} else {
			Logger.debug(TAG, "no pushInfos found!");
		}

		return isScheduledAlarm;
	}

	/**
	 * A null app key is logged but still appended, as the text null.
	 */
	public static StringBuilder buildRequestParams(Context context, int eventType) {
		String appKey = CommonUtil.getAppKey(context);
		if (appKey == null) {
			Logger.error(TAG, "ixtano_app_id is not set...");
		}
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService("phone");
		StringBuilder body = new StringBuilder();
		body.append("app_no=").append(appKey);
		body.append("&imei=").append(CommonUtil.getDeviceId2(context));
		body.append("&version_code=").append(CommonUtil.getVersionCode(context));
		body.append("&event_type=").append(eventType);
		body.append("&is_vip=").append(CloudApi.isVip(context) ? 1 : 0);
		body.append("&network_type=").append(
				HttpUtils.isWifiConnected(context) ? "wifi" : "mobile");
		body.append("&network_oper=").append(tm.getNetworkOperator());
		body.append("&android_version=").append(CommonUtil.getSdkVersion());
		body.append("&model=").append(Build.MODEL);
		body.append("&manu=").append(Build.MANUFACTURER);
		body.append("&curr_pkg=").append(context.getPackageName());
		return body;
	}

}
