/*
 * Stand-in for the umeng analytics SDK, which no registry serves. It reports nothing: sessions and
 * error reports are dropped, and no online parameter is configured, so each one reads as null.
 */
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class b_2 {

	/** Session pause. */
	public static void a(Context context) {
	}

	/** Session resume. */
	public static void b(Context context) {
	}

	/** Error report. */
	public static void b(Context context, String error) {
		Log.e("MobclickAgent", error);
	}

	/** Startup hook of the SDK. */
	public static void c(Context context) {
	}

	/** Refreshes the online parameters: there are none to fetch. */
	public static void e(Context context) {
	}

	/** An online parameter: nothing is configured. */
	public static String f(Context context, String key) {
		return null;
	}
}
