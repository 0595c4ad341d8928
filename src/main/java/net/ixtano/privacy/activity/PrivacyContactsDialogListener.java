package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.content.Intent;

import net.ixtano.geom.ActivityMonitor;
import net.ixtano.privacy.R;

/**
 * Contact menu: 0 sends SMS, 1 dials, 2 restores the SMS and 3 the calls, and both 2 and 3 ask
 * for confirmation first.
 */
class PrivacyContactsDialogListener implements DialogInterface.OnClickListener {

    final PrivacyContactsActivity activity;

    PrivacyContactsDialogListener(PrivacyContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
            //send sms
            case 0: {
                Intent intent = new Intent();
                // Starts from the application context, so the activity back stack is not used.
                intent.setClass(activity.getApplicationContext(), PrivacySmsTalkActivity.class);
                intent.putExtra("phone_num", activity.selectedContact.getNumber());
                activity.startActivity(intent);
                break;
            }

            case 1: {
                ActivityMonitor.dial(activity.getApplicationContext(), activity.selectedContact.getNumber());
                break;
            }

            case 2: {
                // The dialog is kept in activity.dialog so the activity can reach it later.
                // smsRecoverListener restores the contact's SMS.
                activity.dialog = activity.dialogBuilder.createConfirmDialog(activity.getString(R.string.privacy_sure), activity.getString(R.string.privacy_recover_sms) + "?", activity.smsRecoverListener);
                activity.dialog.show();
                break;
            }

            case 3: {
                // callRecoverListener restores the contact's calls, only after the user confirms.
                activity.dialog = activity.dialogBuilder.createConfirmDialog(activity.getString(R.string.privacy_sure), activity.getString(R.string.privacy_recover_calls) + "?", activity.callRecoverListener);
                activity.dialog.show();
                break;
            }

        }
    }
}
