/*
 * Coordinates the splash ad. It keeps one in-memory SplashAdData mirrored to preferences, decides
 * when to re-request ad data from the server, starts image downloads whose completion arrives
 * through a Handler-backed Messenger, and tracks how often the ad was shown today. requestAd
 * starts AdRequestTask, which calls shouldRequestAd, requestAdData and downloadImage off the main
 * thread; SplashAdHandler later fills in imgPath and calls saveAdData.
 */
package net.ixtano.splash;

import android.content.Context;
import android.os.Environment;
import android.os.Messenger;
import android.text.TextUtils;

import java.util.Calendar;

import net.ixtano.common.app.HttpUtils;
import net.ixtano.common.app.Logger;
import net.ixtano.common.app.PreferenceHelper;
import net.ixtano.common.file.DownloadTask;
import net.ixtano.common.push.PushManager;

import org.json.JSONObject;

/**
 * 开屏广告管理类，绝大部分方法线程不安全
 */
public final class SplashAdManager {
    /**最新的广告数据，*/
    SplashAdData adData;
    /**
     * Passed to DownloadTask so that completion comes back to SplashAdHandler. Because it is built
     * in the field initialiser, the manager must be constructed on a thread that has a Looper.
     */
    final Messenger messenger = new Messenger(new SplashAdHandler(this));
    Context context;
    PreferenceHelper prefs;
    private static final String CHECK_URL = "http://cloud.splash-service.example/app_v20/push/check_loading_page.php";

    public SplashAdManager(Context context) {
        // Keeps only the application context, so the manager does not hold on to an Activity.
        this.context = context.getApplicationContext();
        prefs = new PreferenceHelper(context);
        // Loads the stored data at once, so adData is never null after construction.
        loadAdData();
    }

    /**
     * 把下载好的广告保存到本地
     */
    final void saveAdData(SplashAdData data) {
        // Writes every persisted field except shownTimesToday, which updateDailyShowTimes stores
        // under its own key.
        prefs.putInt(SplashConstants.KEY_AD_ID, data.adId);
        prefs.putString(SplashConstants.KEY_AD_IMG_URL, data.imgUrl);
        prefs.putString(SplashConstants.KEY_AD_URL, data.adUrl);
        prefs.putString(SplashConstants.KEY_AD_IMG_MD5, data.imgMd5);
        prefs.putString(SplashConstants.KEY_AD_IMG_PATH, data.imgPath);
        prefs.putInt(SplashConstants.KEY_DAILY_MAX_TIMES, data.dailyMaxTimes);
        prefs.putString(SplashConstants.KEY_START_TIME, data.startTime);
        prefs.putString(SplashConstants.KEY_END_TIME, data.endTime);
        prefs.putString(SplashConstants.KEY_NETWORK_TYPE, data.networkType);
        prefs.putInt(SplashConstants.KEY_DURATION, data.duration);
        // 不要提交lastRequestTime，KEY，在每次请求的时候都会记录
        Logger.debug(context, "保存广告信息成功");
    }
    
    /**
     * 下载广告图片
     * <li>sd卡就绪且网络条件符合时才下载</li>
     * <li>下载完成后由Handler保存到本地preference</li>
     */
    final void downloadImage(SplashAdData adData) {
        // Without mounted external storage nothing is downloaded, and no message reaches the
        // handler.
        if (!Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            Logger.debug(this, "检查sd卡准备好未:" + Environment.getExternalStorageState());
            return;
        }
        // && binds tighter than ||, so this reads: Wi-Fi up and type not mobile, or mobile up and
        // type not wifi, or type all. For type wifi on mobile data only, the first two clauses
        // fail and nothing downloads; type all passes whatever the connection.
        if (HttpUtils.isWifiConnected(context) && !adData.networkType.equalsIgnoreCase(SplashConstants.NETWORK_MOBILE) || HttpUtils.isMobileConnected(context) && !adData.networkType.equalsIgnoreCase(SplashConstants.NETWORK_WIFI) || adData.networkType.equalsIgnoreCase(SplashConstants.NETWORK_ALL)) {
            Logger.debug(context, adData.networkType+"条件下，正在下载广告图片"+adData.imgUrl);
            // Only the URL and the messenger vary here; the result arrives as a message to
            // SplashAdHandler.
            new DownloadTask(context, adData.imgUrl, 0, "", "", null, messenger, 0L, 0L).start();
        } else {
            Logger.debug(context, "网络条件不符合，不下载广告图片");
        }
    }
    
    /**
     * 是否执行更新
     * <b>距最后请求数据的时间超过一天，或者连接了wifi时才重新拉取</b>
     */
    final boolean shouldRequestAd() {
        // With no stored time, the default 0 plus one day is long past, so the first check always
        // requests.
        long lastUpdateTime = prefs.getLong(SplashConstants.KEY_LAST_REQUEST_TIME, 0L);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(lastUpdateTime);
        cal.add(Calendar.DATE, 1);
        // For example, a request made 10 hours ago is not repeated on mobile data, but on Wi-Fi it
        // is, however recent.
        return cal.getTimeInMillis() < System.currentTimeMillis() || HttpUtils.isWifiConnected(context);
    }

