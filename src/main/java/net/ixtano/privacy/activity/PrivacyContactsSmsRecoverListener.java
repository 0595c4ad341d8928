/*
 * Confirm handler that moves the selected contact's private SMS back to the phone. It finds the
 * stored messages whose address contains the contact's number anywhere, through a LIKE pattern, so
 * "5551234" also matches "+15551234". It inserts each one as a backup SMS and deletes the private
 * copy by _id, stopping at the first failed insert. It shows a toast when the flag ends true.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.List;

import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.PrivacySms;
import net.ixtano.privacy.observer.SmsInboxObserver;
import net.ixtano.privacy.observer.SmsOutboxObserver;
import net.ixtano.privacy.provider.PrivacySMSProvider;

class PrivacyContactsSmsRecoverListener implements DialogInterface.OnClickListener {

    final PrivacyContactsActivity activity;

    PrivacyContactsSmsRecoverListener(PrivacyContactsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        //the toast is shown only if all the info are recovered
        boolean allRecovered = false;
        //======================recoverSms=================
        {
            String phoneNum = activity.selectedContact.getNumber();
            allRecovered = true;
            // 全部移除
            List smsas = activity.smsDao.querySms(PrivacySMSProvider.CONTENT_URI, "address like '%" + phoneNum + "%'", null, false, false);
            // The SMS watchers are paused around the write back, as PrivacySpaceLogic.restore does.
            activity.privacyLogic.unregisterSmsObserver(activity);
            activity.privacyLogic.unregisterSmsOutboxObserver(activity);
            for (Iterator iter = smsas.iterator(); iter.hasNext(); ) {
                PrivacySms psi = (PrivacySms) iter.next();
                if (activity.smsDao.insertBackupSms(psi) == null) {
                    allRecovered = false;
                    break;
                }

                String selection = "_id=" + psi.getId();
                int row = activity.smsDao.deleteSmsRecords(selection, null);

                // The flag is replaced by each delete's result, so it ends with the outcome for
                // the last message; with no matches it stays true.
                allRecovered = row > 0;
            }
            // The observers are registered again after the loop, even when it broke early, each as
            // a new instance on a main-looper Handler.
            activity.privacyLogic.registerObserver(activity, new SmsInboxObserver(new Handler(Looper.getMainLooper()), activity));
            activity.privacyLogic.registerObserver(activity, new SmsOutboxObserver(new Handler(Looper.getMainLooper()), activity));
        }

        if (allRecovered) {
            ToastUtil.showToast(activity.getApplicationContext(), R.string.string_import_sucessfully);
        }

    }
}
