/*
 * Dialog button handler that opens PrivacyHelper's help page in the stored activity; the which
 * argument is ignored, so every button does the same.
 */
package net.ixtano.privacy.logic;

import android.app.Activity;
import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener{
    private final Activity activity;
    final PrivacyHelper helper;
    
    ConfirmClickListener(PrivacyHelper helper, Activity activity){
	this.helper = helper;
	this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
	helper.showHelp(activity);
    }

}
