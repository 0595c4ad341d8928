/*
 * Entry point for the update check. checkUpgrade posts an UpgradeCheckTask to a lazily started
 * background thread, and offers return through uiHandler as a dialog. downloadAndRecord, called
 * from that task or from the dialog, starts the download and appends the offer id to the handled
 * list so it is not offered again.
 */
package net.ixtano.common.app;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;

import net.ixtano.common.R;
import net.ixtano.common.file.ApkInstallHandler;
import net.ixtano.common.file.DownloadTask;

public class UpgradeChecker {
	private static final String AUTO_UPDATE_URL = "http://cloud.appvendor.example/app_v20/push/auto_update_app.php";
	private static final String LAST_CHECK_TIME_KEY = "pref_last_check_upgrade_time";
	private static final String DEAL_IDS_KEY = "pref_had_deal_ids";
	/**
	 * Three days in milliseconds, 259,200,000, which still fits the int arithmetic before it
	 * widens to long.
	 */
	static final long CHECK_INTERVAL_MS = 1000 * 60 * 60 * 24 * 3;
	PreferenceHelper prefs;
	Activity activity;
	private Handler workHandler;

	/**
	 * Built with Handler's no-argument constructor, so it binds to the looper of the thread that
	 * constructs this checker; that thread must have one.
	 */
	Handler uiHandler = new UpgradeHandler(this);

	final PackageInfo getPackageInfo(String pkgName) {
		PackageInfo info = null;
		try {
			info = activity.getPackageManager().getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info;
	}

	public UpgradeChecker(Activity activity) {
		this.activity = activity;
		prefs = new PreferenceHelper(activity);
	}

	final void downloadAndRecord(int id, String downloadLink, String appName){
		// The low 32 bits of the current time become the task's id. The offer id is appended as
		// "id;" once the download is started, whatever its outcome.
		new DownloadTask(activity, downloadLink, (int) System.currentTimeMillis(), appName, activity.getString(R.string.str_connecting), new ApkInstallHandler(),0L,0L).start();
		final String deal_ids = prefs.getString(DEAL_IDS_KEY, "");
		prefs.putString(DEAL_IDS_KEY, deal_ids + id + ";");
	}
	
	private Handler getWorkHandler() {
		// One HandlerThread per checker, started on first use and reused by later checks.
		if (workHandler == null) {
			HandlerThread thread = new HandlerThread("auto upgrade");
			thread.start();
			workHandler = new Handler(thread.getLooper());
		}
		return workHandler;
	}

	public void checkUpgrade() {
		if (!HttpUtils.isNetworkAvailable(activity)) {
			return;
		}

		getWorkHandler().post(new UpgradeCheckTask(this));

	}
}
