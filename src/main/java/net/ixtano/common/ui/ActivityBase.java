package net.ixtano.common.ui;

import android.app.Activity;

import com.umeng.a.b_2;

/**
 * Base of the library's screens: reports the screen's session to analytics, as the app's own
 * base activities do.
 */
public class ActivityBase extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		b_2.b(this);
	}

	@Override
	protected void onPause() {
		b_2.a(this);
		super.onPause();
	}
}
