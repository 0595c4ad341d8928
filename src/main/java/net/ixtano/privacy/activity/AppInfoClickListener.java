/*
 * Handles a click on one app entry: closes the activity's action popup, builds a fresh
 * PackageUtils on the activity, finds the launcher activity for the app's package and passes that
 * ResolveInfo to the activity's appLauncher.
 */
package net.ixtano.privacy.activity;

import android.content.pm.ResolveInfo;
import android.view.View;

import net.ixtano.geom.PackageUtils;
import net.ixtano.privacy.data.AppInfo;

class AppInfoClickListener implements View.OnClickListener {
  private final AppInfo app;
  final AppLockerActivity activity;

  AppInfoClickListener(final AppLockerActivity activity, final AppInfo app) {
    this.activity = activity;
    this.app = app;
  }

	public void onClick(View v) {
		activity.actionPopup.dismiss();
		activity.packageUtils = new PackageUtils(activity);
		final ResolveInfo info = activity.packageUtils.findLauncherActivity(app.getPackageName());
		activity.appLauncher.launch(info);
	}

}
