/*
 * Bridges a DownloadTask to the bound download service. When the binder arrives, it is wrapped as
 * the task's remote interface, the task's info is sent to start the download, and the binding is
 * released at once. A disconnect clears the interface.
 */
package net.ixtano.common.file;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import net.ixtano.common.aidl.DownloadServiceStub;
import net.ixtano.common.app.Logger;

class DownloadConnection implements ServiceConnection {
	
	final DownloadTask task;

	DownloadConnection(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		task.remoteService = DownloadServiceStub.asInterface(service);
		try {
			task.remoteService.startDownload(task.info);
			// Unbinding right away works because DownloadTask.start also called startService, so
			// the service outlives this binding.
			task.context.getApplicationContext().unbindService(task.connection);
			Logger.debug(this, "ServiceConnection onServiceConnected fireDownload" + name);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		task.remoteService = null;
		Logger.debug(this, "ServiceConnection onServiceDisconnected" + name + task.info.description);
	}
	
}
