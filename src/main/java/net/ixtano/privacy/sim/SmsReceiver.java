package net.ixtano.privacy.sim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ixtano.privacy.data.PrivacySms;
import net.ixtano.privacy.logic.PrivacySpaceLogic;

/**
 * Parses each incoming SMS and moves it into the privacy space when its sender is a privacy
 * contact.
 */
public class SmsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Context appContext = context.getApplicationContext();
		PrivacySms sms = new SmsIntentParser(appContext, intent).smsMessageHandle(null);
		if (sms == null) {
			return;
		}
		PrivacySpaceLogic logic = new PrivacySpaceLogic(appContext);
		if (logic.findContactByNumber(sms.getAddress()) != null) {
			logic.moveIncomingSms(sms);
			// The message is kept by the app alone: the phone's SMS app, later in the ordered
			// broadcast, does not store or show it.
			abortBroadcast();
		}
	}
}
