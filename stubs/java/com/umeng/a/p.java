/*
 * Stand-in for the crash reporter of the umeng analytics SDK, which no registry serves. It logs the
 * throwable that com.umeng.a.f hands it and sends nothing.
 */
package com.umeng.a;

import android.content.Context;
import android.util.Log;

class p {

	void b(Context context, Throwable th) {
		Log.e("MobclickAgent", "uncaught exception", th);
	}
}