    /**
     * 下载最新的广告位信息
     * <li>确保在非主线程中调用，否则会发生{@link NetworkOnMainThreadException}</li>
     */
    final boolean requestAdData() {
        boolean needUpdateImage = false;
        // Stamped before the network call, so a failed request still counts and delays the next
        // retry on mobile data by a day.
        prefs.putLong(SplashConstants.KEY_LAST_REQUEST_TIME, System.currentTimeMillis());
        try {
            // Extends the shared request parameters with submit=splashAD to ask for splash data.
            StringBuilder parameters = PushManager.buildRequestParams(context, 0);
            parameters.append("&").append("submit").append("=").append("splashAD");
            String result = HttpUtils.postData(context, CHECK_URL, parameters.toString(), false);
            Logger.debug(getClass().getName(), "return:" + result);
            JSONObject obj = new JSONObject(result);
            int newId = obj.getInt("id");
            String startTime = obj.getString("start_time");
            String endTime = obj.getString("end_time");
            String picSrc = obj.getString("pic_scr");
            String adUrl = obj.getString("redirect_link");
            String picMD5 = obj.getString("pic_md5");
            int dailyMaxTimes = obj.getInt("daily_max_times");
            String networks = obj.getString("networks");
            int duration = obj.getInt("duration");
            Logger.debug(getClass().getName(), "requestAdData" + TextUtils.join("|", new String[] { "newId", String.valueOf(newId), "id", String.valueOf(adData.adId), "startTime", startTime, "endTime", endTime, "pciSrc", picSrc, "redirectLink", adUrl, "picMD5", picMD5, "dialyMaxTimes", String.valueOf(dailyMaxTimes), "networks", networks }));
            // An image change is detected only by MD5. After a fresh install the stored MD5 is
            // empty, so any server MD5 makes this true.
            needUpdateImage = !adData.imgMd5.equalsIgnoreCase(picMD5);
            // Fields are copied only after every JSON value has parsed, so a missing key leaves
            // adData as it was.
            adData.adUrl = adUrl;
            adData.adId = newId;
            adData.imgMd5 = picMD5;
            adData.imgUrl = picSrc;
            adData.dailyMaxTimes = dailyMaxTimes;
            adData.networkType = networks;
            adData.startTime = startTime;
            adData.endTime = endTime;
            adData.duration = duration;
            saveAdData(adData);
        } catch (Exception e) {
            Logger.debug(this, "requestAdData....parse json error", e);
            needUpdateImage = false;
        }
        return needUpdateImage;
    }
    
    /**
     * 从preference中读取广告信息到内存中
     */
    public SplashAdData loadAdData() {
        // Reuses the existing object, so every holder of adData sees the refreshed values.
        if (adData == null) {
            adData = new SplashAdData(this);
        }
        adData.adId = prefs.getInt(SplashConstants.KEY_AD_ID, 0);
        adData.imgUrl = prefs.getString(SplashConstants.KEY_AD_IMG_URL, "");
        adData.adUrl = prefs.getString(SplashConstants.KEY_AD_URL, "");
        adData.imgMd5 = prefs.getString(SplashConstants.KEY_AD_IMG_MD5, "");
        adData.imgPath = prefs.getString(SplashConstants.KEY_AD_IMG_PATH, "");
        adData.dailyMaxTimes = prefs.getInt(SplashConstants.KEY_DAILY_MAX_TIMES, 0);
        adData.shownTimesToday = prefs.getInt(SplashConstants.KEY_DAILY_SHOWN_TIMES, 0);
        adData.lastRequestTime = prefs.getLong(SplashConstants.KEY_LAST_REQUEST_TIME, 0L);
        adData.startTime = prefs.getString(SplashConstants.KEY_START_TIME, "");
        adData.endTime = prefs.getString(SplashConstants.KEY_END_TIME, "");
        adData.networkType = prefs.getString(SplashConstants.KEY_NETWORK_TYPE, SplashConstants.NETWORK_ALL);
        // A missing duration defaults to 3.
        adData.duration = prefs.getInt(SplashConstants.KEY_DURATION, 3);
        Logger.debug(this, "mSavedAdData:" + adData.toString());
        return adData;
    }
    
    /**
     * 更新广告展示次数
     */
    public void updateDailyShowTimes() {
        // Writes today's count plus one together with today's date key, so the first show on a new
        // day stores 1.
        String todayStr = today();
        int currentShowTimes = getShownTimesToday() + 1;
        prefs.putInt(SplashConstants.KEY_DAILY_SHOWN_TIMES, currentShowTimes);
        prefs.putString(SplashConstants.KEY_DAILY_SHOWN_DATE, todayStr);
        Logger.debug(this, "updateDialyShowTimes:" + prefs.getString(SplashConstants.KEY_DAILY_SHOWN_DATE, "") + "|" + prefs.getInt(SplashConstants.KEY_DAILY_SHOWN_TIMES, currentShowTimes));
    }

    static String today() {
        Calendar cal = Calendar.getInstance();
        // Joins the year, the 1-based month and the day without padding; for example, month 3 and
        // day 5 give the year followed by 35.
        return cal.get(Calendar.YEAR) + "" + (cal.get(Calendar.MONTH) + 1) + cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 今天已展示的次数，新的一天从 0 开始
     */
    final int getShownTimesToday() {
        String shownDate = prefs.getString(SplashConstants.KEY_DAILY_SHOWN_DATE, "");
        // A stored date other than today() returns 0 without clearing the stored count; the next
        // update overwrites it.
        return today().equalsIgnoreCase(shownDate) ? prefs.getInt(SplashConstants.KEY_DAILY_SHOWN_TIMES, 0) : 0;
    }

    public void requestAd() {
        // Skips the whole refresh, including any retry of an unverified download, when no network
        // is available.
        if (HttpUtils.isNetworkAvailable(context)) {
            new AdRequestTask(this).execute();
        }
    }
}
