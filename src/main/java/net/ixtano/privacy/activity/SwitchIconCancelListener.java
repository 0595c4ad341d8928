package net.ixtano.privacy.activity;

import android.content.DialogInterface;

/**
 * Cancel handler for the icon-switch dialog. Its click does nothing, and the held activity is
 * unused.
 */
class SwitchIconCancelListener implements DialogInterface.OnClickListener {

	final SwitchNoIconVerActivity activity;
	
	SwitchIconCancelListener(SwitchNoIconVerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
