/*
 * Builds the market's download links and details-page intent for the host app, and checks whether
 * the market package is installed. Both download-URL methods register a PackageAddedReceiver
 * before returning. When the market is later installed, that receiver calls unregisterReceiver and
 * then showAppDetail. The receiver field is the state these calls share, and the two synchronized
 * methods guard its creation.
 */
package com.b.a.a;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * <p>功能描述：分发市场操作类</p>
 */
class MarketHelper {
	
	/**
	 * isMarketInstalled looks up this package, and PackageAddedReceiver compares against the same
	 * literal, so the two must stay equal.
	 */
	private final static String marketPackage = "com.hiapk.marketpho";//分发市场包名
	private final static String marketBaseUrl = "http://apk.hiapk.com/himarket/d?";//打开分发市场下载路径
	private final static String marketUriPrefix = "himarket://details?id=";//分发市场启动参数
	private final static String marketUriSuffix = "&ct=81002";//下载路径参数
	private final static String recdIdKey = "HIAPK_RECDID";//友推ID key
	private final static String channelIdKey = "HIAPK_CHANNEL_ID";//sc ID key
	
	private PackageAddedReceiver receiver;
	
	private String buildMarketUri(String packageName){
		String uri = null;
		if (packageName != null) {
			uri = marketUriPrefix + packageName;
		}
		return uri;
	}
	
	/**
	 * 构建下载Url
	 * @return
	 */
	private String buildDownloadUrl(String recomdId, String channelId){
		// With recomdId "7" and channelId "3", the result is marketBaseUrl followed by
		// "sc=3&ct=81002&recdid=7". The values are not URL-encoded, and a null argument becomes
		// the text "null".
		return marketBaseUrl + "sc=" + channelId + marketUriSuffix + "&recdid=" + recomdId;
	}
	
	/**
	 * 解除广播监听器
	 * @param context
	 */
	final void unregisterReceiver(Context context) {
		if (receiver != null) {
			try {
				context.unregisterReceiver(receiver);
				// The field is cleared only after a successful unregister, so a failed attempt
				// leaves it set for another try.
				receiver = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * <p>功能描述：注册广播接收</p>
	 * @param context
	 * @param packageName
	 */
	private void registerReceiver(Context context, String packageName){
		// One receiver instance is reused across calls, so it keeps the package name passed the
		// first time.
		if (receiver == null) {
			receiver = new PackageAddedReceiver(this, packageName);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		// Package-added broadcasts carry a package: data URI, so without this scheme the filter
		// would match none of them.
		filter.addDataScheme("package");
		context.registerReceiver(receiver, filter);
	}
	
	/**
	 * 获取下载URL
	 * @param context 应用上下文
	 * @param recomdId 友推ID
	 * @param channelId SC ID
	 * @param packageName 当前应用包名
	 * @return
	 */
	synchronized String getDownloadUrl(Context context, String recomdId, 
			String channelId, String packageName){
		// The IllegalArgumentException thrown here is caught in MarketFacade, which then returns
		// null.
		if (!TextUtils.isEmpty(packageName)) {
			this.registerReceiver(context, packageName);
			return this.buildDownloadUrl(recomdId, channelId);
		}else{
			throw new IllegalArgumentException("Himarket : getMarketPhoDownLoadPach packageName can not null.");
		}
	}
	
	/**
	 * 打开应用详情页
	 * @param context 应用上下文
	 * @param packageName 应用包名
	 */
	void showAppDetail(Context context, String packageName){
		if (!TextUtils.isEmpty(packageName)) {
			try {
				String uriStr = this.buildMarketUri(packageName);
				Uri uri = Uri.parse(uriStr);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// NEW_TASK is required because the context here may be the application or a
				// receiver context rather than an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			throw new IllegalArgumentException("Himarket : showAppUpdateDetail packageName can not null.");
		}
	}
		
	/**
	 * 判断分发市场是否安装
	 * @param context 应用上下文
	 * @return
	 */
	boolean isMarketInstalled(Context context){
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			// When the market is absent this throws NameNotFoundException, so packageInfo stays
			// null and the method returns false.
			packageInfo = packageManager.getPackageInfo(marketPackage, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packageInfo != null ? true : false;
	}
	
	/**
	 * <p>功能描述：获取渠道号相关下载地址</p>
	 * @param context
	 * @param packageName
	 * @return
	 */
	synchronized String getChannelDownloadUrl(Context context, String packageName){
		String url = null;
		if (!TextUtils.isEmpty(packageName)) {
			this.registerReceiver(context, packageName);
			PackageManager packageManager = context.getPackageManager();
			try {
				ApplicationInfo appInfo = packageManager
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				Bundle metaData = appInfo.metaData;
				// Bundle.getInt returns 0 for a missing key, so a manifest without
				// HIAPK_CHANNEL_ID yields sc=0 in the URL.
				url = buildDownloadUrl(String.valueOf(metaData.getInt(recdIdKey)), String.valueOf(metaData.getInt(channelIdKey)));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}else{
			throw new IllegalArgumentException("Himarket : getMarketPhoDownLoadPach packageName can not null.");
		}
		return url;
	}
}
