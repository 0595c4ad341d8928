/*
 * Runs on the UI thread after the wait: closes the splash activity started under the shared
 * request code, saves the launch-time show count plus one, then calls onShown if a callback
 * exists.
 */
package net.ixtano.splash;

import android.app.Activity;

// 在主线程上结束 Splash 并记录显示次数
class SplashFinisher implements Runnable {
	final SplashWaiter waiter;
	private final Activity activity;
	private final int showAction;
	private final SplashCallback callback;

	SplashFinisher(SplashWaiter waiter, Activity activity, int showAction, SplashCallback callback) {
		this.waiter = waiter;
		this.activity = activity;
		this.showAction = showAction;
		this.callback = callback;
	}

	public void run() {
		activity.finishActivity(SplashLauncher.splashRequestCode);
		SplashLauncher.setShowAction(activity, showAction + 1);
		if (callback != null) {
			callback.onShown();
		}
	}
}
