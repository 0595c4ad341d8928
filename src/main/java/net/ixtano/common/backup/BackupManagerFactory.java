/*
 * Each getInstance call makes a new factory. getManager builds a BackupManager for the path,
 * adding the database target before the preferences target.
 */
package net.ixtano.common.backup;

import android.content.Context;

import java.io.File;

/**
 * Builds the BackupManager of the app's data: its databases and its preferences.
 */
public class BackupManagerFactory {
	private final Context context;

	private BackupManagerFactory(Context context) {
		this.context = context;
	}

	public static BackupManagerFactory getInstance(Context context) {
		return new BackupManagerFactory(context);
	}

	public BackupManager getManager(String path) {
		BackupManager manager = new BackupManager(context, new File(path), true);
		manager.addTarget(new DatabaseBackup(context));
		manager.addTarget(new SharedPrefsBackup(context));
		return manager;
	}
}
