/*
 * Static helpers for an Android app: reading manifest meta-data and package versions, showing
 * dialogs, sharing text, adding launcher shortcuts, creating directories and ending the process
 * when nothing of the app is running. getAppKey, getUmengChannel, loadTestMode and isHidden all
 * build on readMetaData. isHidden combines a local meta-data rule with a remotely fetched one and
 * counts each hide in preferences, so its result can change from call to call.
 */
package net.ixtano.common.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.umeng.fb.b_2;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.ixtano.common.R;

public class CommonUtil {
	public static final String APP_DIR = "/AppVendor_Net";
	public final static String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
	public final static String EXTRA_DUPLICATE = "duplicate";
	/**
	 * Set only by loadTestMode, and stays false when that meta-data entry is absent.
	 */
	public static boolean testMode = false;
	private static final String TAG = "CommonUtil";
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public static int getSdkVersion() {
		// -1 is returned only if reading SDK_INT throws; otherwise this is the device API level.
		int currentapiVersion = -1;
		try {
			currentapiVersion = android.os.Build.VERSION.SDK_INT;
		} catch (Exception e) {
			// do nothing
		}

		return currentapiVersion;
	}

	/**
	 * Returns the value stored under key in the application's manifest meta-data. It returns null
	 * when the key is absent, when the package lookup fails, or when the application has no
	 * meta-data bundle, which the NullPointerException catch covers.
	 */
	public static Object readMetaData(Context ctx, String key) {
		Object ret = null;
		try {
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			ret = bundle.getSerializable(key);

		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(TAG, "Failed to load meta-data, NameNotFound: "
					+ e.getMessage());
		} catch (NullPointerException e) {
			Logger.error(TAG, "Failed to load meta-data, NullPointer: "
					+ e.getMessage());
		}
		return ret;
	}

	public static String getAppKey(Context context) {
		// Requires the IXTANO_APPKEY entry, because a null result would throw on toString. A
		// leading "id" in any letter case is stripped, so "ID123" gives "123" while "abc123" is
		// returned whole.
		String ret = CommonUtil.readMetaData(context, "IXTANO_APPKEY").toString();
		if (!ret.toLowerCase().startsWith("id")){
			return ret;
		}
		return ret.substring(2);
	}
	
	public static String getUmengChannel(Context context) {
		Object obj = CommonUtil.readMetaData(context, "UMENG_CHANNEL");
		// A missing entry yields an empty string rather than null, which isHidden relies on when
		// it calls equals on the result.
		String ret = "";
		if (obj != null) {
			ret = obj.toString();
		}
		return ret;
	}


	public static String formatDate(Date date) {
		return DATE_FORMAT.format(date);
	}

	public static void showRootDialog(Activity activity) {
		// A null cancel listener still gives a cancel button; pressing it only dismisses the
		// dialog.
		showRootDialogWithCancel(activity, null);
	}

	public static void overridePendingTransition(Activity activity,
			int enterAnim, int exitAnim) {
		// Activity.overridePendingTransition exists from API level 5, so it is looked up by
		// reflection and called only on those devices. Any reflective failure is printed and
		// ignored.
		if (CommonUtil.getSdkVersion() > 4) {
			Method method;
			try {
				method = Activity.class.getMethod("overridePendingTransition",
						Integer.TYPE, Integer.TYPE);
				method.invoke(activity, enterAnim, exitAnim);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	public static void showRootDialogWithCancel(Activity activity,
			DialogInterface.OnClickListener cancelLis) {
		// Only the positive button starts the download handled by RootDownloadClickListener. The
		// caller's listener, possibly null, handles cancel.
		DialogInterface.OnClickListener lis = new RootDownloadClickListener(activity);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.kindly_remind);
		builder.setMessage(R.string.root_tips);
		builder.setPositiveButton(R.string.root_download, lis);
		builder.setNegativeButton(android.R.string.cancel, cancelLis);
		builder.show();
	}

	public static void showFeedback(Activity activity, Map extraParams) {
		// The callback is registered before the activity call. extraParams may be null, in which
		// case the callback forwards only the phone and qq fields.
		b_2.a(new FeedbackCallback(extraParams));
		b_2.a(activity);
	}

	public static void loadTestMode(Context context) {
		Object obj = CommonUtil.readMetaData(context, "IXTANO_TEST_MODE");
		if (obj != null) {
			// The meta-data value must be a Boolean; any other type makes this cast throw
			// ClassCastException.
			testMode = (Boolean) obj;
		}
	}

	public static void addShortcut(Context ctx, String shortCutName,
			int iconResId, Intent intent) {
		Intent shortcut = new Intent(ACTION_INSTALL_SHORTCUT);

		// set name
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortCutName);

		// don't allow duplicated shortcut
		shortcut.putExtra(EXTRA_DUPLICATE, false);

		// the intent of the shortcut
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

		// set icon
		Parcelable iconResource = Intent.ShortcutIconResource.fromContext(ctx,
				iconResId);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		// The shortcut is created by whichever launcher receives this broadcast, and nothing here
		// reports whether it was.
		ctx.sendBroadcast(shortcut);
	}

	public static void shareText(Context context, String shareInitDialogTitle,
			String shareMessage) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		String shareContentOnline = com.umeng.a.b_2.f(context,
				"share_content");
		// A non-blank string returned for the "share_content" key replaces shareMessage as the
		// shared text. The "sms_body" extra below always carries shareMessage.
		if (shareContentOnline != null && !shareContentOnline.trim().equals("")){
			Logger.debug(context, "shareContentOnline:" + shareContentOnline);
			intent.putExtra(Intent.EXTRA_TEXT, shareContentOnline);
		}
		else{
			intent.putExtra(Intent.EXTRA_TEXT, shareMessage);	
		}
		
		intent.putExtra(Intent.EXTRA_SUBJECT, shareInitDialogTitle);
		intent.setType("text/plain");

		// Add data to the intent, the receiving app will decide
		// what to do with it.
		intent.putExtra("sms_body", shareMessage);
		context.startActivity(Intent.createChooser(intent, context.getString(
				R.string.select_client_to_share)));
	}

