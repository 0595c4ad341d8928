package net.ixtano.privacy.activity;

import android.content.DialogInterface;

/**
 * Confirm handler that starts SmsTalkBatchDeleteTask in mode 1, which restores each checked
 * message of the conversation on its own.
 */
class SmsTalkRestoreSelectedClickListener implements DialogInterface.OnClickListener {
	final PrivacySmsTalkActivity activity;
	
	SmsTalkRestoreSelectedClickListener(PrivacySmsTalkActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new SmsTalkBatchDeleteTask(activity).execute(new Integer[]{1});
	}
}
