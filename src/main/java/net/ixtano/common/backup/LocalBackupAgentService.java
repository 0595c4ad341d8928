package net.ixtano.common.backup;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import net.ixtano.common.R;
import net.ixtano.common.app.NotificationHelper;

/**
 * 支援單機版的備份服務
 */

public class LocalBackupAgentService extends Service implements BackupCallback {
	public static final String EXTRA_PID = "extra_pid";
	public static final String EXTRA_ICON = "extra_icon";
	public static final String EXTRA_BACKUP_PATH = "extra_backup_path";

	private static final int NOTIFICATION_ID = 2000;

	public static final boolean IS_API_17_OR_LATER = android.os.Build.VERSION.SDK_INT >= 17;
	public static final boolean IS_API_16_OR_LATER = android.os.Build.VERSION.SDK_INT >= 16;
	public static final boolean IS_XIAOMI = android.os.Build.MANUFACTURER.contains("Xiaomi");

	private static final int RESTORE_DELAY_MS = 3000;
	private int icon;
	private String backupPath;

	private NotificationHelper notifier;

	/**
	 * 啟動 service
	 * 
	 * @param context
	 * @param icon
	 *            resourceId
	 * @param backupPath
	 *            backup folder
	 */
	public static void start(Context context, int icon, String backupPath) {
		Intent intent = new Intent(context, LocalBackupAgentService.class);
		intent.putExtra(EXTRA_PID, android.os.Process.myPid());
		intent.putExtra(EXTRA_ICON, icon);
		intent.putExtra(EXTRA_BACKUP_PATH, backupPath);
		context.startService(intent);
	}

	@Override
	public void showToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void notifyResult(boolean isBackup, boolean succeeded, String msg) {
		if (IS_API_16_OR_LATER) {
			notifier.showNotification(null, NOTIFICATION_ID, icon, msg, msg, msg, false, false);
		} else {
			notifier.showLegacyNotification(new Intent(), NOTIFICATION_ID, icon, msg, msg, Notification.FLAG_AUTO_CANCEL);
		}
	}

	@Override
	public void notifyProgress(String msg) {
		if (IS_API_16_OR_LATER) {
			notifier.showNotification(null, NOTIFICATION_ID, icon, msg, msg, msg, false, false);
		} else {
			notifier.showLegacyNotification(new Intent(), NOTIFICATION_ID, icon, msg, msg, Notification.FLAG_AUTO_CANCEL);
		}
	}

	@Override
	public void restartApp(String msg) {
		// now start the activity again
		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));

		try {
			Thread.sleep(RESTORE_DELAY_MS);
			notifier.cancelNotification(NOTIFICATION_ID);
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		notifier = new NotificationHelper(this);

		int pid = intent.getIntExtra(EXTRA_PID, 0);
		icon = intent.getIntExtra(EXTRA_ICON, 0);

		backupPath = intent.getStringExtra(EXTRA_BACKUP_PATH);

		/*
		 * android.os.Process.killProcess(pid); Kills the specified process
		 * (identified by the pid) that is running in its own process. In most
		 * cases, you should not use this directly (calling java.lang.System#
		 * exit
		 * (int) will kill the calling process along with all of its originally
		 * spawned related processes and threads); only use this if you are
		 * absolutely certain the process you want to kill is a child process
		 * and will not negatively affect your application to do so.
		 */
		android.os.Process.killProcess(pid);

		if (IS_API_16_OR_LATER) {
			notifier.showNotification(null, NOTIFICATION_ID, icon, getString(R.string.backup_performing_restore),
					getString(R.string.backup_performing_restore), getString(R.string.backup_performing_restore), false, false);
		} else {
			notifier.showLegacyNotification(new Intent(), NOTIFICATION_ID, icon, getString(R.string.backup_performing_restore),
					getString(R.string.backup_performing_restore), Notification.FLAG_AUTO_CANCEL);

		}

		// Do restore
		BackupManager manager = BackupManagerFactory.getInstance(this).getManager(backupPath);
		try {
			// wait a while so that the old application can be totally closed
			Thread.sleep(RESTORE_DELAY_MS);
			manager.startRestore();
		} catch (Exception e) {
			e.printStackTrace();
			this.showToast(e.toString());
		}

		return Service.START_NOT_STICKY;
	}
}
