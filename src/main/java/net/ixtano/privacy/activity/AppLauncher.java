package net.ixtano.privacy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Starts an app at its launcher activity.
 */
class AppLauncher {

	private final Context context;

	AppLauncher(Context context) {
		this.context = context;
	}

	/**
	 * Does nothing for an app without a launcher activity (null).
	 */
	void launch(ResolveInfo info) {
		if (info == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
