package net.ixtano.privacy.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import net.ixtano.common.app.Logger;
import net.ixtano.privacy.logic.PrivacySpaceLogic;

/**
 * Each change notification hides call records for the action and call type given at construction.
 */
public class CallLogObserver extends ContentObserver {
	private Context context;
	private String callType;
	private String action;

	public CallLogObserver(Handler handler, String action, String callType, Context context) {
		super(handler);
		this.callType = callType;
		this.action = action;
		this.context = context;
	}

	@Override
	public void onChange(boolean selfChange) {
		// A fresh logic object is built on every change, and selfChange is ignored.
		PrivacySpaceLogic logic = new PrivacySpaceLogic(context);
		Logger.debug("DataObserver","onChange"+action+"callType:" + callType);
		logic.hideCallRecords(action, callType);
	}
}
