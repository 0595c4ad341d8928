/*
 * Rebuilds a FileDownloadInfo from a Parcel when it crosses the binder to the service. Fields are
 * read in a fixed order that must match the writing side exactly, or every later field is misread.
 */
package net.ixtano.common.file;

import android.os.Parcel;
import android.os.Parcelable;

class FileDownloadInfoCreator implements Parcelable.Creator<FileDownloadInfo> {
	public FileDownloadInfo readFromParcel(Parcel in) {
		FileDownloadInfo info = new FileDownloadInfo();
		// The handler travels as a Serializable, so its class must be Serializable and loadable in
		// the service process.
		info.handler = (FileHandler) in.readSerializable();
		// The listener is the app's own class; a null loader (the framework's) resolves the rest.
		info.listener = in.readParcelable(IDownloadListener.class.getClassLoader());
		info.url = in.readString();
		info.notificationId = in.readInt();
		info.title = in.readString();
		info.description = in.readString();
		info.totalSize = in.readLong();
		info.startPos = in.readLong();
		info.localFolder = in.readString();
		info.intent = in.readParcelable(null);
		info.messenger = in.readParcelable(null);
		info.fileName = in.readString();
		return info;
	}

	public FileDownloadInfo[] createArray(int size) {
		return new FileDownloadInfo[size];
	}

	@Override
	public FileDownloadInfo createFromParcel(Parcel in) {
		return readFromParcel(in);
	}

	@Override
	public FileDownloadInfo[] newArray(int size) {
		return createArray(size);
	}
}