	public static void reportError(Context ctx, String label, Throwable ex) {
		StringBuilder sb = new StringBuilder();
		// Builds a plain-text report: a "D:" line with the label, then the exception class, the
		// message and one line per stack frame. Each section appears only when ex and its trace
		// are non-null and non-empty.
		sb.append("D:").append(label).append("\n");
		if (ex != null) {
			sb.append("exception:").append(ex.getClass().getName()).append("\n");
			sb.append("message:").append(ex.getMessage()).append("\n");
			StackTraceElement[] trace = ex.getStackTrace();
			
			if (trace != null && trace.length > 0){
				sb.append("trace:").append("\n");
				
				for (StackTraceElement e : trace) {
					sb.append(e.toString()).append("\n");
				}
			}

		}
		com.umeng.a.b_2.b(ctx, sb.toString());
	}

	public static void killSelfIfIdle(Context context, Class[] widgetClasses) {

		Logger.debug(context.getPackageName(), "killSelfIfIDLE");
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningService = activityManager
				.getRunningServices(100);

		List<ActivityManager.RunningTaskInfo> taskInfo = activityManager
				.getRunningTasks(100);

		// needKill starts true, and any sign of activity clears it. That means a running service
		// from this package among the first 100 listed, a task (of up to 100) whose top activity
		// is in this package and has running activities, or a placed widget of one of
		// widgetClasses.
		boolean needKill = true;
		for (ActivityManager.RunningServiceInfo serviceInfo : runningService) {
			if (serviceInfo.service.getPackageName().equalsIgnoreCase(
					context.getPackageName())) {
				needKill = false;
				break;
			}
		}

		for (ActivityManager.RunningTaskInfo taskInfoEntry : taskInfo) {
			if (taskInfoEntry.topActivity.getPackageName().equalsIgnoreCase(
					context.getPackageName())) {
				if (taskInfoEntry.numRunning > 0) {
					needKill = false;
					Logger
							.debug(context.getPackageName(),
									"killSelfIfIDLE can't kill self, reason:has running activity");
					break;
				}
			}
		}

		if (widgetClasses != null && widgetClasses.length > 0) {
			try {
				AppWidgetManager awm = AppWidgetManager.getInstance(context);

				// Every class is checked even after a match. An exception during the widget lookup
				// leaves needKill as it was, so the process may still be killed.
				for (Class c : widgetClasses) {
					int[] appWidgetIds = awm
							.getAppWidgetIds(new ComponentName(context, c));
					if (appWidgetIds != null && appWidgetIds.length > 0) {
						needKill = false;
					}
				}
			} catch (Exception e) {
				//do nothing
			}
		}
		if (needKill) {
			// Ends this process at once, without any lifecycle callbacks.
			Process.killProcess(Process.myPid());
		}

	}

	public static void killSelfIfIdleSimple(Context context) {
		killSelfIfIdle(context, null);
	}

	/**
	 * 创建文件夹
	 * 
	 * @param dirPath
	 */
	public static boolean ensureSdCardDir(String dirPath) {
		// dirPath is taken relative to the external storage root, so "Foo/bar" becomes
		// "<root>/Foo/bar".
		String dir = Environment.getExternalStorageDirectory() + "/" + dirPath;
		return CommonUtil.makeDirs(dir);
	}

	public static void showFeedbackDefault(Activity activity) {
		showFeedback(activity, null);
	}

