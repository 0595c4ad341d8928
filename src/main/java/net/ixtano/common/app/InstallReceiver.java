/*
 * Waits for package-installed broadcasts. When the awaited market package finishes installing, it
 * opens the market through the helper and unregisters itself. UpdateHelper.showUpdateDetail
 * creates and registers it before starting the market download. Unregistering also clears the
 * helper's installReceiver reference, so the helper's finalize does not unregister it again.
 */
package net.ixtano.common.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 安装更新程序广播接收
 */
class InstallReceiver extends BroadcastReceiver {

	final UpdateHelper helper;
	
	private IntentFilter filter;
	
	private String marketPkgName;
	
	public InstallReceiver(UpdateHelper helper, String marketPkgName) {
		super();
		this.helper = helper;
		this.marketPkgName = marketPkgName;
		filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		// ACTION_PACKAGE_ADDED broadcasts carry a package: URI, so without this scheme the filter
		// matches none of them.
		filter.addDataScheme("package");
	}

	public void register() {
		helper.activity.registerReceiver(this, filter);
		Logger.debug(this, "FinishInstallReceiver registerReceiver:");
	}

	public void unregister() {
		helper.activity.unregisterReceiver(this);
		helper.installReceiver = null;
		Logger.debug(this, "FinishInstallReceiver unregisterReceiver:");
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		String action = intent.getAction();
		Logger.debug(this, "FinishInstallReceiver: action" + action);
		Logger.debug(this, "FinishInstallReceiver: mMarketPkgName" + marketPkgName);
		if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			String pkgName = intent.getData().getSchemeSpecificPart();
			// The match ignores case; installs of any other package are ignored and the receiver
			// stays registered.
			if (pkgName.equalsIgnoreCase(marketPkgName)) {
				helper.openMarket(marketPkgName);
				unregister();
			}
		}
	}	
}
