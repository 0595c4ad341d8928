/*
 * Handles the positive button of an activation confirm dialog. It marks the held request as a
 * submission and hands that same request back to the activity to send.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

import net.ixtano.common.cloud.AppInfo;

class ActivationConfirmClickListener implements DialogInterface.OnClickListener {
	
	private final AppInfo request;
	final ActivationActivity activity;

	ActivationConfirmClickListener(ActivationActivity activity, AppInfo request) {
		this.activity = activity;
		this.request = request;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The description changes from the "query" value set at first submit to "submit", so the
		// same object serves the second stage.
		request.description = "submit";
		activity.requestActivation(request);
	}

}
