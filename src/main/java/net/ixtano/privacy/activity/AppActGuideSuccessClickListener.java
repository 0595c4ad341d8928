package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.content.Intent;

import net.ixtano.common.cloud.CloudApi;

/**
 * After dismissing the dialog, opens AppActSuccess2Activity only when CloudApi reports the user as
 * VIP. Otherwise the click just closes the dialog.
 */
class AppActGuideSuccessClickListener implements DialogInterface.OnClickListener {
	final AppActGuideActivity activity;
	
	AppActGuideSuccessClickListener(AppActGuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The VIP flag is read at click time, so it reflects any status saved after the activation
		// result.
		if (CloudApi.isVip(activity)) {
			Intent intent = new Intent(activity, AppActSuccess2Activity.class);
			activity.startActivity(intent);
		}
	}

}
