package net.ixtano.privacy.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that starts a SystemCleanTask with an empty parameter array for the system
 * clean screen.
 */
class SystemCleanClickListener implements DialogInterface.OnClickListener {

	final SystemCleanActivity activity;
	
	SystemCleanClickListener(SystemCleanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new SystemCleanTask(activity).execute(new String[0]);
	}

}
