/*
 * Confirm handler that moves the selected contact's calls out of private storage. For each stored
 * call matching the contact's number, it inserts the record into the call log and then deletes the
 * private row by _id. The loop stops at the first failed insert, and the toast shows only if the
 * flag is still true at the end.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

import java.util.Iterator;
import java.util.List;

import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.CallRecord;

class PrivacyContactsCallRecoverListener implements DialogInterface.OnClickListener {

    final PrivacyContactsActivity activity;

    PrivacyContactsCallRecoverListener(PrivacyContactsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        //the toast is shown only if all the info are recovered
        boolean allRecovered = false;

        //======================recoverCall=================
        {
            String phoneNum = activity.selectedContact.getNumber();
            allRecovered = true;
            // 全部移除
            List records = activity.callDao.queryCalls("", phoneNum, false, false);
            for (Iterator iter = records.iterator(); iter.hasNext(); ) {
                CallRecord ci = (CallRecord) iter.next();
                if (activity.callDao.insertCallLog(ci) == null) {
                    allRecovered = false;
                    break;
                }

                String selection = "_id=" + ci.getId();
                int row = activity.callDao.deleteAndNotify(selection, null);

                // The flag takes the result of each delete, so after the loop it reflects the last
                // record handled; with no matching calls it stays true and the toast shows.
                allRecovered = row > 0;
            }
        }

        if (allRecovered) {
            ToastUtil.showToast(activity.getApplicationContext(), R.string.string_import_sucessfully);
        }

    }
}
