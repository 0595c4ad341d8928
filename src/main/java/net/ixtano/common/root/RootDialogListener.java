package net.ixtano.common.root;

import android.content.DialogInterface;

/**
 * The no-root dialog's buttons: OK downloads the rooting tool; every button reports back.
 */
class RootDialogListener implements DialogInterface.OnClickListener {
	final RootChecker checker;
	private final boolean canSu;

	RootDialogListener(RootChecker checker, boolean canSu) {
		this.checker = checker;
		this.canSu = canSu;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			checker.downloadRootApp();
		}
		checker.onRootChecked(canSu, which);
	}
}
