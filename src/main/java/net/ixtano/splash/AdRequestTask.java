/*
 * Runs the splash-ad refresh off the main thread. It first asks the manager whether to re-request
 * ad data. Then, if the stored ad has not yet ended, it downloads the image when the last download
 * is unverified or the image has changed. It works on the manager's shared adData and reports
 * steps through publishProgress, which logs them on the main thread.
 */
package net.ixtano.splash;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.ixtano.common.app.Logger;

/**
     * 异步执行更新操作
     */
class AdRequestTask extends AsyncTask<Void, String, Void> {
final SplashAdManager manager;
        AdRequestTask(SplashAdManager manager) {
            this.manager = manager;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                boolean imageChanged = false, needRequestImage = false;
                // The request runs first so that the end-time check below uses the freshest data.
                if (manager.shouldRequestAd()) {
                    publishProgress("开始请求广告信息。。。");
                    imageChanged = manager.requestAdData();
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // An empty or malformed endTime throws here, which skips the download and lands in
                // the catch below.
                Date dtEnd = sdf.parse(manager.adData.endTime);
                if (dtEnd.getTime() < new Date().getTime()) {
                    Logger.debug("TEST", "已过期，不下载");
                } else {
                    Logger.debug("TEST", "未过期...");
                    // Needs a URL, a positive ad id and an expected MD5. A local file that already
                    // matches that MD5 is not fetched again.
                    if (!TextUtils.isEmpty(manager.adData.imgUrl) && manager.adData.adId > 0 && !TextUtils.isEmpty(manager.adData.imgMd5) && !manager.adData.isDownloadSuccessful()) {
                        needRequestImage = true;
                    }
                    if (needRequestImage || imageChanged) {
                        publishProgress("上次广告信息下载失败" + needRequestImage + "有新广告信息需要下载:" + imageChanged);
                        manager.downloadImage(manager.adData);
                    }
                }
            } catch (Exception e) {
                Logger.debug(this, "request ad error", e);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            Logger.debug(this, "executeUpdate finish" + values[0]);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Logger.debug(this, "executeUpdate finish" + manager.adData.toString());
        }
    }
