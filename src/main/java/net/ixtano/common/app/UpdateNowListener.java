/*
 * Listener for the dialog's market button: a click passes the stored offer to the helper's
 * showUpdateDetail, which opens the market or starts its download.
 */
package net.ixtano.common.app;

import android.content.DialogInterface;

class UpdateNowListener implements DialogInterface.OnClickListener {
	
	final UpdateTask task;

	private final MarketUpdateInfo updateMarket;

	UpdateNowListener(UpdateTask task, MarketUpdateInfo updateMarket) {
		this.task = task;
		this.updateMarket = updateMarket;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.updateHelper.showUpdateDetail(updateMarket);
	}	
}
