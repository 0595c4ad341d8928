/*
 * Confirm-button handler that deletes every stored call whose name column equals the activity's
 * selectedContactId. Only when at least one row is removed does it show a toast, requery the list
 * cursor and broadcast that the privacy data changed.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.content.Intent;

import net.ixtano.common.app.Logger;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;

class PrivacyCallsNameDeleteListener implements DialogInterface.OnClickListener {

    final PrivacyCallsActivity activity;

    PrivacyCallsNameDeleteListener(PrivacyCallsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // selectedContactId is set by PrivacyCallsSmsDialogListener each time its menu is used.
        String selection = "name=" + activity.selectedContactId;
        Logger.debug("selection Person id is", selection);
        int row = activity.callDao.deleteAndNotify(selection, null);

        if (row > 0) {
            ToastUtil.showToast(activity.getApplicationContext(), R.string.privacy_info_delete_ok);
            activity.cursor.requery();
            // 通知privacy remainder
            Intent intent = new Intent("net.ixtano.privacyfinish.receiver");
            activity.sendBroadcast(intent);
        }
    }
}
