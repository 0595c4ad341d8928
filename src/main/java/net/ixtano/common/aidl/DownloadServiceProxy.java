/*
 * Sends startDownload across a binder. It packs the call into a Parcel, runs a blocking
 * transaction and rethrows any exception the other side reported.
 */
package net.ixtano.common.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import net.ixtano.common.file.FileDownloadInfo;

/**
 * Client side of IDownloadService for a binder in another process.
 */
class DownloadServiceProxy implements IDownloadService {
	private final IBinder remote;

	DownloadServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void startDownload(FileDownloadInfo info) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// The interface token must equal the descriptor that the receiving side checks, or
			// that side refuses the call.
			data.writeInterfaceToken("net.ixtano.common.aidl.IDownloadService");
			// A leading 1 or 0 tells the reader whether a FileDownloadInfo follows, so a null info
			// can cross too.
			if (info != null) {
				data.writeInt(1);
				info.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			// Flags 0 makes the call wait for the reply, which readException then checks.
			remote.transact(DownloadServiceStub.TRANSACTION_download, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
