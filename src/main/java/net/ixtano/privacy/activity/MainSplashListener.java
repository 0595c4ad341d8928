/*
 * Splash callback that clears the app lock state for Main's own package in onPrepare and sets it
 * again in onShown, so the package stays unlocked only while the splash runs.
 */
package net.ixtano.privacy.activity;

import net.ixtano.common.app.Logger;
import net.ixtano.privacy.services.ApplockService;
import net.ixtano.splash.SplashCallback;

class MainSplashListener implements SplashCallback {

    final Main main;

    MainSplashListener(Main main) {
        this.main = main;
    }

    @Override
    public void onPrepare() {
        Logger.info("Main", "Splash runLogic ");

        ApplockService.setAppLockState(main.getPackageName(), false);
    }

    @Override
    public void onShown() {
        Logger.info("Main", "Splash onSplashClose ");
        ApplockService.setAppLockState(main.getPackageName(), true);
    }

}
