package net.ixtano.privacy.activity;

import android.content.DialogInterface;

import net.ixtano.geom.ToastUtil;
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

        // Calls refer to the contact by id in "name", and rows in contactDao refer to it in
        // "person"; both are removed before the contact.
        parent.activity.callDao.delete("name=?", new String[]{parent.activity.selectedContact.getId() + ""});
        parent.activity.contactDao.delete("person=?", new String[]{parent.activity.selectedContact.getId() + ""});
        String selection = "_id=" + parent.activity.selectedContact.getId();
        int row = parent.activity.privacyDao.delete(selection, null);

        // The list refreshes only if the contact row itself was deleted.
        if (row > 0) {
            ToastUtil.showToast(parent.activity.getApplicationContext(), R.string.privacy_info_delete_ok);
            parent.activity.cursor.requery();
        }

    }
}
