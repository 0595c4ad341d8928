package net.ixtano.privacy.activity;

import android.content.DialogInterface;

import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;

/**
 * Delete-confirm handler for the SMS list. With nothing checked it asks the user to choose
 * messages. Otherwise it starts SmsBatchDeleteTask in mode 2, which deletes all records of each
 * checked message's contact.
 */
class SmsDeleteSelectedClickListener implements DialogInterface.OnClickListener {
	final PrivacySMSActivity activity;
	
	SmsDeleteSelectedClickListener(PrivacySMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {		
		if (activity.smsAdapter.getSelectedIds().size() <= 0) {
			ToastUtil.show(activity.getApplicationContext(),
					R.string.str_choose_delete_sms);
		} else {
			new SmsBatchDeleteTask(activity).execute(new Integer[]{2});
		}
	}
}
