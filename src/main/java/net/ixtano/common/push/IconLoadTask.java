/*
 * Downloads a push icon on a worker thread and sends the result to the widget's handler as a
 * STATUS_ACTIVE message; when the download fails, the message's obj is null.
 */
package net.ixtano.common.push;

import android.graphics.Bitmap;
import android.os.Message;

class IconLoadTask implements Runnable {
	final PushAppInfoWidget widget;
	private final PushInfo pushInfo;
	Bitmap bitmap;

	IconLoadTask(PushAppInfoWidget widget, PushInfo pushInfo) {
		this.widget = widget;
		this.pushInfo = pushInfo;
	}

	public void run() {
		this.bitmap = PushManager.loadBitmap(this.widget.context, pushInfo.pushIconUrl);
		Message msg = widget.handler.obtainMessage(PushConstants.STATUS_ACTIVE);
		msg.obj = this.bitmap;
		msg.sendToTarget();
	}
}
