package net.ixtano.common.file;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels with no fields and is read back as a plain IDownloadListener, so an override of
 * onDownloadResult does not travel with it.
 */
public class IDownloadListener implements Parcelable {
	public static final Parcelable.Creator<IDownloadListener> CREATOR = new Parcelable.Creator<IDownloadListener>() {
		@Override
		public IDownloadListener createFromParcel(Parcel in) {
			return new IDownloadListener();
		}

		@Override
		public IDownloadListener[] newArray(int size) {
			return new IDownloadListener[size];
		}
	};

	public void onDownloadResult(boolean isSuccess) {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {}
}
