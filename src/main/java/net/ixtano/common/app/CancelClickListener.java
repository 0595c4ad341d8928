/*
 * Cancel-button listener for the upgrade dialog. It keeps the handler, but its click does nothing
 * beyond the dialog's own dismissal.
 */
package net.ixtano.common.app;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final UpgradeHandler handler;
	CancelClickListener(UpgradeHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
			
	}
}
