/*
 * Handles the item menu on the per-number call log screen, acting on the CallRecord stored as
 * itemView's tag. Choice 0 opens the SMS conversation for the screen's phoneNum, and 1 dials the
 * record's number. Choice 2 asks for confirmation before deleteListener deletes. Choice 3 recovers
 * the record and, on success, shows a toast, requeries the cursor and broadcasts the privacy
 * change.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.List;

import net.ixtano.geom.ActivityMonitor;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.CallRecord;

class PrivacyCallsNumLogDialogListener implements DialogInterface.OnClickListener {

    final PrivacyCallsNumLogActivity activity;

    PrivacyCallsNumLogDialogListener(PrivacyCallsNumLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        CallRecord ci = (CallRecord) activity.itemView.getTag();

        switch (which) {
            case 0: {
                Intent intent = new Intent();
                intent.setClass(activity, PrivacySmsTalkActivity.class);
                // This uses the screen's phoneNum, not the record's own number.
                intent.putExtra("phone_num", activity.phoneNum);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                ActivityMonitor.dial(activity, ci.getNumber());
                break;
            }
            case 2: {
                activity.dialogBuilder.createConfirmDialog(
                        activity.getString(R.string.privacy_delete_sms),
                        activity.getString(R.string.privacy_delete_sms_confirm), activity.deleteListener).show();
                break;
            }
            case 3: {
                //========================recoverCall=====================================
                String[] args = {ci.getId() + ""};
                // Re-reads the record by _id, with the id bound as a selection argument, so
                // recoverCall gets the stored row rather than the tag object.
                List record = activity.callDao.queryCalls("_id=?", args);
                ci = (CallRecord) record.get(0);
                boolean recovered = activity.privacyLogic.recoverCall(ci);
                if (recovered) {
                    ToastUtil.showToast(activity.getApplicationContext(), R.string.privacy_recover_call_success);
                    activity.cursor.requery();
                    // 通知privacy remainder
                    Intent intent = new Intent("net.ixtano.privacyfinish.receiver");
                    activity.sendBroadcast(intent);
                }
                break;
            }

        }
    }

}
