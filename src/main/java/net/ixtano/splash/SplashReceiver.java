/*
 * Broadcast receiver that, for any intent delivered to it, builds a SplashAdManager and starts an
 * ad refresh if a network is available.
 */
package net.ixtano.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ixtano.common.app.Logger;

/**
 * Splash页面的Receiver，收到广播后请求开屏广告信息
 */
public class SplashReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(this, "SplashReceiver" + intent.getAction());
        // onReceive runs on the main thread, which gives the manager's Handler a Looper.
        SplashAdManager adManager = new SplashAdManager(context);
        adManager.requestAd();
    }

}
