/*
 * Holds one splash ad's fields, which SplashAdManager loads and saves, and decides whether the
 * downloaded image is verified and whether the ad may be shown now. Availability combines the
 * image check, the start and end times, and today's show count measured against the stored daily
 * limit.
 */
package net.ixtano.splash;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.ixtano.common.app.Logger;
import net.ixtano.common.app.Md5Util;

/**
 * Splash广告位的数据
 */
public class SplashAdData {
    /**此广告的广告id号*/
    public int adId;
    /**广告图片的Url地址*/
    public String imgUrl;
    public String adUrl;
    public String imgMd5;
    public int dailyMaxTimes;
    public String imgPath;
    public long lastRequestTime;
    public String startTime;
    public String endTime;
    public int duration;
    /** 今天已展示的次数 */
    public int shownTimesToday;
    public String networkType;
    /**
     * Back-reference used to read the stored daily limit and today's show count.
     */
    final SplashAdManager manager;
    public SplashAdData(SplashAdManager manager) {
        this.manager = manager;
        // Allows downloading on any network until loaded or requested values replace this default.
        networkType = SplashConstants.NETWORK_ALL;
    }
    /**
     * 下载是否成功,仅仅是：文件存在，且MD5相同
     */
    public boolean isDownloadSuccessful() {
        boolean isSuccessful = false;
        try {
            // The file's MD5 is computed before the existence check; any exception along the way
            // leaves the result false.
            File localFile = new File(imgPath);
            String md5 = Md5Util.getFileMd5(localFile);
            boolean fileExists = localFile.exists();
            boolean md5Equals = md5.equalsIgnoreCase(imgMd5);
            Logger.debug(getClass().getName(), "下载是否成功，文件存在" + fileExists + "md5匹配:" + md5Equals);
            isSuccessful = fileExists && md5Equals;
        } catch (Exception e) {
            Logger.debug(this, "isDownloadSuccessful", e);
        }

        return isSuccessful;
    }
    /**
     * 是否可以采用本开屏广告了
     */
    public boolean isSplashAdAvailable() {
        boolean isAvailable = false;
        try {
            // An empty startTime or endTime fails to parse, so the ad is reported unavailable.
            SimpleDateFormat cdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date dtStart = cdf.parse(startTime);
            Date dtEnd = cdf.parse(endTime);
            Date nowDate = new Date();
            // Both bounds are exclusive: the ad is not available at exactly its start or end
            // instant.
            boolean isFitTime = dtStart.before(nowDate) && dtEnd.after(nowDate);
            boolean isDownloadSuccessful = isDownloadSuccessful();
            // The limit comes from preferences, not from dailyMaxTimes, and with the default 0 the
            // ad is never available. For example, a limit of 3 allows showing while today's count
            // is 0, 1 or 2.
            int maxTimes = manager.prefs.getInt(SplashConstants.KEY_DAILY_MAX_TIMES, 0);
            int dailyShownTimes = manager.getShownTimesToday();
            boolean isFitTimes = maxTimes > dailyShownTimes;
            isAvailable = isDownloadSuccessful && isFitTime && isFitTimes;
            Logger.debug(getClass().getName(), "isSplashAdAvailable:isDownloadSuccessful" + isDownloadSuccessful + "isFitTime::" + isFitTime + "dtStart.before(nowDate)" + dtStart.before(nowDate) + "dtEnd.after(nowDate)" + dtEnd.after(nowDate) + "dtEnd" + dtEnd + "now" + nowDate);
        } catch (Exception e) {
            Logger.debug(this, "isSplashAdAvailable", e);
        }
        return isAvailable;
    }

    @Override
    public String toString() {
        return "AdData [id=" + adId + ", imgUrl=" + imgUrl + ", adUrl=" + adUrl + ", imgMD5=" + imgMd5 + ", showTimes=" + dailyMaxTimes + ", adShownTimesToday=" + shownTimesToday + ", imgPath=" + imgPath + ", lastRequestTime=" + lastRequestTime + ", starttimes=" + startTime + ", endTimes=" + endTime + ",networktype:" + networkType + "]";
    }
}
