/*
 * Client-side entry point for a download. The constructors pack the request into a
 * FileDownloadInfo, and start launches and binds FileDownloadService. When the binding connects,
 * the DownloadConnection held in connection sends info over the remote interface and unbinds, so
 * the request is handed over once per connection.
 */
package net.ixtano.common.file;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.Messenger;

import net.ixtano.common.aidl.IDownloadService;
import net.ixtano.common.app.Logger;

public class DownloadTask {
	
	Context context;
	FileDownloadInfo info;
    IDownloadService remoteService;
    /**
     * Created with this task so the callback can reach context, info and remoteService; the same
     * instance goes to both bindService and unbindService.
     */
    ServiceConnection connection = new DownloadConnection(this);
	/**
	 * Defaults the target folder to IxtaNo_Net/download on external storage, with no intent and
	 * no messenger.
	 */
	public DownloadTask(Context context,  String remoteUrl, int notificationId, String title, String description, FileHandler fileHandler, long totalSize, long startPos) {
		this(context, remoteUrl, notificationId, title, description, fileHandler, null, null, totalSize, startPos, Environment.getExternalStorageDirectory() + "/IxtaNo_Net/download");
	}
	
	/**
	 * Same default folder as the other public constructor, but with a Messenger that receives a
	 * message with what=1 and the local file path once the download finishes.
	 */
	public DownloadTask(Context context,  String remoteUrl, int notificationId, String title, String description, FileHandler fileHandler, Messenger messenger, long totalSize, long startPos) {
		this(context, remoteUrl, notificationId, title, description, fileHandler, null, messenger, totalSize, startPos, Environment.getExternalStorageDirectory() + "/IxtaNo_Net/download");
	}
	
	private DownloadTask(Context context,  String remoteUrl, int notificationId, String title, String description, FileHandler fileHandler, Intent intent, Messenger messenger, long totalSize, long startPos, String localFolderPath) {
		 this.context = context;
		 info = new FileDownloadInfo();
		 info.handler = fileHandler;
		 info.notificationId = notificationId;
		 info.title = title;
		 info.description = description; 
		 info.totalSize = totalSize;
		 info.startPos = startPos;
		 info.url = remoteUrl;
		 info.localFolder = localFolderPath;
		 info.intent = intent;
		 info.messenger = messenger;
		 Logger.debug(this, "notificationId:" + notificationId);
	}
	
	public void start() {
		Intent serviceIntent = new Intent(context, FileDownloadService.class);
		// Starting as well as binding keeps the service running after DownloadConnection unbinds;
		// onStartCommand returns START_STICKY.
		context.startService(serviceIntent);
		context.getApplicationContext().bindService(serviceIntent,  connection,  Context.BIND_AUTO_CREATE);
	}
}
