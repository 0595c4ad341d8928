package net.ixtano.privacy.activity;

import android.content.DialogInterface;

import net.ixtano.common.cloud.AppInfo;

/**
 * Positive-button handler on the guide screen that marks the held request as "submit" and passes
 * the same object to the activity's requestActivation.
 */
class AppActGuideSubmitClickListener implements DialogInterface.OnClickListener {

	final AppActGuideActivity activity;
	
	private final AppInfo request;
	
	AppActGuideSubmitClickListener(AppActGuideActivity activity, AppInfo request) {
		this.activity = activity;
		this.request = request;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		request.description = "submit";
		activity.requestActivation(request);
	}

}
