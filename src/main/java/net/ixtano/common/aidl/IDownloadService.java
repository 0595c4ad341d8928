package net.ixtano.common.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import net.ixtano.common.file.FileDownloadInfo;

/**
 * The download service's binder interface: one call that hands it a download.
 */
public interface IDownloadService extends IInterface {
	public void startDownload(FileDownloadInfo info) throws RemoteException;
}
