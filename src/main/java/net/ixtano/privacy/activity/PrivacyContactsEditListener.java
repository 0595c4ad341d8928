/*
 * Handles the edit menu of the selected private contact. Choice 0 opens
 * PrivacyContactsModifyActivity with the contact in the bundle under "ContactBundle". Choice 1
 * shows a two-button dialog, kept in activity.dialog, whose delete button gets a
 * PrivacyContactsDeleteConfirmListener built from this listener so it can reach the activity.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import net.ixtano.geom.ActivityMonitor;
import net.ixtano.privacy.R;

class PrivacyContactsEditListener implements DialogInterface.OnClickListener {

    final PrivacyContactsActivity activity;

    PrivacyContactsEditListener(PrivacyContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
            case 0: {
                Bundle bundle = new Bundle();
                // putSerializable needs the contact to be Serializable for the modify screen to
                // read it back.
                bundle.putSerializable("ContactBundle", activity.selectedContact);
                ActivityMonitor.startActivity(activity.getApplicationContext(), PrivacyContactsModifyActivity.class, bundle);
                break;
            }
            case 1: {

                // The positive button restores and deletes (recoverListener); the other one only
                // deletes.
                activity.dialog = activity.dialogBuilder.createDialog(
                        activity.getString(R.string.privacy_sure),
                        activity.getString(R.string.privacy_hint_delete_one),
                        activity.getString(R.string.privacy_finish), activity.recoverListener,
                        activity.getString(R.string.delete),
                        new PrivacyContactsDeleteConfirmListener(this));

                activity.dialog.show();

                break;
            }
        }
    }
}
