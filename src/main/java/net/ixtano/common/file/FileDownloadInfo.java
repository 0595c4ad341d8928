/*
 * Carries one download's settings and callbacks (handler, listener, intent, messenger) through a
 * Parcel, with public fields and no accessors.
 */
package net.ixtano.common.file;

import android.content.Intent;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One download as it crosses to FileDownloadService; written in the order
 * FileDownloadInfoCreator reads.
 */
public class FileDownloadInfo implements Parcelable {
	/**
	 * Android needs this static CREATOR to rebuild the object on the receiving side.
	 */
	public static final Parcelable.Creator<FileDownloadInfo> CREATOR = new FileDownloadInfoCreator();

	public FileHandler handler;
	public IDownloadListener listener;
	public String url;
	public int notificationId;
	public String title;
	public String description;
	public long totalSize;
	public long startPos;
	public String localFolder;
	public Intent intent;
	public Messenger messenger;
	public String fileName;

	@Override
	public int describeContents() {
		// Returns 0, so no special contents such as file descriptors are flagged.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// handler goes through Java serialization and the others as Parcelables or primitives.
		// Adding, removing or reordering a write needs the same change in the reader.
		dest.writeSerializable(handler);
		dest.writeParcelable(listener, flags);
		dest.writeString(url);
		dest.writeInt(notificationId);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeLong(totalSize);
		dest.writeLong(startPos);
		dest.writeString(localFolder);
		dest.writeParcelable(intent, flags);
		dest.writeParcelable(messenger, flags);
		dest.writeString(fileName);
	}
}
