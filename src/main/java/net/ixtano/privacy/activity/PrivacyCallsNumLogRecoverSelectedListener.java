/*
 * Confirm-button handler that starts a new PrivacyCallsNumLogDeleteTask with mode 1, whose recover
 * branch restores each selected call.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

class PrivacyCallsNumLogRecoverSelectedListener implements DialogInterface.OnClickListener {

    final PrivacyCallsNumLogActivity activity;

    PrivacyCallsNumLogRecoverSelectedListener(PrivacyCallsNumLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Mode 1 selects the task's recover branch; mode 2 would delete.
        PrivacyCallsNumLogDeleteTask recoverAll = new PrivacyCallsNumLogDeleteTask(activity);
        recoverAll.execute(new Integer[]{1});
    }
}
