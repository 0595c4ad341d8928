/*
 * Runs one download for FileDownloadService and mirrors it in a status-bar notification. start
 * builds the notification, marks the worker DOWNLOADING and posts a FileDownloadTask on a new
 * HandlerThread. download streams the HTTP body into a file under info.localFolder, resuming from
 * info.startPos when allowed. A failure goes through showErrorNotification, which sets HASERROR
 * and attaches a retry broadcast for NetworkReceiver. A success hands the file to info.handler or
 * shows a success notice, informs the Messenger and asks the service to stop once all workers are
 * finished. start must run before download, which writes into the notification start creates.
 */
package net.ixtano.common.file;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.umeng.a.b_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Date;

import net.ixtano.common.R;
import net.ixtano.common.app.CommonUtil;
import net.ixtano.common.app.HttpUtils;
import net.ixtano.common.app.Logger;

public class DownloadWorker {
	/**
	 * Read by FileDownloadImpl, NetworkReceiver and FileDownloadService.stopIfAllFinished to
	 * decide restarts and shutdown; null until start runs.
	 */
	public DownloadState state;
	public FileDownloadInfo info;
	private Context context;
	/**
	 * Created in start and reused by updateProgress, showErrorNotification and the success path,
	 * so those need start to have run first.
	 */
	private Notification notification;
	private NotificationManager notificationManager;
	final FileDownloadService service;

