package net.ixtano.privacy.activity;

import android.content.DialogInterface;

import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;

/**
 * Starts deleting the checked messages of this conversation, or asks the user to pick some first.
 */
class SmsTalkDeleteSelectedClickListener implements DialogInterface.OnClickListener {

	final PrivacySmsTalkActivity activity;
	
	SmsTalkDeleteSelectedClickListener(PrivacySmsTalkActivity activity) {
		this .activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.talkAdapter.getSelectedIds().size() <= 0) {
			ToastUtil.show(activity.getApplicationContext(),
					R.string.str_choose_delete_sms);
		} else {
			// Mode 2 selects deleting.
			new SmsTalkBatchDeleteTask(activity).execute(new Integer[]{2});
		}
	}

}
