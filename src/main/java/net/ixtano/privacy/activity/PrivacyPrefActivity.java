/*
 * Builds the settings screen from pref.xml and wires the feedback and device-info entries to their
 * click listeners. Backup and restore both go through a confirm dialog in onPreferenceTreeClick.
 * Backup runs on the BackupManager for BACKUP_DIR, while restore starts LocalBackupAgentService on
 * the same folder. As the BackupCallback, the screen shows progress and results as long toasts and
 * binds the backup preference again after each result.
 */
package net.ixtano.privacy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import net.ixtano.common.app.ToastUtil;
import net.ixtano.common.backup.BackupCallback;
import net.ixtano.common.backup.BackupManager;
import net.ixtano.common.backup.BackupManagerFactory;
import net.ixtano.common.backup.LocalBackupAgentService;
import net.ixtano.privacy.R;

/**
 * The settings (res/xml/pref.xml): the feedback and device-info entries, and the backup and
 * restore of the app's data.
 */
public class PrivacyPrefActivity extends PreferenceActivity implements BackupCallback {

	/**
	 * Resolved once, when the class loads, from the external storage root.
	 */
	static final String BACKUP_DIR = Environment.getExternalStorageDirectory() + "/IxtaNo_Net/backup";

	private BackupManager backupManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pref);
		findPreference("pref_feedback").setOnPreferenceClickListener(new FeedbackClickListener(this));
		findPreference("pref_device_info").setOnPreferenceClickListener(new ShowDeviceInfoClickListener(this));
		backupManager = BackupManagerFactory.getInstance(this).getManager(BACKUP_DIR);
		backupManager.bindPreference(findPreference("pref_backup"));
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen screen, final Preference preference) {
		// Declared final so the dialog's listener can read it; true for pref_backup and false for
		// pref_restore.
		final boolean backup = "pref_backup".equals(preference.getKey());
		if (!backup && !"pref_restore".equals(preference.getKey())) {
			// Every other key keeps the default preference handling.
			return super.onPreferenceTreeClick(screen, preference);
		}
		new AlertDialog.Builder(this).setMessage(backup ? R.string.backup_tips : R.string.restore_tips)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (backup) {
							backupManager.startBackup();
						} else {
							LocalBackupAgentService.start(getApplicationContext(), R.drawable.icon, BACKUP_DIR);
						}
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
		// Returning true marks the click as handled, so the default handling does not also run.
		return true;
	}

	public void showToast(String msg) {
		ToastUtil.showLongToast(this, msg);
	}

	public void notifyResult(boolean isBackup, boolean succeeded, String msg) {
		showToast(msg);
		backupManager.bindPreference(findPreference("pref_backup"));
	}

	public void notifyProgress(String msg) {
		showToast(msg);
	}

	public void restartApp(String msg) {
	}
}
