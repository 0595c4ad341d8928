/*
 * Stand-in for the callback type of the umeng feedback SDK, which no registry serves.
 */
package com.umeng.fb.c;

import android.app.Activity;

import java.util.Map;

public interface b {

	/** The user changed the contact fields of the feedback screen. */
	void a(Activity activity);

	/** The feedback screen fills its contact fields. */
	void a(Activity activity, Map contact, Map remarks);
}
