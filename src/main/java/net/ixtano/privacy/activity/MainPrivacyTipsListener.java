/*
 * Dialog button handler that stores its built-in tip value under "key_privacy_tips" in Main's
 * prefs, whichever button fired it.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

/**
 * "privacy tips" dialog clicking handler
 */
class MainPrivacyTipsListener implements DialogInterface.OnClickListener {

    final Main main;
    private final int tipValue;

    MainPrivacyTipsListener(Main main, int tipValue) {
        this.main = main;
        this.tipValue = tipValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        main.prefs.putInt("key_privacy_tips", tipValue);
    }
}
