/*
 * Dialog click handler with an empty body; the click has no effect of its own.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

class ForgetPasswordNoopListener implements DialogInterface.OnClickListener {

  final ForgetPasswordActivity activity;

	ForgetPasswordNoopListener(final ForgetPasswordActivity parent) {
    activity = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

	}
}
