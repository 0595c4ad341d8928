/*
 * Runnable of startup work for Main that makes three calls in order, among them a push check with
 * 0 and an account settings sync.
 */
package net.ixtano.privacy.activity;

import com.umeng.a.b_2;

import net.ixtano.common.push.PushManager;

class MainStartupTask implements Runnable {

    final Main main;

    MainStartupTask(Main main) {
        this.main = main;
    }

    @Override
    public void run() {
        b_2.c(main);
        PushManager.checkPush(main, 0);
        main.syncAccountSettings();
    }

}