	public DownloadWorker(FileDownloadService service, Context context, FileDownloadInfo info) {
		this.service = service;
		this.info = info;
		this.context = context;
		notificationManager = (NotificationManager) context
		        .getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Takes the last path segment and inserts a timestamp before the extension, e.g. "a/app.apk"
	 * becomes "app1400000000000.apk". A query string is not part of the name.
	 */
	private String buildFileName(String string) {
		String fileName = "";
		String suffix = "";
		if (string != null) {
			// Cutting at the first '?' keeps query parameters out of the name, which download
			// would otherwise reject for containing '&' or '='.
			string = string.split("\\?")[0];
			fileName = string.split("/")[string.split("/").length - 1];
		}
		int index = fileName.lastIndexOf(".");
		if (index != -1) {
			suffix = fileName.substring(index, fileName.length());
		}
		Logger.debug(this, "filename:" + fileName);
		if (fileName == "") {
			// With null input the name is only the current time in milliseconds plus any suffix,
			// e.g. "1400000000000".
			fileName = new Date().getTime() + suffix;
		} else {
			// A name without a dot has an empty suffix, so the timestamp is simply appended:
			// "setup" becomes "setup1400000000000".
			if (!fileName.contains(".")) {
				fileName = fileName + System.currentTimeMillis() + suffix;
			} else {
				String tmp = fileName.substring(0, fileName.lastIndexOf("."));
				fileName = tmp + System.currentTimeMillis() + suffix;
			}
		}
		Logger.debug(this, "filename after:" + fileName);
		return fileName;
	}

	/**
	 * The percent goes to both the bar (max 100) and the text; notifying under the same id
	 * replaces the shown notification rather than adding one.
	 */
	private void updateProgress(int progress) {
		notification.icon = android.R.drawable.stat_sys_download;
		notification.contentView.setProgressBar(R.id.common_file_progress_bar, 100, progress,
		        false);
		notification.contentView.setTextViewText(R.id.common_file_progress_text, String
		        .valueOf(progress) + "%");
		notificationManager.notify(info.notificationId, notification);
	}

	final void download() {
		InputStream input = null;
		HttpURLConnection conn = null;

		b_2.e(context);
		String strDisableBP = b_2.f(context, "disable_bp_cont_download");
		Logger.debug(this, "FileDownloadService download method, strDisableBP:" + strDisableBP);
		// Resumes only if the b_2.f string does not parse as true (empty counts as false) and an
		// earlier attempt left both a break position and a total size, e.g. startPos 500 and
		// totalSize 2000 later asks for "bytes=500-".
		boolean isDownloadWithBP = !Boolean.parseBoolean(TextUtils.isEmpty(strDisableBP) ? "false"
		        : strDisableBP)
		        && info.startPos > 0 && info.totalSize > 0;

		RandomAccessFile accessFile = null;
		long downloadBeginPos = 0L;
		Logger.debug(this, "mDownloadInfo.mLocalFolderPath:" + info.localFolder);
		// If the folder cannot be created, the attempt ends in the error state before any network
		// use.
		if (!CommonUtil.makeDirs(info.localFolder)) {
			Toast.makeText(context, context.getString(R.string.str_pop_sdcard_not_ready),
			        Toast.LENGTH_SHORT).show();
			showErrorNotification();
			return;
		} else if (HttpUtils.isNetworkAvailable(context)) {
			try {
				conn = HttpUtils.openConnection(context, info.url);
				conn.setRequestMethod("GET");
				HttpURLConnection.setFollowRedirects(true);
				conn.setInstanceFollowRedirects(true);
				Logger.debug(this, "FileDownloadService before connection, got"
				        + " mLastFileBreakPos:" + info.startPos + ",mLastFileTotalSize:"
				        + info.totalSize);
				// 续传时从断点开始，否则从0开始
				downloadBeginPos = isDownloadWithBP ? info.startPos : 0;
				String rangeString = "bytes=" + downloadBeginPos + "-";
				Logger.debug(this, "rangeString:" + rangeString);
				// Sent on every attempt; a fresh download sends "bytes=0-".
				conn.setRequestProperty("RANGE", rangeString);
				// getContentLength makes the connection itself, so the RANGE header has to be set
				// before this call. The value is the length of the requested range, or -1 when the
				// server gives none.
				int currentContentLength = conn.getContentLength();
				Logger.debug(this, "FileDownloadService got currentContentLength:"
				        + currentContentLength);
				// totalSize only grows here: with no earlier size the full length is taken, e.g. 0
				// becomes 2000, while a partial-range reply smaller than the known total leaves it
				// as it is.
				if (currentContentLength > info.totalSize) {
					info.totalSize = currentContentLength;
					Logger.debug(this, "re-determine mLastFileTotalSize:" + info.totalSize);
				}
				conn.connect();
				input = conn.getInputStream();
				// After redirects this is the final address, which supplies the file name and
				// replaces info.url.
				String url = conn.getURL().toString();
				Logger.debug(this, "url=" + url);

				if (TextUtils.isEmpty(info.fileName)) {
					info.fileName = buildFileName(url);
				}
				// A name holding a query is rejected; buildFileName drops the query of a URL.
				if (info.fileName.contains("&") || info.fileName.contains("=")) {
					Logger.debug(this, "file name error, re-download");
					download();
					return;
				}
				info.url = url;
				// 返回的长度等于文件总长度，说明服务器不支持断点续传，从0开始
				if (isDownloadWithBP && info.totalSize == currentContentLength) {
					downloadBeginPos = 0;
					isDownloadWithBP = false;
					Logger
					        .debug(
					                this,
					                "FileDownloadService break point download not supported by server:mLastFileTotalSize:"
					                        + info.totalSize + ",currentContentLength:"
					                        + currentContentLength);
				}
				// With resume still on but no length reported, the saved position and size are
				// cleared and download runs again from the start.
				if (isDownloadWithBP && currentContentLength < 0) {
					Logger
					        .debug(this,
					                "FileDownloadService currentContentLength is lower than 0, so re-download without BreakPointDownload");
					info.startPos = 0L;
					info.totalSize = 0L;
					download();
					return;
				}
				// 创建要写入文件的对象
				File localFile = new File(info.localFolder, info.fileName);
				boolean isExist = localFile.exists();
				Logger.debug(this, "mFileName:" + localFile);
				// The partial file must hold at least startPos bytes for the seek to continue real
				// data. Otherwise it is deleted and the download restarts with cleared position
				// and size.
				if (isDownloadWithBP
				        && (!isExist || (isExist && localFile.length() < info.startPos))) {// 断点文件不存在或者现有的文件长度小于断点起点
					Logger.debug(this, "re-download because file exists:" + isExist
					        + ",mLastFileBreakPos:" + info.startPos + ",file size:"
					        + (isExist ? localFile.length() : "0"));
					info.startPos = 0L;
					info.totalSize = 0L;
					localFile.delete();
					download();
					return;
				}
				if (!isDownloadWithBP && isExist) {
					// 只要不是续传就删掉以前的文件
					localFile.delete();
				}
				accessFile = new RandomAccessFile(localFile,
				// 使用随机读写流
				// rw读写的方式打开文件，如果文件不存在就创建，如果存在就打开试图写入
				        "rw");
				// 使用断点记录存储seek得到的位置
				accessFile.seek(downloadBeginPos);
				byte[] buff = new byte[4096];
				int len = 0;
				// 如果已经读完就是-1
				int progress = 0;
				if (null != input) {
					// A known total with the start inside it shows the normal downloading text;
					// otherwise the unknown-progress text is shown.
					if (info.totalSize > 0 && downloadBeginPos <= info.totalSize) {
						notification.contentView.setTextViewText(R.id.common_file_description,
						        context.getString(R.string.str_downloading));
					} else {
						notification.contentView.setTextViewText(R.id.common_file_description,
						        context.getString(R.string.str_downloading_unknown_progress));
					}
					// Starting percent from the resume point, e.g. 500 of 2000 gives 25.
					progress = (int) (downloadBeginPos * 100.0f / info.totalSize);

					updateProgress(progress);
					long last = System.currentTimeMillis();
					while ((len = input.read(buff)) != -1) {
						accessFile.write(buff, 0, len);
						downloadBeginPos += len;
						// info.startPos follows every written byte, so a later restart of this
						// worker after an error resumes where the stream stopped.
						info.startPos = downloadBeginPos;
						progress = (int) (downloadBeginPos * 100.0f / info.totalSize);
						// Repaints at most about once per second, plus at 0% and 100%, to limit
						// notification updates.
						if ((System.currentTimeMillis() - last) >= 1000 || progress == 0
						        || progress == 100) {
							last = System.currentTimeMillis();
							updateProgress(progress);
						}
					}
				}
				// Closed here so the file is complete before the success handling below; the
				// finally block closes it again along with the stream and connection.
				accessFile.close();
			} catch (IOException e) {
				// Any I/O failure, including a dropped connection, ends in the error state with
				// startPos kept for a later resume.
				showErrorNotification();
				Logger.error(this, e.toString());
				return;
			} finally {
				try {
					if (accessFile != null)
						accessFile.close();
					if (input != null)
						input.close();

					if (conn != null)
						conn.disconnect();

				} catch (IOException ie) {
					Logger.error(this, "close file error", ie);
				}
			}
		} else {
			Toast.makeText(context, context.getString(R.string.str_pop_not_net), Toast.LENGTH_SHORT)
			        .show();
			showErrorNotification();
			return;
		}
		// Reached only after the whole body was written.
		if (info.handler != null) {
			// 这里来的时候说明下载成功 则删除通知栏和打开文件
			Logger.debug(this, "下载成功 删除通知栏和打开文件,mNotificationId：" + info.notificationId);
			notificationManager.cancel(info.notificationId);// 删除下载的通知栏
			// The handler gets the full path and the notification objects so it can show its own
			// result for this id.
			info.handler.handleFile(context,
			        info.localFolder + "/" + info.fileName, notificationManager,
			        notification, info.notificationId, info.listener);
		} else {
			notification.tickerText = context.getString(R.string.str_download_success);
			notification.icon = android.R.drawable.stat_sys_download_done;
			notification.contentView.setTextViewText(R.id.common_file_description,
			        context.getString(R.string.str_download_success));
			notification.contentView.setImageViewResource(R.id.common_file_appIcon,
			        android.R.drawable.stat_sys_download_done);
			notificationManager.notify(info.notificationId, notification);
		}
		// FINISH is set before the messenger call and stopIfAllFinished, so this worker already
		// counts as done there.
		state = DownloadState.FINISH;

		if (info.messenger != null) {
			try {
				Bundle bundle = new Bundle();
				bundle.putString(DownloadConstants.KEY_LOCAL_FILE_DOWNLOADED, info.localFolder
				        + "/" + info.fileName);
				Message message = new Message();
				// what=1 with a Bundle obj holding the local path under KEY_LOCAL_FILE_DOWNLOADED
				// is the completion signal to the client.
				message.what = 1;
				message.obj = bundle;
				info.messenger.send(message);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		// May stop the service, whose onDestroy kills the process, so it comes last.
		service.stopIfAllFinished();
	}

	final void showErrorNotification() {
		// HASERROR lets NetworkReceiver restart this worker on a retry broadcast or a connectivity
		// change.
		state = DownloadState.HASERROR;

		Intent intent = new Intent(DownloadConstants.ACTION_DOWNLOAD_RETRY);
		// The notification id is both the worker key in downloadWorkers and the PendingIntent
		// request code, so each download keeps its own retry intent.
		intent.putExtra("key_download_info", info.notificationId);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, info.notificationId,
		        intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, info.title, context
		        .getString(R.string.str_download_fail), pendingIntent);
		// Replacing AUTO_CANCEL with ONGOING_EVENT keeps the failure notice from being cleared by
		// the user until it is replaced.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notification.tickerText = context.getString(R.string.str_download_fail);
		notification.icon = android.R.drawable.stat_notify_error;
		notificationManager.notify(info.notificationId, notification);
		if (!HttpUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, context.getString(R.string.str_pop_not_net), Toast.LENGTH_SHORT)
			        .show();
		}
	}

	public void start() {
		Logger.debug(this, "fireDownload mLocalFolderPath:" + info.localFolder);
		// DOWNLOADING is set before the thread starts, so FileDownloadImpl ignores a second
		// request for the same id meanwhile.
		state = DownloadState.DOWNLOADING;
		notification = new Notification(android.R.drawable.stat_sys_download, context
		        .getString(R.string.str_downloading), System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		RemoteViews contentView = new RemoteViews(context.getPackageName(),
		        R.layout.common_file_download_notification);
		contentView.setProgressBar(R.id.common_file_progress_bar, 100, 0, false);
		contentView.setTextViewText(R.id.common_file_progress_text, "0%");
		contentView.setTextViewText(R.id.common_file_title, info.title);
		contentView.setTextViewText(R.id.common_file_description, info.description);
		contentView.setImageViewResource(R.id.common_file_appIcon,
		        android.R.drawable.stat_sys_download);
		notification.contentView = contentView;
		// With no caller intent an empty one is used, as PendingIntent.getActivity needs a
		// non-null intent.
		if (info.intent == null) {
			info.intent = new Intent();
		}
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, info.intent,
		        PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		notificationManager.notify(info.notificationId, notification);
		// A resumed download opens at its earlier percent, e.g. startPos 500 of totalSize 2000
		// shows 25%.
		if (info.totalSize > 0 && info.startPos > 0) {
			int progress = (int) (info.startPos * 100 / info.totalSize);
			updateProgress(progress);
		}
		// Each start creates a new HandlerThread, so a restarted worker runs on a fresh thread.
		HandlerThread thread = new HandlerThread(context.getPackageName());
		thread.start();
		Handler handler = new Handler(thread.getLooper());
		handler.post(new FileDownloadTask(this));
	}
}
