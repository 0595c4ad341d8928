/*
 * Stand-in for the log helper of the umeng SDK, which no registry serves: it writes to the
 * Android log.
 */
package com.umeng.common;

import android.util.Log;

public class a_2 {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
