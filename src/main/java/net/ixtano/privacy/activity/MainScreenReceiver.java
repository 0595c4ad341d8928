/*
 * Ties a broadcast receiver to one Main activity; the intent's action and extras are ignored, so
 * any broadcast it is registered for triggers updateCounts.
 */
package net.ixtano.privacy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//update counts when the registered broadcast arrives
class MainScreenReceiver extends BroadcastReceiver {

    final Main main;

    MainScreenReceiver(Main main) {
        this.main = main;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        main.updateCounts();
    }

}
