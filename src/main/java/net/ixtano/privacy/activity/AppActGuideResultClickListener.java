package net.ixtano.privacy.activity;

import android.content.DialogInterface;

import net.ixtano.common.cloud.GeoInfo;

/**
 * OK handler for the activation result dialog. It closes the dialog and, when the result id is 0,
 * finishes the guide activity reached through the runnable.
 */
class AppActGuideResultClickListener implements DialogInterface.OnClickListener {
	
	private final GeoInfo result;
	final AppActGuideResultRunnable runnable;

	AppActGuideResultClickListener(AppActGuideResultRunnable runnable, GeoInfo result) {
		this.runnable = runnable;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Id 0 is the success case in AppActGuideResultRunnable; for any other id the activity
		// stays open.
		if (result.id == 0) {
			runnable.activity.finish();
		}
	}

}
