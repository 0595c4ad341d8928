package net.ixtano.common.file;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.io.Serializable;

public interface FileHandler extends Serializable {
       
	public void handleFile(Context context, String sUrl, NotificationManager manager,
			Notification notification, int mNotificationId, IDownloadListener listener);
	
}
