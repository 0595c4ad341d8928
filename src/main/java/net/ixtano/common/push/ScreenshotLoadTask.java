/*
 * Loads each screenshot url of a push into the widget's gallery adapter, then signals the widget's
 * handler with STATUS_DONE.
 */
package net.ixtano.common.push;

import android.graphics.Bitmap;

class ScreenshotLoadTask implements Runnable {
	final PushAppInfoWidget widget;
	private final PushInfo pushInfo;
	Bitmap bitmap;

	ScreenshotLoadTask(PushAppInfoWidget widget, PushInfo pushInfo) {
		this.widget = widget;
		this.pushInfo = pushInfo;
	}

	public void run() {
		// popAppShotUrls is a ';'-separated list, so "a;b" loads two images. Urls whose load gives
		// null are skipped, and STATUS_DONE is sent even if none loaded.
		String[] imgUrls = pushInfo.popAppShotUrls.split(";");
		for (String url : imgUrls) {
			this.bitmap = PushManager.loadBitmap(this.widget.context, url);
			if (this.bitmap != null) {
				this.widget.imageAdapter.addBitmap(bitmap);
			}
		}
		this.widget.handler.obtainMessage(PushConstants.STATUS_DONE)
				.sendToTarget();
	}
}