	public static int getVersionCode(Context context) {
		// 0 is returned when this package cannot be found.
		int versionCode = 0;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = pi.versionCode;

		} catch (PackageManager.NameNotFoundException e) {

		}
		return versionCode;
	}

	public static void openMarket(Context context, String packageName) {
		try {
			Uri uri = Uri.parse("market://details?id=" + packageName);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean makeDirs(String dirPath) {
		// Paths under external storage are refused unless the storage state is MEDIA_MOUNTED.
		if ((dirPath + "").startsWith(Environment.getExternalStorageDirectory()
				+ "")) {
			String sdCardStatus = Environment.getExternalStorageState();
			if (!sdCardStatus.equals(Environment.MEDIA_MOUNTED)) {
				return false;
			}
		}

		// Rebuilds the path one segment at a time from the filesystem root, skipping empty
		// segments. So "/mnt/sdcard//app" checks "/mnt", "/mnt/sdcard" and "/mnt/sdcard/app" in
		// turn, and a relative path is treated as absolute. The first failed mkdir stops the loop
		// and returns false; a path whose segments all exist returns true.
		String[] paths = dirPath.split("/");
		StringBuilder sb = new StringBuilder();
		boolean isSuccess = true;
		for (String path : paths) {
			if (path == null || path.trim().equals(""))
				continue;
			sb.append("/");
			sb.append(path);
			File file = new File(sb.toString());
			if (!file.exists()) {
				Logger.debug("CommonUtil", "making dir:" + sb.toString());
				isSuccess = file.mkdir();
				if (!isSuccess)
					break;
			}
		}
		return isSuccess;
	}

	public static String getVersionName(Context context) {
		// null is returned when this package cannot be found.
		String versionName = null;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionName = pi.versionName;

		} catch (PackageManager.NameNotFoundException e) {

		}
		return versionName;
	}
	
	public static boolean isBannerHidden(Context context){
		return isHidden(context, "banner");
	}
	
	public static boolean isAdwallHidden(Context context){
		return isHidden(context, "adwall");
	}
	
	public static boolean isMarketHidden(Context context){
		return isHidden(context, "market");
	}
	
	private static boolean isHidden(Context context, String type) {
		PreferenceHelper prefs = new PreferenceHelper(context);
		boolean isToHide = false;
		String umengChannel = CommonUtil.getUmengChannel(context);
		{ //check local rule
			// Local rule: HIDDEN_FIRST_TIMES holds entries "channel:type:count" separated by ';'.
			// For the current channel and type, each call hides and increments "count_<type>"
			// until it reaches count, so "ch1:banner:3" hides the first three banner checks and
			// the fourth falls through to the remote rule. Every entry needs at least two fields,
			// and a matching entry needs three.
			Object hiddenFirstTimes = CommonUtil.readMetaData(context, "HIDDEN_FIRST_TIMES");
			if (hiddenFirstTimes != null){
				String hiddenFirstTimesStr = hiddenFirstTimes.toString();
				if (!hiddenFirstTimesStr.trim().equals("")){
					String[] counts = hiddenFirstTimesStr.split(";");
					for(String countLine : counts){
						Logger.debug("TEST", "local line:" + countLine + " in " + hiddenFirstTimesStr);
						String[] countLineArray = countLine.split(":");
						// The counter key depends on type only, so entries for different channels
						// with the same type share one counter.
						String countKey = "count_"+countLineArray[1];
						if (umengChannel.equals(countLineArray[0])){
							if (type.equals(countLineArray[1])){
								if (prefs.getInt(countKey, 0) < Integer.parseInt(countLineArray[2])){
									isToHide = true;
									// a count of 9999 hides permanently without counting
									if (Integer.parseInt(countLineArray[2]) != 9999){
										prefs.putInt(countKey, prefs.getInt(countKey, 0) + 1);
										Logger.debug("TEST", "type:"+ type+",count:" + countLineArray[2]);
										Logger.debug("TEST", "local isToHide:" + isToHide);
									}									
									return isToHide;
								}
							}
						}
					}
				}
			}
		}
		{//check remote rule
			// Remote rule, reached when the local rule does not hide. Entries
			// "channel:type:versionCode" separated by ';' hide the type whenever the installed
			// version code equals the third field. Entries without exactly three fields are
			// skipped, and nothing is counted.
			String remoteControlRule = com.umeng.a.b_2.f(context, "ad_hidden");
			if (remoteControlRule != null && !remoteControlRule.trim().equals("")){
				String[] lines = remoteControlRule.split(";");
				if (lines != null && lines.length > 0){
					for(String line : lines){
						Logger.debug("TEST", "remote line:" + line + " in " + remoteControlRule);
						String[] lineArray = line.split(":");
						Logger.debug("TEST", "umengChannel:" + umengChannel + ",type:" + type + ",getAppVersionCode(ctx):" + CommonUtil.getVersionCode(context));
						if (lineArray != null && lineArray.length == 3){
							if (umengChannel.equals(lineArray[0])){
								if (type.equals(lineArray[1])){
									if (CommonUtil.getVersionCode(context) == Integer.parseInt(lineArray[2])){
										isToHide = true;
										Logger.debug("TEST", "local isToHide:" + isToHide);
										return isToHide;
									}
								}						
							}						
						}												
					}					
				}
			}
		}	
		Logger.debug("TEST", "isToHide:" + isToHide);		
		return isToHide;
	}
	
	public static String getDeviceId2(Context context){
		TelephonyManager tm = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE));
		// TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission and can return null
		// on devices without telephony.
		return tm.getDeviceId();
	}
}
