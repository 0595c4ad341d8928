/*
 * Installs itself as the default uncaught-exception handler. It passes each non-null throwable,
 * with the saved application context, to the object set by a(p), then chains to the previous
 * default handler.
 */
package com.umeng.a;

import android.content.Context;

class f implements Thread.UncaughtExceptionHandler {
	private Context c;
	private Thread.UncaughtExceptionHandler a;
	private p b;

	public f() {
	}

	private void a(Throwable th) {
		if (th == null) {
			com.umeng.common.a_2.e("MobclickAgent", "Exception is null in handleException");
		} else {
			this.b.b(this.c, th);
		}
	}

	public void a(Context context) {
		// The identity check stops a repeated call from saving this handler as its own
		// predecessor, which would make uncaughtException recurse.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			this.c = context.getApplicationContext();
			this.a = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	public void a(p reporter) {
		this.b = reporter;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable th) {
		a(th);
		if (this.a != null) {
			this.a.uncaughtException(thread, th);
		}
	}
}
