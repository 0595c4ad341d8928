/*
 * Stand-in for the umeng analytics SDK, which no registry serves. It reports nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
