/*
 * Prepares a downloaded package for installation. The handler renames the file when its name holds
 * '_' or '%', then hands its file URI to the system installer through a view intent. Any exception
 * is printed and swallowed, so the caller gets no failure signal.
 */
package net.ixtano.common.file;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import net.ixtano.common.app.Logger;

public class ApkInstallHandler implements FileHandler {
    private static final long serialVersionUID = 1L;
    
	/**
	 * Strips '_' and '%' from the downloaded file's name, then opens the
	 * package installer for it.
	 */
	@Override
	public void handleFile(Context context, String filePath, NotificationManager manager,
			Notification notification, int notificationId, IDownloadListener listener) {
		
		try {
			File f = new File(filePath);
			String fileName = f.getName();
			File apkFile = null;
			if (fileName.contains("_") || fileName.contains("%")) {
				fileName = fileName.replace("_", "");
				fileName = fileName.replace("%", "");
				// The new file sits in the same folder; for example "my_app%2.apk" becomes
				// "myapp2.apk".
				apkFile = new File(f.getParent(), fileName);
				f.renameTo(apkFile);
			} else {
				apkFile = f;
			}
			Logger.debug(this, "trying to process file oldpath:" + f + "newPath:" + apkFile);
			
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://"+ apkFile),
					"application/vnd.android.package-archive");
			// FLAG_ACTIVITY_NEW_TASK is required because the Context passed in need not be an
			// Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}
