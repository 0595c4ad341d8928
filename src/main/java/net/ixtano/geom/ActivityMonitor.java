package net.ixtano.geom;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.List;

import net.ixtano.common.app.CommonUtil;
import net.ixtano.privacy.logic.AppLockLogic;

/**
 * Starts screens and outside apps, and tells which task, home screen and services run.
 */
public class ActivityMonitor {

	private final Context context;

	public ActivityMonitor(Context context) {
		this.context = context;
	}

	/**
	 * Starts an activity of this app; works from an application context too.
	 */
	public static void startActivity(Context context, Class cls, Bundle extras) {
		Intent intent = new Intent(context, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}

	public static void startWithExtras(Context context, Class cls, Bundle extras) {
		startActivity(context, cls, extras);
	}

	public static void start(Context context, Class cls) {
		startActivity(context, cls, null);
	}

	/**
	 * Opens the dialler with the number.
	 */
	public static void dial(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Calls the number.
	 */
	public static void call(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Opens the file in an app that shows its type.
	 */
	public static void processSelected(Activity activity, File file) {
		String name = file.getName();
		String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), type != null ? type : "*/*");
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The task in front, or null if none is known.
	 */
	public static ActivityManager.RunningTaskInfo getTopTask(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		return tasks == null || tasks.isEmpty() ? null : tasks.get(0);
	}

	/**
	 * This app's package.
	 */
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * The package of the home screen, or "" if none is set.
	 */
	public static String getHomePackage(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
		return info == null ? "" : info.activityInfo.packageName;
	}

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			if (className.equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows the home screen.
	 */
	public void goHome() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Starts the app-lock monitor again, which a lock screen stops while it is shown.
	 */
	public void restartMonitor() {
		AppLockLogic.start(context.getApplicationContext());
	}

	/**
	 * Lets the user send the text through an app of their choice.
	 */
	public void share(String subject, String text, String chooserTitle) {
		CommonUtil.shareText(context, subject, text);
	}

	/**
	 * Opens the package's page in the market.
	 */
	public void rate(String packageName) {
		CommonUtil.openMarket(context, packageName);
	}
}
