/*
 * Confirm-button handler that deletes the single call record stored as the tag of the activity's
 * itemView, matched by its _id. When a row is removed it shows a toast, requeries the cursor and
 * broadcasts that the privacy data changed.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.content.Intent;

import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.CallRecord;

class PrivacyCallsNumLogDeleteListener implements DialogInterface.OnClickListener {

    final PrivacyCallsNumLogActivity activity;

    PrivacyCallsNumLogDeleteListener(PrivacyCallsNumLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // itemView's tag must hold a CallRecord here, or the cast fails.
        CallRecord ci = (CallRecord) activity.itemView.getTag();
        String selection = "_id=" + ci.getId();

        int row = activity.callDao.deleteAndNotify(selection, null);

        if (row > 0) {
            ToastUtil.showToast(activity.getApplicationContext(), R.string.privacy_info_delete_ok);
            activity.cursor.requery();
            //通知privacy remainder
            Intent intent = new Intent("net.ixtano.privacyfinish.receiver");
            activity.sendBroadcast(intent);
        }
    }
}
