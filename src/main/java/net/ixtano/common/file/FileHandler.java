/*
 * Post-download callback that receives the local file path and the download's notification so it
 * can update it; it is Serializable so handlers can be passed as Serializable values.
 */
package net.ixtano.common.file;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.io.Serializable;

public interface FileHandler extends Serializable {
       
	public void handleFile(Context context, String filePath, NotificationManager manager,
			Notification notification, int notificationId, IDownloadListener listener);
	
}
