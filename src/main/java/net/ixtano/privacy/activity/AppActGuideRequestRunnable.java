package net.ixtano.privacy.activity;

import android.app.ProgressDialog;

import net.ixtano.common.cloud.AppInfo;

/**
 * Runs the guide screen's activation call for one AppInfo request, then dismisses the progress
 * dialog shown for it, in the same way as the activation screen's runnable.
 */
class AppActGuideRequestRunnable implements Runnable {
	final AppActGuideActivity activity;
	private final AppInfo request;
	private final ProgressDialog progressDialog;
	
	AppActGuideRequestRunnable(AppActGuideActivity activity, AppInfo request, ProgressDialog progressDialog) {
		this.activity = activity;
		this.request = request;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public void run() {
		activity.doActivation(request);
		// The dialog closes only after doActivation has returned.
		progressDialog.dismiss();
	}
}
