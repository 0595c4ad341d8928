package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.content.Intent;

import net.ixtano.common.app.Logger;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;

/**
 * Confirms deletion of a whole conversation. It deletes every stored record whose person equals
 * the activity's personId. Only when at least one row went does it toast, requery the cursor and
 * send the finish broadcast.
 */
class SmsGroupDeleteClickListener implements DialogInterface.OnClickListener {
	final PrivacySMSActivity activity;

	SmsGroupDeleteClickListener(PrivacySMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Logger.debug("SMS group del address", activity.smsAddress);
		// personId is set by SmsItemDialogClickListener before this confirm dialog is shown.
		String where = "person=" + activity.personId;
		if (activity.smsDao.deleteSmsRecords(where, null) > 0) {
			ToastUtil.show(
					activity.getApplicationContext(),
					R.string.str_sms_delete_success
					);
			activity.smsCursor.requery();
			Intent intent = new Intent("net.ixtano.privacyfinish.receiver");
			activity.sendBroadcast(intent);
		}
	}
}
