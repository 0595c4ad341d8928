/*
 * Decides whether to show the splash screen and, if so, starts it and hands the timing to a
 * background looper thread. The show count lives in default shared preferences: showSplash reads
 * it, the posted SplashWaiter sleeps for the chosen duration, and a SplashFinisher on the UI
 * thread closes the splash and writes the count back incremented.
 */
package net.ixtano.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;

/**
 * 启动 Splash 组件，并测量时间，时间到了之后，{@link SplashCallback} 接口将被调用
 */
public class SplashLauncher {
	protected static final String appNameKey = "appname";
	protected static final String logoKey = "logo";

	public static final long minSplashMillis = 3000;
	public static final int maxShowCount = 3;

	private static final String showActionPrefKey = "pref_splash_show_action";

	private static final int ACTION_NONE = 0;
	/**
	 * startActivityForResult here and finishActivity in SplashFinisher must both use this value,
	 * or the splash activity will not be closed.
	 */
	static final int splashRequestCode = 1;

	public static int getShowAction(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getInt(showActionPrefKey, ACTION_NONE);
	}

	public static boolean showSplash(Activity activity, String appName, int logoResId, long minSplashMillis, int maxShowCount, SplashCallback callback) {
		int showCount = getShowAction(activity);

		// 先获取广告，后面会用到
		SplashAdManager adManager = new SplashAdManager(activity);
		SplashAdData ad = adManager.loadAdData();

		adManager.requestAd();

		// 实际的 Splash 显示时间
		long finalSplashMillis = minSplashMillis;

		// 广告有效且其时长大于最短显示时间时，使用广告的时长
		if (ad.isSplashAdAvailable() && minSplashMillis < ad.duration * 1000) {
			// The ad duration is multiplied by 1000 as seconds: duration 5 with minSplashMillis
			// 3000 gives 5000 ms, while duration 2 keeps 3000.
			finalSplashMillis = ad.duration * 1000;
		}

		// An available ad forces the splash even after the count reaches maxShowCount; with count
		// 3, max 3 and no ad, this returns false and starts nothing.
		if (showCount < maxShowCount || ad.isSplashAdAvailable()) {
			// 启动 Splash Activity
			Intent i = new Intent(activity, Splash.class);
			i.putExtra(appNameKey, appName);
			i.putExtra(logoKey, logoResId);
			activity.startActivityForResult(i, splashRequestCode);
			
			// 新建一个对象到新线程等待
			HandlerThread waitThread = new HandlerThread(activity.getPackageName());
			waitThread.start();
			
			new Handler(waitThread.getLooper()).post(new SplashWaiter(callback, finalSplashMillis, activity, showCount));
			
			return true;
		} else {
			// 已达到最大显示次数且没有广告，不需要显示 Splash
			return false;
		}
	}

	public static boolean setShowAction(Context context, int showActionValue) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.edit().putInt(showActionPrefKey, showActionValue).commit();
	}
}
