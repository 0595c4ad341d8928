package net.ixtano.common.backup;

import android.content.Context;

/**
 * 备份 SharedPrefs
 */

public class SharedPrefsBackup extends BackupTarget {
	static String SHARED_PREFS_PATH = "/shared_prefs";
	public SharedPrefsBackup(Context context) {
		super(context, SHARED_PREFS_PATH);
	}

	/**
	 * Specify where do you want to backup, singular. Specify files and folders with a relative path, plural.
	 * @param context           Context
	 * @param paths             Specify files and folders with a relative path    ex: "/foldername", "filename.xml"
	 */
	public SharedPrefsBackup(Context context, String... paths) {
		super(context, SHARED_PREFS_PATH, paths);
	}
}
