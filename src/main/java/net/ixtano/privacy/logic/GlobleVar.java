/*
 * Application subclass holding one in-memory flag, noAppIcon, which starts false in each process;
 * the setter logs each new value.
 */
package net.ixtano.privacy.logic;

import android.app.Application;

import net.ixtano.common.app.Logger;

public class GlobleVar extends Application {

    private boolean noAppIcon;

    private static final String TAG = "GlobleVar";

    public void setNoAppIcon(boolean isNoAppIcon) {
        this.noAppIcon = isNoAppIcon;
        Logger.debug(TAG, "isNoAppIcon" + this.noAppIcon);
    }

    public boolean getNoAppIcon() {
        return this.noAppIcon;
    }
}
