package net.ixtano.privacy.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler for the activation guide screen that only dismisses the dialog; the held
 * activity reference is not used.
 */
class AppActGuideDismissClickListener implements DialogInterface.OnClickListener {
	final AppActGuideActivity activity;
	
	AppActGuideDismissClickListener(AppActGuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
