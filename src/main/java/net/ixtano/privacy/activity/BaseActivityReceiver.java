/*
 * Broadcast receiver that calls launchLocker on its BaseActivity for any intent it receives; the
 * intent contents are not read.
 */
package net.ixtano.privacy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseActivityReceiver extends BroadcastReceiver {

	final BaseActivity activity;

	BaseActivityReceiver(final BaseActivity parent) {
		activity = parent;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		activity.launchLocker();
	}
}
