/*
 * Confirm-button handler that runs a new PrivacyCallsDeleteTask in MODE_RECOVER. That task
 * recovers every call of each selected call's contact, not only the selected rows.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

class PrivacyCallsRecoverSelectedListener implements DialogInterface.OnClickListener {

    final PrivacyCallsActivity activity;

    PrivacyCallsRecoverSelectedListener(PrivacyCallsActivity activity) {
        this.activity = activity;
    }

    //recover the selected call logs
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        PrivacyCallsDeleteTask recover = new PrivacyCallsDeleteTask(activity);
        recover.execute(new Integer[]{PrivacyCallsActivity.MODE_RECOVER});
    }
}
