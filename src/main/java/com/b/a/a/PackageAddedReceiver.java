/*
 * Waits for a package-added broadcast that names the market package. On that event it asks its
 * MarketHelper to unregister this receiver, then opens the host app's details page, so the page
 * appears once the market is installed.
 */
package com.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

	/**
	 * <p>功能描述：包安装广播接收器</p><br>
	 */
	class PackageAddedReceiver extends BroadcastReceiver {

		final MarketHelper helper;
		private String appPackageName;

		public PackageAddedReceiver(MarketHelper helper, String appPackageName){
			this.helper = helper;
			this.appPackageName = appPackageName;
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent != null){
				String action = intent.getAction();
				if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
					// 去掉 "package:" 前缀
					String addedPackage = intent.getDataString().substring(8) ;
					if ("com.hiapk.marketpho".equals(addedPackage)) {
						//解除广播监听器
						helper.unregisterReceiver(context);
						//打开应用详情页
						helper.showAppDetail(context, appPackageName);
					}
				}
			}
		}
	}
