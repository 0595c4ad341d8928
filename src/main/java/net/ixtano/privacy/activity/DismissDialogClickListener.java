package net.ixtano.privacy.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler for the activation screen that only dismisses the dialog it was clicked
 * in.
 */
class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final ActivationActivity activity;
	
	DismissDialogClickListener(ActivationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
