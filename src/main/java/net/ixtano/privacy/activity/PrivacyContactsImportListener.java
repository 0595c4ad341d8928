/*
 * Handles the import source menu: each choice from 0 to 3 opens PrivacyContactsImport with the
 * chosen index stored as the int extra "importtype", so the import screen tells the sources apart
 * by that number.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import net.ixtano.geom.ActivityMonitor;

class PrivacyContactsImportListener implements DialogInterface.OnClickListener {

    final PrivacyContactsActivity activity;

    PrivacyContactsImportListener(PrivacyContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The bundle is built before the switch; any other choice leaves it unused and starts
        // nothing.
        Bundle bundle = new Bundle();

        switch (which) {
            case 0: {
                // For example, choice 2 sends importtype 2, and the other cases differ only in
                // that value.
                bundle.putInt("importtype", which);
                ActivityMonitor.startActivity(activity.getApplicationContext(), PrivacyContactsImport.class, bundle);
                break;
            }
            case 1: {
                bundle.putInt("importtype", which);
                ActivityMonitor.startActivity(activity.getApplicationContext(), PrivacyContactsImport.class, bundle);
                break;
            }
            case 2: {
                bundle.putInt("importtype", which);
                ActivityMonitor.startActivity(activity.getApplicationContext(), PrivacyContactsImport.class, bundle);
                break;
            }
            case 3: {
                bundle.putInt("importtype", which);
                ActivityMonitor.startActivity(activity.getApplicationContext(), PrivacyContactsImport.class, bundle);
                break;
            }
        }
    }
}
