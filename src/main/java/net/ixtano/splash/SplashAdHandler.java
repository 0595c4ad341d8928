/*
 * Receives download-completion messages from the manager's Messenger and persists the finished ad.
 * On message 1 it records the downloaded file path and the current time in the shared adData, logs
 * the file's MD5 and saves the ad; other message codes are ignored.
 */
package net.ixtano.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;

import net.ixtano.common.app.Logger;
import net.ixtano.common.app.Md5Util;
import net.ixtano.common.file.DownloadConstants;

/**广告的下载异步处理逻辑*/
class SplashAdHandler extends Handler {
final SplashAdManager manager;
	/**
	 * Calls Handler's no-argument constructor, so it binds to the Looper of the thread that builds
	 * the manager.
	 */
	SplashAdHandler(SplashAdManager manager) {
		this.manager = manager;
	}
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 图片下载完成
                Bundle data = (Bundle) msg.obj;
                // The downloaded-file path from the Bundle replaces imgPath, which
                // isDownloadSuccessful later checks.
                manager.adData.imgPath = data.getString(DownloadConstants.KEY_LOCAL_FILE_DOWNLOADED);
                manager.adData.lastRequestTime = System.currentTimeMillis();
                // imgMd5 stays the server's value, so isDownloadSuccessful rejects a corrupt image
                String fileMd5 = "";
                try {
                    fileMd5 = Md5Util.getFileMd5(new File(manager.adData.imgPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.debug(manager.context, "广告图片下载成功" + fileMd5);
                manager.saveAdData(manager.adData);
                break;

        }
    }
}
