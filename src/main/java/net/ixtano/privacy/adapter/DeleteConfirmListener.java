package net.ixtano.privacy.adapter;

import android.content.DialogInterface;
import android.provider.BaseColumns;

import net.ixtano.geom.ToastUtil;
import net.ixtano.common.app.Logger;
import net.ixtano.privacy.R;

/**
 * Deletes the calls and messages linked to the chosen id after the user confirms.
 */
class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
DeleteConfirmListener(PrivacyOperAdapter adapter){
	this.adapter=adapter;
}
PrivacyOperAdapter adapter;
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The same id is matched against "name" for calls and "person" for messages.
		String where="name='" + adapter.selectedId+"'";
		Logger.debug("name",String.valueOf(adapter.selectedId));
		adapter.callDao.deleteAndNotify(where, null);
		where="person='" + adapter.selectedId+"'";
		adapter.smsDao.deleteAndNotify(where, null);
		// The contact is queried afterwards; if a matching row still remains, a failure toast is
		// shown.
		int count = adapter.contactDao.queryContacts(BaseColumns._ID
				+ "=" + adapter.selectedId, null);
		if (count > 0) {
			ToastUtil.show(adapter.context,
					R.string.operation_failed);
		}

	}
}
