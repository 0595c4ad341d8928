/*
 * Confirm-button handler that starts a new PrivacyCallsNumLogDeleteTask with mode 2, which deletes
 * the adapter's selected calls in the background.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

class PrivacyCallsNumLogDeleteSelectedListener implements DialogInterface.OnClickListener {

    final PrivacyCallsNumLogActivity activity;

    PrivacyCallsNumLogDeleteSelectedListener(PrivacyCallsNumLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        PrivacyCallsNumLogDeleteTask deleteAll = new PrivacyCallsNumLogDeleteTask(activity);
        // 2 selects the task's delete branch; 1 would recover instead.
        deleteAll.execute(new Integer[]{2});
    }
}
