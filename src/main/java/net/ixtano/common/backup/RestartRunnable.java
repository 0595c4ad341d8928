package net.ixtano.common.backup;

/**
 * Restarts the app once a restore has finished.
 */
class RestartRunnable implements Runnable {
	final BackupTask task;

	RestartRunnable(BackupTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.manager.callback.restartApp("");
	}
}
