package net.ixtano.privacy.activity;

import android.content.DialogInterface;

class PrivacyCallsDeleteAllListener implements DialogInterface.OnClickListener {

    final PrivacyCallsActivity activity;

    PrivacyCallsDeleteAllListener(PrivacyCallsActivity activity) {
        this.activity = activity;
    }

    //recover the selected call logs
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Mode 1 of the task recovers the selected calls and does not delete them.
        PrivacyCallsDeleteTask deleteAll = new PrivacyCallsDeleteTask(activity);
        // An AsyncTask instance can run only once, so a new one is created for each click.
        deleteAll.execute(new Integer[]{1});
    }
}
