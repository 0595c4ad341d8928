/*
 * Restores the selected private contact to the phone, then removes it from private storage. It
 * recovers each call whose name column holds the contact's row id and stops at the first failure.
 * Only if every call succeeds does it restore each SMS whose person column holds that id. A
 * success toast follows when the flag is still true, and the contact row is deleted in every case,
 * with a delete toast and a cursor requery when a row is removed.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

import net.ixtano.common.app.Logger;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.CallRecord;
import net.ixtano.privacy.data.PrivacySms;

class PrivacyContactsRecoverListener implements DialogInterface.OnClickListener {

    final PrivacyContactsActivity activity;

    PrivacyContactsRecoverListener(PrivacyContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //the sms are recovered only if all the calls are recovered
        boolean allRecovered = false;

        //======================recoverCall=================
        {

            // The row id is quoted; id 5 gives "name='5'".
            String selection = "name=" + "'" + activity.selectedContact.getRowId() + "'";
            List recordList = activity.callDao.queryCalls(selection, null);
            allRecovered = true;
            for (int i = 0; i < recordList.size(); i++) {
                allRecovered = activity.privacyLogic.recoverCall((CallRecord) recordList.get(i));
                if (!allRecovered) {
                    Logger.debug("Activity", "recoverCall失败");
                    break;
                }
            }
        }
        //======================recoverSms=================
        if (allRecovered) {

            // Same quoting as for calls, so id 5 gives "person='5'".
            String selection = "person=" + "'" + activity.selectedContact.getRowId() + "'";
            List deleteList = activity.smsDao.listSms(selection, null);
            Logger.debug("Activity", "PrivacySMSInfo" + deleteList.size());

            PrivacySms psi;
            for (Iterator iter = deleteList.iterator(); iter.hasNext(); ) {
                psi = (PrivacySms) iter.next();
                Logger.debug("Activity", "PrivacySMSInfo" + psi.getAddress() + psi.getId());
                // The flag takes each restore's result, so after the loop it holds the outcome for
                // the last SMS; with no SMS it keeps the result from the calls.
                allRecovered = activity.privacyLogic.restore(psi);
            }
        }

        if (allRecovered) {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getString(R.string.privacy_recover_call_success), Toast.LENGTH_SHORT).show();
        }

        // 删除联系人
        String selection = "_id=" + activity.selectedContact.getRowId();
        int row = activity.privacyDao.deleteContacts(selection, null);

        if (row > 0) {
            ToastUtil.showToast(activity.getApplicationContext(), R.string.privacy_info_delete_ok);
            activity.cursor.requery();

        }

    }
}
