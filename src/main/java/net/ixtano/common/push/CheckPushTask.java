/*
 * Runs one push check off the main thread: it asks PushManager to fetch and schedule push entries,
 * and when nothing got scheduled it calls CommonUtil.killSelfIfIdle with the given receiver
 * classes. Any Throwable from either step is logged, so nothing escapes run().
 */
package net.ixtano.common.push;

import android.content.Context;
import android.os.Handler;

import net.ixtano.common.app.CommonUtil;
import net.ixtano.common.app.Logger;

class CheckPushTask implements Runnable {
	private final Context context;
	private final Handler handler;
	private final int eventType;
	private final Class[] receivers;

	CheckPushTask(Context context, int eventType, Handler handler,
			Class[] receivers) {
		this.context = context;
		this.eventType = eventType;
		this.handler = handler;
		this.receivers = receivers;
	}

	public void run() {
		try {
			boolean isScheduledAlarm = PushManager.requestAndSchedulePush(this.context,
					eventType, this.handler);
			// if there is no alarm scheduled, kill the process
			if (!isScheduledAlarm) {
				CommonUtil.killSelfIfIdle(context, receivers);
			}
		} catch (Throwable e) {
			Logger.error(PushManager.TAG, "checkPush error", e);
		}
	}
}
