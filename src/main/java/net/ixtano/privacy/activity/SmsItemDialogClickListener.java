package net.ixtano.privacy.activity;

import android.content.DialogInterface;

import net.ixtano.common.app.Logger;
import net.ixtano.geom.ActivityMonitor;
import net.ixtano.privacy.R;

/**
 * Handles the options dialog for a conversation in the SMS list. It first copies the selected
 * message's address and person id into the activity, where the restore and group-delete listeners
 * read them. It then acts by item index.
 */
class SmsItemDialogClickListener implements DialogInterface.OnClickListener {
	
	final PrivacySMSActivity activity;
	
	SmsItemDialogClickListener(PrivacySMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.smsAddress = activity.selectedSms.getAddress();
		activity.personId = activity.selectedSms.getPerson()+"";
		Logger.debug("sms address is", activity.smsAddress);
		
		// Index 0 calls the address, 1 asks to confirm restoring the whole conversation, and 2
		// asks to confirm deleting it. Other indexes only update the two fields.
		switch(which) {
		case 0:
			ActivityMonitor.call(activity, activity.smsAddress);
			break;
		case 1:
			activity.dialogHelper.createConfirmDialog(activity.getString(R.string.str_warn),activity.getString(R.string.str_sms_message_del_msg), activity.restoreAllListener).show();
			break;
		case 2:
			activity.dialogHelper.createConfirmDialog(activity.getString(R.string.str_warn),activity.getString(R.string.str_sms_group_del_msg), activity.groupDeleteListener).show();
			break;
		}
	}
}
