package net.ixtano.privacy.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that retries activation by posting the activity's shared
 * activationRunnable to its handler and then closing the dialog.
 */
class ActivationRetryClickListener implements DialogInterface.OnClickListener {

	final ActivationActivity activity;
	
	ActivationRetryClickListener(ActivationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.handler.post(activity.activationRunnable);
		dialog.dismiss();
	}

}
