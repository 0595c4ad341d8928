/*
 * Applies background results to the widget on its looper. STATUS_ACTIVE sets the icon bitmap, but
 * only when it is non-null. STATUS_DONE refreshes the image adapter, hiding the loading text once
 * there is at least one image and showing it when there are none. Other codes are ignored.
 */
package net.ixtano.common.push;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

class PushWidgetHandler extends Handler {
	final PushAppInfoWidget widget;

	PushWidgetHandler(PushAppInfoWidget widget) {
		this.widget = widget;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case PushConstants.STATUS_ACTIVE:
			if (message.obj != null) {
				ImageView imageView = (ImageView) widget
						.findViewById(android.R.id.icon);
				imageView.setImageBitmap((Bitmap) message.obj);
			}
			break;
		case PushConstants.STATUS_DONE: {
			this.widget.imageAdapter.notifyDataSetChanged();
			int count = this.widget.imageAdapter.getCount();
			if (count > 0) {
				this.widget.loadPicText.setVisibility(View.GONE);
			} else {
				this.widget.loadPicText.setVisibility(View.VISIBLE);
			}
			break;
		}
		}
	}
}
