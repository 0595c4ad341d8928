/*
 * Confirm-button handler that starts a new PrivacyCallsDeleteTask in MODE_DELETE, so the selected
 * calls are handled in the background.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

class PrivacyCallsDeleteSelectedListener implements DialogInterface.OnClickListener {

    final PrivacyCallsActivity activity;

    PrivacyCallsDeleteSelectedListener(PrivacyCallsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // A fresh task is built on each click because an AsyncTask can be executed only once.
        PrivacyCallsDeleteTask deleteAll = new PrivacyCallsDeleteTask(activity);
        deleteAll.execute(new Integer[]{PrivacyCallsActivity.MODE_DELETE});
    }
}
