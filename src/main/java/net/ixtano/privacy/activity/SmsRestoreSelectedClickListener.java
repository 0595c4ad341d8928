package net.ixtano.privacy.activity;

import android.content.DialogInterface;

/**
 * Confirm handler that starts SmsBatchDeleteTask in mode 1, which restores all messages of each
 * checked message's contact.
 */
class SmsRestoreSelectedClickListener implements DialogInterface.OnClickListener {
	
	final PrivacySMSActivity activity;
	
	SmsRestoreSelectedClickListener(PrivacySMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new SmsBatchDeleteTask(activity).execute(new Integer[]{1});
	}

}
