package net.ixtano.privacy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import net.ixtano.privacy.R;

/**
 * Receives the result of a sent SMS for the conversation screen. When the result code is 1 it
 * shows the str_sms_send_result toast; other codes are ignored.
 */
class SmsSendResultReceiver extends BroadcastReceiver {
	final PrivacySmsTalkActivity activity;
	
	SmsSendResultReceiver(PrivacySmsTalkActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception raised while building or showing the toast is caught, so the receiver
		// returns normally.
		try {
			switch (getResultCode()) {
			case 1:
				Toast.makeText(context, activity.getResources().getString(R.string.str_sms_send_result), Toast.LENGTH_LONG)
						.show();
				break;
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}
}
