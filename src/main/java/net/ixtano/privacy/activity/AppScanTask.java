/*
 * Builds the app list shown by AppLockerActivity by walking every installed package. Each
 * user-installed app other than this one is added. A system app is added only when it is disabled
 * or already in the locked list. The activity status is set to 3 once the scan ends.
 */
package net.ixtano.privacy.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import net.ixtano.privacy.data.AppInfo;

import java.util.List;

class AppScanTask implements Runnable {

  final AppLockerActivity activity;

	AppScanTask(final AppLockerActivity parent) {
    activity = parent;
	}

	@Override
	public void run() {
		final List<String> lockedAppPackages = activity.getLockedPackages();

		final List<PackageInfo> packages = activity.packageManager.getInstalledPackages(0);
		for (final PackageInfo app : packages) {
			final String packageName = app.packageName;
			// An app counts as user-installed when its FLAG_SYSTEM bit is clear.
			final boolean isUserApp = (app.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
			if (isUserApp) {
				if (!activity.getPackageName().equals(packageName)) {
					final AppInfo appInfo = new AppInfo(app, activity.packageManager);
					activity.addAppInfo(2, appInfo);
				}
			} else {
				final int stateFlag = activity.packageHelper.getApplicationEnabledSetting(activity, packageName);
				// True when the helper reports the system app as disabled; such apps are listed
				// even if not locked.
				final boolean isEnabledState = stateFlag == PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
				if (isEnabledState) {
					final AppInfo appInfo = new AppInfo(app, activity.packageManager);
					activity.addAppInfo(2, appInfo);
				} else if (lockedAppPackages.contains(packageName)) {
					final AppInfo info = new AppInfo(app, activity.packageManager);
					activity.addAppInfo(2, info);
				}
			}
		}
		// Runs after the loop, so the status change marks that every package has been examined.
		activity.setStatus(3);
	}
}
