package net.ixtano.privacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ixtano.geom.UnlockMode;
import net.ixtano.privacy.logic.AppLockLogic;
import net.ixtano.privacy.services.ApplockService;

/**
 * Registered by ApplockService for the screen on/off broadcasts: in the "until screen off" unlock
 * mode, turning the screen off locks every app again.
 */
public class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                && AppLockLogic.getUnlockMode() == UnlockMode.UnlockUntilScreenOff) {
            ApplockService.setAllStatesExceptSelf(context, true);
            ApplockService.setAllLockStates(true);
        }
    }
}
