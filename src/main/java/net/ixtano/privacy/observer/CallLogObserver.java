/*
 * Reacts to each change it is registered for by building a fresh PrivacySpaceLogic and asking it
 * to hide the call records that match the number and call type fixed at construction. selfChange
 * is ignored.
 */
package net.ixtano.privacy.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import net.ixtano.common.app.Logger;
import net.ixtano.privacy.logic.PrivacySpaceLogic;

/**
 * Each change notification hides call records for the number and call type given at construction.
 */
public class CallLogObserver extends ContentObserver {
	private Context context;
	private String callType;
	private String number;

	public CallLogObserver(Handler handler, String number, String callType, Context context) {
		super(handler);
		this.callType = callType;
		this.number = number;
		this.context = context;
	}

	@Override
	public void onChange(boolean selfChange) {
		// A new logic object is built per notification, so no state carries over between changes.
		PrivacySpaceLogic logic = new PrivacySpaceLogic(context);
		Logger.debug("DataObserver","onChange"+number+"callType:" + callType);
		logic.hideCallRecords(number, callType);
	}
}
