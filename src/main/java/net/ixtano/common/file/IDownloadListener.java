package net.ixtano.common.file;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels with no fields, so only the type crosses a process boundary; an override of
 * onDownloadResult does not travel with it.
 */
public class IDownloadListener implements Parcelable {
	public void onDownloadResult(boolean isSuccess) {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {}
}
