package net.ixtano.privacy.activity;

import android.content.DialogInterface;

/**
 * Starts deleting the checked messages of this conversation.
 */
class SmsTalkDeleteAllClickListener implements DialogInterface.OnClickListener {

	final PrivacySmsTalkActivity activity;
	
	SmsTalkDeleteAllClickListener(PrivacySmsTalkActivity activity) {
		this .activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Mode 2 selects deleting.
		new SmsTalkBatchDeleteTask(activity).execute(new Integer[]{2});
	}

}
