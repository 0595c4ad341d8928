package net.ixtano.common.backup;

/**
 * What a BackupManager reports to the context that runs it (LocalBackupAgentService).
 */
public interface BackupCallback {
	public void showToast(String msg);

	public void notifyResult(boolean isBackup, boolean succeeded, String msg);

	public void notifyProgress(String msg);

	public void restartApp(String msg);
}
