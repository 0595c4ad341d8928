package net.ixtano.privacy.activity;

import android.view.View;

/**
 * View click handler that finishes the activation activity, closing that screen.
 */
class ExitActivityClickListener implements View.OnClickListener {
	final ActivationActivity activity;
	
	ExitActivityClickListener(ActivationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
