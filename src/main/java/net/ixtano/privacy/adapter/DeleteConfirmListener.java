/*
 * Runs the delete once the dialog is confirmed, using the selectedId saved by DeleteClickListener:
 * it removes call records, then SMS records, then the contact row itself.
 */
package net.ixtano.privacy.adapter;

import android.content.DialogInterface;
import android.provider.BaseColumns;

import net.ixtano.common.app.ToastUtil;
import net.ixtano.common.app.Logger;
import net.ixtano.privacy.R;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
DeleteConfirmListener(PrivacyOperAdapter adapter){
	this.adapter=adapter;
}
PrivacyOperAdapter adapter;
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// For selectedId 7 the clauses are name='7', then person='7', then _id=7 for the contact.
		String where="name='" + adapter.selectedId+"'";
		Logger.debug("name",String.valueOf(adapter.selectedId));
		adapter.callDao.deleteAndNotify(where, null);
		where="person='" + adapter.selectedId+"'";
		adapter.smsDao.deleteSmsRecords(where, null);
		// Then the contact itself; if a matching row still remains, a failure toast is shown.
		adapter.contactDao.deleteContacts(BaseColumns._ID + "=" + adapter.selectedId, null);
		int count = adapter.contactDao.queryContacts(BaseColumns._ID
				+ "=" + adapter.selectedId, null).size();
		if (count > 0) {
			ToastUtil.show(adapter.context,
					R.string.operation_failed);
		}

	}
}
