package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.List;

import net.ixtano.common.app.Logger;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.PrivacySms;

/**
 * Restores to the system store every stored message whose person matches the activity's personId.
 * The id is bound as a selection argument rather than joined into the clause.
 */
class SmsRestoreAllClickListener implements DialogInterface.OnClickListener {

	final PrivacySMSActivity activity;
	
	SmsRestoreAllClickListener(PrivacySMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		List<PrivacySms> listSmsInfo;
		String[] selectionArgs = {activity.personId};
		listSmsInfo = activity.smsDao.listSms("person=?", selectionArgs);
		Logger.debug("listSmsInfo size  is", listSmsInfo.size() + "");
		for (int i = 0; i < listSmsInfo.size(); i++) {
			PrivacySms data = listSmsInfo.get(i);
			Logger.debug("sms body is ", data.getBody());
			// Type 1 messages are marked read and type 2 messages get status 0 before restore.
			if (data.getType() == 1) {
				data.setRead(1);
			}
			if (data.getType() == 2) {
				data.setStatus(0);
			}
			// The toast, requery and broadcast run once for each message restored successfully, so
			// a 3-message conversation can show the toast 3 times.
			if (activity.systemSmsHelper.restore(data)) {
				ToastUtil.show(activity.getApplicationContext(),
						R.string.str_operation_success);
				activity.smsCursor.requery();
				Intent intent = new Intent(
						"net.ixtano.privacyfinish.receiver");
				activity.sendBroadcast(intent);
			}
		}
	}

}
