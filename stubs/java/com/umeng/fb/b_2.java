/*
 * Stand-in for the umeng feedback SDK, which no registry serves. It has no feedback screen and
 * sends nothing; it keeps the callback and the contact details it is given.
 */
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class b_2 {

	static com.umeng.fb.c.b callback;

	static Map contact;

	static Map remarks;

	public static void a(com.umeng.fb.c.b feedbackCallback) {
		callback = feedbackCallback;
	}

	/** Opens the feedback screen: there is none. */
	public static void a(Activity activity) {
	}

	public static void a(Map contactInfo) {
		contact = contactInfo;
	}

	public static void b(Map remarkInfo) {
		remarks = remarkInfo;
	}

	/** Checks for developer replies: there are none. */
	public static void a(Context context, a_2 replyView) {
	}
}
