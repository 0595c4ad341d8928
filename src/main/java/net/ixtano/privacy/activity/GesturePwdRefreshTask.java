/*
 * Timer task that clears a gesture password view and schedules a redraw of it.
 */
package net.ixtano.privacy.activity;

import java.util.TimerTask;

/**
 * 刷新手势密码控件的任务
 */
class GesturePwdRefreshTask extends TimerTask {
	/** 所属控件 */
	final GesturePwdView gesturePwdView;

    GesturePwdRefreshTask(GesturePwdView gesturePwdView) {
		this.gesturePwdView = gesturePwdView;
	}

	@Override
	public void run() {
		this.gesturePwdView.reset();
		// postInvalidate rather than invalidate, because a Timer runs its tasks on its own thread,
		// not the UI thread.
		this.gesturePwdView.postInvalidate();
	}
}
