/*
 * Runs the in-app update flow. checkForUpdate passes an UpdateResultHandler to com.umeng.b.b.a;
 * that handler calls runUpdateTask, and UpdateTask calls checkUpdate on a background thread to
 * fetch a market offer. If an offer comes back, the UpdateView callback shows a dialog. Its market
 * button reaches showUpdateDetail, which either opens the market or downloads it while an
 * InstallReceiver waits for its install. activity, callback and installReceiver are shared with
 * those package classes.
 */
package net.ixtano.common.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.io.File;
import java.text.MessageFormat;

import net.ixtano.common.R;
import net.ixtano.common.file.ApkInstallHandler;
import net.ixtano.common.file.DownloadTask;

import com.b.a.a.MarketFacade;

import org.json.JSONObject;

/**
 * 应用内更新辅助类
 */
public final class UpdateHelper {

	/**
	 * Returns the market offer as a JSON object with name, pkg_name, down_link and is_forced; an
	 * empty body or [] means no offer.
	 */
	private static final String updateUrl = "http://cloud.appvendor.example/app_v20/update/update_from.php";

	//应用内更新应用市场检测地址
	private static final String marketApiUrl = "http://extend.market.hiapk.com/service/api.do?qt=30051&pname={0}&vcode={1}&chl=80071&ct=81002&recdid={2}";

	private static final int downloadNotificationId = 3000;
	
	private static final String marketPackageName = "com.hiapk.marketpho";
	
	Activity activity;

	UpdateView callback;

	/**
	 * Set by showUpdateDetail when a market download starts and cleared by
	 * InstallReceiver.unregister.
	 */
	InstallReceiver installReceiver;
	
	//记录统计值, 应用市场的更新
	private static int recordId = 284480;

	/**
	 * The static recordId is overwritten, so every helper created later sends this value as the
	 * third market query argument. An activity that is not an UpdateView makes the cast fail, and
	 * the failure is rethrown as IllegalArgumentException.
	 */
	public UpdateHelper(Activity activity, int recordId) {
		UpdateHelper.recordId = recordId;
		
		this.activity = activity;
		MarketFacade.initialize(activity);
		try {
			this.callback = (UpdateView)activity;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException(
					"Must implement UpdateHelperCallBack interface");
		}
	}
	
	public UpdateHelper(Activity activity, UpdateView callback) {
		this.activity = activity;
		MarketFacade.initialize(activity);
		try {
			this.callback = callback;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException(
					"Must implement UpdateHelperCallBack interface");
		}
	}
	
	public UpdateHelper(Activity activity) {
		this.activity = activity;
		MarketFacade.initialize(activity);
		try {
			this.callback = (UpdateView)activity;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException(
					"Must implement UpdateHelperCallBack interface");
		}
	}

