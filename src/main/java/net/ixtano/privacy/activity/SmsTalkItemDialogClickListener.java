package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.content.Intent;

import net.ixtano.common.app.Logger;
import net.ixtano.geom.ActivityMonitor;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.PrivacySms;

/**
 * Handles the options dialog for one message in a conversation. Index 0 calls the conversation's
 * address, 1 restores that message to the system store and 2 deletes it from the stored records.
 * Restore and delete give feedback with a toast, a cursor requery and the finish broadcast only
 * when they took effect.
 */
class SmsTalkItemDialogClickListener implements DialogInterface.OnClickListener {
	final PrivacySmsTalkActivity activity;
	
	SmsTalkItemDialogClickListener(PrivacySmsTalkActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			ActivityMonitor.call(activity,activity.talkAddress);
			break;
		case 1: {
			String where = "_id=" + activity.selectedSms.getId();
			// The id lookup must match a stored row; get(0) takes the single row for that id.
			PrivacySms sms = (PrivacySms) activity.smsDao.listSms(where, null).get(0);
			// Type 1 messages are marked read and type 2 messages get status 0 before restore.
			if (sms.getType() == 1) {
				sms.setRead(1);
			}
			if (sms.getType() == 2) {
				sms.setStatus(0);
			}
			if (activity.systemSmsHelper.restore(sms)) {
				ToastUtil.show(activity.getApplicationContext(),
						R.string.str_operation_success);
				activity.smsCursor.requery();
				Intent intent = new Intent(
						"net.ixtano.privacyfinish.receiver");
				activity.sendBroadcast(intent);
			}
			break;
		}
		case 2: {
			String where = "_id=" + activity.selectedSms.getId();
			Logger.debug("id to del is", activity.selectedSms.getId() + "");
			// deleteSmsRecords returns the number of rows removed. A result of 0 means nothing
			// matched, and no feedback is given.
			if (activity.smsDao.deleteSmsRecords(where, null) > 0) {
				ToastUtil.show(
						activity.getApplicationContext(),
						R.string.str_sms_delete_success
						);
				activity.smsCursor.requery();
				Intent intent = new Intent(
						"net.ixtano.privacyfinish.receiver");
				activity.sendBroadcast(intent);
			}
			break;
		}
		}
	}
}
