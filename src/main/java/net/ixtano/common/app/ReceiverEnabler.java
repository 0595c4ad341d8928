/*
 * Posted by ReceiverManager.enableReceivers onto its background thread; it reads this app's
 * manifest receivers and switches on each one whose state is explicitly disabled.
 */
package net.ixtano.common.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Enables all disabled broadcast receivers.
 */
class ReceiverEnabler implements Runnable {
	
	private final Context context;
	
	ReceiverEnabler(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		String packageName = context.getPackageName();
		PackageManager packageManager = context.getPackageManager();
		List receivers = ReceiverManager.getReceivers(context);
		
		for(int i = 0; i < receivers.size(); i++) {
			final String receiverName = (String)receivers.get(i);
			ComponentName componentName = new ComponentName(packageName, receiverName);
			// Only COMPONENT_ENABLED_STATE_DISABLED counts; default and enabled states are left
			// untouched.
			final boolean isDisabled = packageManager.getComponentEnabledSetting(componentName) 
					== PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
			
			if(isDisabled) {
				ReceiverManager.enableReceiver(context, receiverName);
			}
		}
	}
}