	/**
	 * 应用市场检查更新
	 */
	final MarketUpdateInfo checkUpdate() {
		MarketUpdateInfo updateMarket = null;
		try {
			String jsonString = HttpUtils.postData(activity, updateUrl, "",
					false);
			Logger.debug(this, "jsonString:" + jsonString);
			// An empty or [] reply means no offer, and null is returned without querying the
			// market.
			if (jsonString != null && !jsonString.trim().equals("")
					&& !jsonString.trim().equals("[]")
					) {
				JSONObject jb = new JSONObject(jsonString);				
				//如果有新版本, 记录版本新的信息
				updateMarket = new MarketUpdateInfo(this, jb.getString("name"),
						jb.getString("pkg_name"), jb.getString("down_link"),
						jb.getBoolean("is_forced"));
			}
			if (updateMarket == null) {
				return null;
			} else {
				// numbers are passed as strings so MessageFormat adds no grouping separators
				String url = MessageFormat.format(marketApiUrl, activity
						.getPackageName(), String.valueOf(CommonUtil.getVersionCode(activity)),
						String.valueOf(recordId));
				// The second query can only veto the offer: an updatetype other than 1 or 2 drops
				// it, while an empty reply keeps it.
				String marketResult = HttpUtils.postData(activity, url, "", false);
				if (marketResult != null && !marketResult.trim().equals("")) {					
					JSONObject marketJson = new JSONObject(marketResult);
					int type = marketJson.getInt("updatetype");
					if (type != 1 && type != 2) {
						return null;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(activity, "ERROR parsing json:" + e);
			// Any network or JSON failure, such as a missing key, yields null, which UpdateTask
			// treats as no offer.
			updateMarket = null;
		}
		return updateMarket;
	}
	
	/**
	 * 打开应用市场应用详情
	 */
	private void openMarketDetail(Context context, String packageName) {
		try
        {
            Uri uri = Uri.parse((new StringBuilder("market://details?id=")).append(packageName).toString());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context; if no app
            // handles the market: URI, the exception is only logged.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch(Exception exception)
        {
            Logger.error(context, exception.toString());
        }
	}

	/**
	 * 开始下载更新程序
	 */
	void startDownload(String downloadUrl) {
		StringBuilder builder = new StringBuilder(activity
				.getString(R.string.str_downloading));
		builder.append(getPackageInfo(activity.getPackageName()).applicationInfo
				.loadLabel(activity.getPackageManager()));
		DownloadTask task = new DownloadTask(activity, downloadUrl,
				downloadNotificationId, builder.toString(), builder.toString(),
				new ApkInstallHandler(), 0, 0);
		task.start();
	}
	

	/**
	 * 显示更新细节
	 */
	void showUpdateDetail(MarketUpdateInfo updateMarket) {
		if (TextUtils.isEmpty(activity.getPackageName())) {
			throw new IllegalArgumentException("Himarket : showAppUpdateDetail packageName can not null.");
		}
		// An installed market opens at once. Otherwise the receiver is registered before the
		// download starts, so the install that follows the download is caught.
		if (updateMarket.installed) {
			openMarket(updateMarket.pkgName);
		} else {			
			installReceiver = new InstallReceiver(this, updateMarket.pkgName);
			installReceiver.register();

			DownloadTask task = new DownloadTask(activity,
					updateMarket.downUrl, downloadNotificationId, updateMarket
							.getDownloadingText(), updateMarket
							.getDownloadingText(), new ApkInstallHandler(), 0,
					0);
			task.start();

		}

	}

	/**
	 * 执行更新
	 */
	void runUpdateTask(boolean visible, com.umeng.b.f updateResponse) {
		// 检查应用市场版本更新
		HandlerThread updateThread = new HandlerThread(this.getClass().getName());
		// Starting a new HandlerThread per call keeps the network work in checkUpdate off the
		// caller's thread.
		updateThread.start();
		new Handler(updateThread.getLooper()).post(new UpdateTask(this, updateResponse,
				visible));
	}
	
	final void openMarket(String pkgName) {
		if (pkgName.equalsIgnoreCase(marketPackageName)) {
			MarketFacade.showAppDetail();
		} else {			
			openMarketDetail(activity, activity.getPackageName());
		}
	}
	
	final boolean isApkInstalled(String pkgName) {
		PackageInfo packageInfo = getPackageInfo(pkgName);
		// A package counts as installed only if PackageManager knows it and its APK file still
		// exists as a regular file.
		if (packageInfo != null
				&& packageInfo.applicationInfo.sourceDir != null) {
			File apkFile = new File(packageInfo.applicationInfo.sourceDir);
			return apkFile.exists() && apkFile.isFile();
		}
		return false;
	}
	
	private PackageInfo getPackageInfo(String pkgName) {
		PackageManager pm = activity.getPackageManager();
		PackageInfo pi = null;
		try {
			// NameNotFoundException leaves pi null, which callers read as not installed.
			pi = pm.getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		return pi;
	}

	/**
	 * 检查更新
	 * @param showDialog 是否显示对话框
	 */
	public void checkForUpdate(boolean showDialog) {
		String curChannel = CommonUtil.getUmengChannel(activity);
		// Builds from the androidmarket channel skip the check entirely, with no callback.
		if (curChannel != null	&& curChannel.equals("androidmarket")) {
			return;
		}
		// Visible checks report a missing network at once with status -1, or else show a checking
		// message; silent checks skip both.
		if (showDialog) {			
			boolean network = HttpUtils.isNetworkAvailable(activity.getApplicationContext());	
			if(!network) {
				callback.showUpdateStatus(-1, null, activity.getString(R.string.str_pop_not_net));
				return;
			}
			callback.showMessage(activity.getString(R.string.main_update_checking));
		}
		com.umeng.b.b.a(new UpdateResultHandler(this, showDialog));
		com.umeng.b.b.a(activity);
		com.umeng.b.b.a(false);
		com.umeng.b.b.b(false);
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Unregisters a receiver that is still registered when the helper is collected before the
		// market install arrives.
		if(installReceiver != null) {
			installReceiver.unregister();
		}
		super.finalize();
	}

	
}
