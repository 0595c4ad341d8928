package net.ixtano.privacy.sim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import net.ixtano.privacy.logic.PrivacySpaceLogic;
import net.ixtano.privacy.observer.CallLogObserver;

/**
 * Hands the phone's call state and number to PrivacySpaceLogic: a ringing call from a privacy
 * contact is silenced and, when it ends, the ringer is restored and the user told; when any call
 * ends, the call log is watched so that hideCallRecords moves the new entry.
 */
public class CallStateReceiver extends BroadcastReceiver {

	/**
	 * Kept while a silenced call rings: restoreRingerMode puts back what silenceIncomingCall saved
	 * in it.
	 */
	private static PrivacySpaceLogic logic;
	private static String number;
	private static String callType;
	private static boolean silenced;

	@Override
	public void onReceive(Context context, Intent intent) {
		Context appContext = context.getApplicationContext();
		if (logic == null || !silenced) {
			logic = new PrivacySpaceLogic(appContext);
		}
		if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
			number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			callType = String.valueOf(CallLog.Calls.OUTGOING_TYPE);
			return;
		}
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
			number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
			// An empty type lets hideCallRecords take the newest entry of the number, whether
			// answered, missed or rejected.
			callType = "";
			silenced = !TextUtils.isEmpty(number) && logic.findContactByNumber(number) != null;
			if (silenced) {
				logic.silenceIncomingCall(appContext);
			}
		} else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
			if (silenced) {
				logic.restoreRingerMode(appContext);
				logic.notifyCallHangUp(appContext);
				silenced = false;
			}
			if (!TextUtils.isEmpty(number)) {
				logic.registerCallLogObserver(appContext,
						new CallLogObserver(new Handler(), number, callType, appContext));
			}
			number = null;
		}
	}
}
