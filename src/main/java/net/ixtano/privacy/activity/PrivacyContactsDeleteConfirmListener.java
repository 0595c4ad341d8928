package net.ixtano.privacy.activity;

import android.content.DialogInterface;

import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;

/**
 * Deletes a contact together with its calls and contact rows, finding the activity through the
 * edit listener.
 */
class PrivacyContactsDeleteConfirmListener implements DialogInterface.OnClickListener {

    final PrivacyContactsEditListener parent;

    PrivacyContactsDeleteConfirmListener(PrivacyContactsEditListener editListener) {
        parent = editListener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Calls refer to the contact by id in "name", and rows in smsDao refer to it in
        // "person"; both are removed before the contact.
        parent.activity.callDao.deleteAndNotify("name=?", new String[]{parent.activity.selectedContact.getRowId() + ""});
        parent.activity.smsDao.deleteSmsRecords("person=?", new String[]{parent.activity.selectedContact.getRowId() + ""});
        String selection = "_id=" + parent.activity.selectedContact.getRowId();
        int row = parent.activity.privacyDao.deleteContacts(selection, null);

        // The list refreshes only if the contact row itself was deleted.
        if (row > 0) {
            ToastUtil.showToast(parent.activity.getApplicationContext(), R.string.privacy_info_delete_ok);
            parent.activity.cursor.requery();
        }

    }
}
