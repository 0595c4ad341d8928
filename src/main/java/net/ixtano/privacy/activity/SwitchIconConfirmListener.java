package net.ixtano.privacy.activity;

import android.content.DialogInterface;

/**
 * Confirm handler for the icon-switch dialog that calls the activity's launchLocker when clicked.
 */
class SwitchIconConfirmListener implements DialogInterface.OnClickListener {

	final SwitchNoIconVerActivity activity;
	
	SwitchIconConfirmListener(SwitchNoIconVerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.launchLocker();
	}

}
