package net.ixtano.privacy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that makes the privacy space activity refresh whenever it receives a
 * broadcast it is registered for.
 */
class SpaceRefreshReceiver extends BroadcastReceiver {
	final PrivacySpaceActivity activity;
	
	SpaceRefreshReceiver(PrivacySpaceActivity activity) { 
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refresh();
	}

}
