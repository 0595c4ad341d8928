/*
 * Background job that asks the update server whether an app build should be offered, at most once
 * per CHECK_INTERVAL_MS. It runs on UpgradeChecker's worker thread and shares the checker's
 * preferences. Offers that have a description go to the UI handler as message 0; offers without
 * one are downloaded directly, but only on Wi-Fi.
 */
package net.ixtano.common.app;

import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class UpgradeCheckTask implements Runnable {
	final UpgradeChecker checker;

	UpgradeCheckTask(UpgradeChecker c) {
		this.checker = c;
	}

	@Override
	public void run() {
		final long currentTimeMillis = System.currentTimeMillis();
		long lastCheckTimeMs = checker.prefs.getLong("pref_last_check_upgrade_time",
				0L);
		// check at most once every three days
		if (currentTimeMillis - lastCheckTimeMs >= UpgradeChecker.CHECK_INTERVAL_MS) {
				try {
					NetworkInfo info = HttpUtils.getActiveNetworkInfo(checker.activity);
					int type = info.getType();
					// The network type picks the parameter: mobile sends "data", Wi-Fi sends
					// "wifi", and any other type leaves it empty.
					String param = "network=&pkg_name=" + checker.activity.getPackageName();
					switch(type){
					case ConnectivityManager.TYPE_MOBILE:
						param = "network=data&pkg_name=" + checker.activity.getPackageName();
						break;
					case ConnectivityManager.TYPE_WIFI:
						param = "network=wifi&pkg_name=" + checker.activity.getPackageName();
						break;
					case ConnectivityManager.TYPE_DUMMY:
					default:
						//do nothing
					}
					String ret = HttpUtils.postData(checker.activity,
							"http://cloud.appvendor.example/app_v20/push/auto_update_app.php", param, false);
					Logger.debug(UpgradeChecker.class.getSimpleName(), "check upgrade ret string:" + ret);
					// The check time is stored only after the post returns. An IOException
					// therefore leaves it unchanged and the next run retries, while an empty or
					// malformed reply still waits the full interval.
					checker.prefs.putLong("pref_last_check_upgrade_time",
							System.currentTimeMillis());
					if (TextUtils.isEmpty(ret))
						return;
					// Every field read below is required; a missing one throws JSONException,
					// which is caught at the end and ends this run.
					JSONObject json = new JSONObject(ret);
					final int id = json.getInt("id");
					final int version_code = json.getInt("version_code");

					final String appName = json.getString("app_name");
					final String title = json.getString("title");
					final String pkgName = json.getString("pkg_name");
					final String downloadLink = json
							.getString("download_link");
					final String desc = json.getString("description");

					PackageInfo pi = checker.getPackageInfo(pkgName);
					// An offer applies when the package is not installed or its installed version
					// code is lower.
					if (pi == null || pi.versionCode < version_code) {
						final String deal_ids = checker.prefs.getString("pref_had_deal_ids", "");
						// Handled ids are stored as "12;7;" with a trailing ';'. Prefixing one
						// more ';' lets only whole ids match, so ";12;7;" contains ";7;" but not
						// ";2;".
						if (!(";" + deal_ids).contains(";" + id + ";")) { //haven't downloaded, install or aborted
							if (!TextUtils.isEmpty(desc)) {
								Message msg = new Message();
								msg.what = 0;
								Bundle b = new Bundle();
								b.putInt("id", id);
								b.putString("title", title);
								b.putString("download_link", downloadLink);
								b.putString("app_name", appName);
								b.putString("desc", desc);
								msg.setData(b);
								checker.uiHandler.sendMessage(msg);
							} else {
								if (HttpUtils.isWifiConnected(checker.activity)) {
									checker.downloadAndRecord(id, downloadLink, appName);
								}
								 
							}

						}
					}

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}
	}
}
