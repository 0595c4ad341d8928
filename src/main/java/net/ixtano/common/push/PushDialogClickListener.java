package net.ixtano.common.push;

import android.view.View;

/**
 * Closes the push dialog, from its close button or after its app button did its work.
 */
class PushDialogClickListener implements View.OnClickListener {
	final PushDialog dialog;

	PushDialogClickListener(PushDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
