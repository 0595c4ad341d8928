package net.ixtano.privacy.activity;

import android.app.ProgressDialog;

import net.ixtano.common.cloud.AppInfo;

/**
 * Runnable that sends one activation request through the activity on whatever thread runs it, then
 * closes the progress dialog shown for that request.
 */
class ActivationRequestRunnable implements Runnable {
	final ActivationActivity activity;
	private final AppInfo request;
	private final ProgressDialog progressDialog;
	
	ActivationRequestRunnable(ActivationActivity activity, AppInfo request, ProgressDialog progressDialog) {
		this.activity = activity;
		this.request = request;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public void run() {
		activity.doActivation(request);
		// Dismissal waits until doActivation returns, so the dialog stays up for the whole
		// request.
		progressDialog.dismiss();
	}
	
}
