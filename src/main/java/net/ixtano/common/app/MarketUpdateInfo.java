/*
 * Holds one market update offer parsed by UpdateHelper.checkUpdate and turns it into the dialog's
 * button texts. Whether the market app is installed is checked only once, at construction, so a
 * later install does not change installed.
 */
package net.ixtano.common.app;

import net.ixtano.common.R;

/**
 * 应用市场更新信息
 */
class MarketUpdateInfo {

	final UpdateHelper helper;
	
	public String name;
	
	public String pkgName;
	
	public String downUrl;
	
	public boolean isForceUpdate;
	
	public boolean installed;
	
	public MarketUpdateInfo(UpdateHelper helper, String name, String pkgName, String downUrl,
			boolean isForceUpdate) {
		this.helper = helper;
		this.name = name;
		this.pkgName = pkgName;
		this.downUrl = downUrl;
		this.isForceUpdate = isForceUpdate;
		this.installed = helper.isApkInstalled(pkgName);
	}
	
	public String getActionText() {
		if (installed) {
			return this.helper.activity.getString(R.string.update_now);
		}
		return this.helper.activity.getString(R.string.update_download) + name;
	}
	
	public String getDirectUpdateText() {
		// No text is returned for the direct-update button when the market is already installed or
		// the update is forced, leaving only the market path.
		if (installed || isForceUpdate) {
			return "";
		}
		return this.helper.activity.getString(R.string.update_direct);
	}
	
	public String getDownloadingText() {
		return this.helper.activity.getString(R.string.str_downloading)	+ name;
	}

	@Override
	public String toString() {
		return "UpdateMarket [name=" + name + ", pkgName=" + pkgName
				+ ", downUrl=" + downUrl + ", isForceUpdate=" + isForceUpdate
				+ "]";
	}
}
