/*
 * Runs on the helper's background thread. It asks checkUpdate for a market offer and, when one
 * exists, hands the callback a dialog whose message is updateResponse.b followed by a line naming
 * the market. Without an offer, the response is passed back to com.umeng.b.b.a together with the
 * activity.
 */
package net.ixtano.common.app;

import net.ixtano.common.R;

class UpdateTask implements Runnable {
	final UpdateHelper updateHelper;
	
	private final com.umeng.b.f updateResponse;
	
	private final boolean visible;
	
	UpdateTask(UpdateHelper updateHelper, com.umeng.b.f updateResponse, boolean visible) {
		this.updateHelper = updateHelper;
		this.updateResponse = updateResponse;
		this.visible = visible;
	}

	@Override
	public void run() {
		MarketUpdateInfo updateMarket = updateHelper.checkUpdate();
		Logger.debug(this, "updateMarket:" + (updateMarket != null));
		Logger.debug(this, "updateLog:" + updateResponse.b);
		Logger.debug(this, "path:" + updateResponse.d);
		Logger.debug(this, "version:" + updateResponse.c);
		if (updateMarket != null) {
			Logger.debug(updateHelper.activity, updateMarket.toString());
			StringBuilder sb = new StringBuilder(updateResponse.b);
			sb.append("\n\n").append(updateHelper.activity
					.getString(R.string.update_market_info,
							updateMarket.name));		
			
			// The positive button leads to the market path and the neutral one to
			// DirectUpdateClickListener; the neutral text is empty when getDirectUpdateText rules
			// that choice out.
			updateHelper.callback.showUpdateDialog(visible, updateHelper.activity.getString(R.string.update),
					sb.toString(), updateMarket.getActionText(),
                    new UpdateNowListener(this, updateMarket), updateMarket.getDirectUpdateText(),
                    new DirectUpdateClickListener(this, updateResponse));
		} else {
			com.umeng.b.b.a(updateHelper.activity, updateResponse);
		}
	}
}
