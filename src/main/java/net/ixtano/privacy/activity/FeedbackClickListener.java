package net.ixtano.privacy.activity;

import android.preference.Preference;

import com.umeng.fb.b_2;

/**
 * Preference click handler that passes the settings activity to b_2.a and returns false, so the
 * click is not reported as handled.
 */
class FeedbackClickListener implements Preference.OnPreferenceClickListener {

	final PrivacyPrefActivity activity;
	
	FeedbackClickListener(PrivacyPrefActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		b_2.a(activity);
		return false;
	}

}
