/*
 * Handles the item menu on the privacy call list. Before acting on any choice it copies the
 * selected item's number into selectedNumber and looks up that number's contact id, so both stay
 * on the activity for later dialogs such as the delete confirmation. Choice 0 opens the SMS
 * conversation with the number and person, and 1 dials. Choice 2 asks for delete confirmation, and
 * 3 recovers every call stored under the contact id.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.List;

import net.ixtano.common.app.Logger;
import net.ixtano.geom.ActivityMonitor;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.CallRecord;

class PrivacyCallsSmsDialogListener implements DialogInterface.OnClickListener {

    final PrivacyCallsActivity activity;

    PrivacyCallsSmsDialogListener(PrivacyCallsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // These fields are written for every choice, even dialing, so they always match
        // selectedItem.
        activity.selectedNumber = activity.selectedItem.getNumber();
        // selectedContactId becomes the "name" value in later queries.
        activity.selectedContactId = activity.privacyDao.getContactId(activity.selectedNumber);
        Logger.debug("sms address is ----->", activity.selectedNumber);
        Logger.debug("Person id is", "pcontact id:" + activity.selectedContactId);

        switch (which) {
            case 0: {
                Intent intent = new Intent();
                intent.setClass(activity, PrivacySmsTalkActivity.class);
                intent.putExtra("phone_num", activity.selectedNumber);
                intent.putExtra("person", activity.selectedItem.getPerson());

                activity.startActivity(intent);
                break;
            }
            case 1: {
                ActivityMonitor.dial(activity, activity.selectedItem.getNumber());
                break;
            }
            case 2: {
                // Only shows a confirm dialog here; any deleting happens in deleteListener.
                activity.dialogBuilder.createConfirmDialog(
                        activity.getString(R.string.privacy_delete_sms),
                        activity.getString(R.string.privacy_delete_sms_confirm), activity.deleteListener).show();
                break;
            }
            case 3: {
                // The contact id is bound as the "name=?" argument; an id of 12 gives args {"12"}.
                String[] args = {activity.selectedContactId + ""};
                List record = activity.callDao.queryCalls("name=?", args);

                for (int i = 0; i < record.size(); i++) {
                    CallRecord ci = (CallRecord) record.get(i);
                    // Each recovered call shows its own toast, requery and broadcast, so a contact
                    // with three recovered calls goes through these steps three times.
                    boolean recovered = activity.privacyLogic.recoverCall(ci);
                    if (recovered) {
                        ToastUtil.showToast(activity.getApplicationContext(), R.string.privacy_recover_call_success);
                        activity.cursor.requery();
                        // Tells the receiver registered for "net.ixtano.privacyfinish.receiver"
                        // that the privacy data changed.
                        Intent intent = new Intent("net.ixtano.privacyfinish.receiver");
                        activity.sendBroadcast(intent);
                    }
                }
                break;
            }
        }
    }
}
