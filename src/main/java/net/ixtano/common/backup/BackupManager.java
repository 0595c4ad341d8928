/*
 * Keeps the backup targets, the one backup folder they share and two preference flags, and starts
 * a BackupTask to back up or restore. The context given to the constructor is also cast to
 * BackupCallback, so it must implement that interface; a failed cast surfaces as
 * IllegalArgumentException. A bound Preference shows the last backup time, and BackupTask
 * refreshes it after a backup. hasRestorableData reports backup files only until the checked flag
 * is set, and checking sets the flag.
 */
package net.ixtano.common.backup;

import android.content.Context;
import android.preference.Preference;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.ixtano.common.app.Logger;
import net.ixtano.common.app.PreferenceHelper;

/**
 * 备份管理器
 */
public final class BackupManager {
	private static String PREF_BACKUP_DATE = "pref_backup_date";
	private static String PREF_BACKUP_CHECKED = "pref_backup_checked";

	Preference preference;
	/**
	 * Every string lookup and PreferenceHelper in this class goes through this weakly held
	 * context.
	 */
	WeakReference contextRef;
	BackupCallback callback;
	List targets;
	private File backupDir;
	/**
	 * When true, a successful restore appends a reload tip to the result text and schedules a
	 * restart 3000 ms later.
	 */
	boolean reloadAfterBackup;
	private PreferenceHelper prefs;

	public BackupManager(Context context, File backupDir, boolean reloadAfterBackup) {
		try {
			contextRef = new WeakReference(context);
			targets = new ArrayList();
			this.backupDir = backupDir;
			callback = (BackupCallback) contextRef.get();
			this.reloadAfterBackup = reloadAfterBackup;
			prefs = new PreferenceHelper((Context) contextRef.get());
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("Must implement LocalBackupAgentCallBack interface");
		}
	}

	boolean ensureDirectory(File dir) {
		if (!dir.exists()) {
			if (!dir.mkdirs() && callback != null)
				callback.showToast(((Context) contextRef.get()).getString(net.ixtano.common.R.string.backup_folder_create_fail, dir));
		}
		// The result comes from a fresh exists() check rather than from mkdirs; BackupTask skips
		// any target for which this returns false.
		return dir.exists();
	}

	/**
	 * BackupTask calls this before any file is copied.
	 */
	final boolean saveBackupDate() {
		PreferenceHelper helper = new PreferenceHelper((Context) contextRef.get());
		return helper.putLong(PREF_BACKUP_DATE, Calendar.getInstance().getTimeInMillis());
	}

	private boolean isBackupChecked() {
		boolean result = prefs.getBoolean(PREF_BACKUP_CHECKED, false);

		// The flag is set on the first unchecked read, so only that first call returns false.
		if (!result)
			setBackupChecked();
		Logger.debug(this, "result::" + result);
		return result;
	}

	public CharSequence formatSummary(CharSequence previousSummary) {
		CharSequence summary;
		Calendar lastBackup;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

		PreferenceHelper helper = new PreferenceHelper((Context) contextRef.get());
		long time = helper.getLong(PREF_BACKUP_DATE, 0L);

		lastBackup = Calendar.getInstance();
		lastBackup.setTimeInMillis(time);

		// Zero is the default for a time never saved, so the caller's own summary is kept.
		if (time <= 0) {
			summary = previousSummary;
		} else {
			summary = ((Context) contextRef.get()).getString(net.ixtano.common.R.string.backup_last_backuped, sdf.format(lastBackup.getTime()));
		}
		return summary;
	}

	public void startBackup() {
		new BackupTask(this, true).execute(new Void[0]);
	}

	public void bindPreference(Preference pref) {
		preference = pref;
		pref.setSummary(formatSummary(pref.getSummary()));
	}

	public void addTarget(BackupTarget target) {
		// 添加备份, 传入目标地址
		target.setDir(backupDir);
		// setDir runs first because listFiles(false) and resolveDir build their paths from that
		// folder.
		targets.add(target);
	}

	public void startRestore() {
		new BackupTask(this, false).execute(new Void[0]);
	}

	public boolean hasRestorableData() {
		// 判断是否存在可恢复文件
		boolean backupChecked = isBackupChecked();
		if (!backupChecked) {
			for (Iterator iterator = targets.iterator(); iterator.hasNext();) {
				BackupTarget target = (BackupTarget) iterator.next();
				// A missing backup folder makes list() return null, which buildFileList turns into
				// an empty list.
				if (!target.listFiles(false).isEmpty())
					return true;
			}
		}
		return false;
	}

	/**
	 * @return true 成功 false 写入异常
	 */
	public boolean setBackupChecked() {
		boolean result = prefs.putBoolean(PREF_BACKUP_CHECKED, true);

		Logger.debug(this, "setCheckedBackup::" + result);
		return result;
	}
}
