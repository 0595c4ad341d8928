/*
 * Every change notification builds a new PrivacySpaceLogic from the stored context and asks it to
 * move outbox messages; apart from that context, nothing is kept between notifications.
 */
package net.ixtano.privacy.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import net.ixtano.privacy.logic.PrivacySpaceLogic;

/**
 * Any change notification moves outbox messages, and selfChange is ignored.
 */
public class SmsOutboxObserver extends ContentObserver {
	private Context context;

	public SmsOutboxObserver(Handler handler, Context context) {
		super(handler);
		this.context = context;
	}

	@Override
	public void onChange(boolean selfChange) {
		// The logic object is made fresh on each call, so no state from an earlier change carries
		// over.
		PrivacySpaceLogic logic = new PrivacySpaceLogic(context);
		logic.moveOutboxSms();
	}

}
