package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import net.ixtano.geom.ActivityMonitor;

/**
 * Every option opens the import screen; the clicked index is passed on as "importtype".
 */
class PrivacyContactsImportListener implements DialogInterface.OnClickListener {

    final PrivacyContactsActivity activity;

    PrivacyContactsImportListener(PrivacyContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle bunde = new Bundle();

        switch (which) {
            case 0: {
                // Cases 0 to 3 behave the same, and any other index opens nothing.
                bunde.putInt("importtype", which);
                ActivityMonitor.startActivity(activity.getApplicationContext(), PrivacyContactsImport.class, bunde);
                break;
            }
            case 1: {
                bunde.putInt("importtype", which);
                ActivityMonitor.startActivity(activity.getApplicationContext(), PrivacyContactsImport.class, bunde);
                break;
            }
            case 2: {
                bunde.putInt("importtype", which);
                ActivityMonitor.startActivity(activity.getApplicationContext(), PrivacyContactsImport.class, bunde);
                break;
            }
            case 3: {
                bunde.putInt("importtype", which);
                ActivityMonitor.startActivity(activity.getApplicationContext(), PrivacyContactsImport.class, bunde);
                break;
            }
        }
    }
}
