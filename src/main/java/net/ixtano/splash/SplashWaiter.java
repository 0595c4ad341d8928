/*
 * Runs on the launcher's looper thread: calls onPrepare, sleeps for what remains of the delay,
 * then posts a SplashFinisher to the UI thread and stops its looper.
 */
package net.ixtano.splash;

import android.app.Activity;
import android.os.Looper;

// 等待的代码
class SplashWaiter implements Runnable {
	private final long minDelayMillis;
	private final Activity activity;
	private final int showAction;
	private final SplashCallback callback;

	SplashWaiter(SplashCallback callback, long minDelayMillis, Activity activity, int showAction) {
		this.callback = callback;
		this.minDelayMillis = minDelayMillis;
		this.activity = activity;
		this.showAction = showAction;
	}

	public void run() {
		long now = System.currentTimeMillis();
		if (callback != null) {
			callback.onPrepare();
		}
		// Time spent in onPrepare counts toward the delay: 3000 ms with onPrepare taking 1200 ms
		// sleeps 1800, and taking 4000 ms clamps the sleep to 0.
		long sleepMillis = minDelayMillis - (System.currentTimeMillis() - now);
		sleepMillis = sleepMillis >= 0 ? sleepMillis : 0;
		try {
			Thread.sleep(sleepMillis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new SplashFinisher(this, activity, showAction, callback));
		// The looper thread SplashLauncher started for this wait is done.
		Looper.myLooper().quit();
	}
}
