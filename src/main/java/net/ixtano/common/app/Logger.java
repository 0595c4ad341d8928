package net.ixtano.common.app;

import android.util.Log;

/**
 * Logger; logs only when {@link #isEnabled()} is true.
 */
public class Logger {

	public static void debug(Object object, String message) {
		debug(object, message, null);
	}

	public static void debug(Object object, String message, Throwable e) {
		if (isEnabled()) {
			String tag;
			if (object == null) {
				tag = "MyLog";
			} else {
				tag = object.getClass().getSimpleName();
			}
			if (e == null) {
				Log.d(tag, message);
			} else {
				Log.d(tag, message, e);
			}
		}
	}

	public static void debug(String tag, String message) {
		if (isEnabled())
			Log.d(tag, message);
	}

	public static void debug(String message, Throwable e) {
		debug(null, message, e);
	}

	public static void info(Object object, String message) {
		info(object, message, null);
	}

	public static void info(Object object, String message, Throwable e) {
		if (isEnabled()) {
			String tag;
			if (object == null) {
				tag = "MyLog";
			} else {
				tag = object.getClass().getSimpleName();
			}
			if (e == null) {
				Log.i(tag, message);
			} else {
				Log.i(tag, message, e);
			}
		}
	}

	public static void info(String tag, String message) {
		if (isEnabled())
			Log.i(tag, message);
	}

	public static void info(String message, Throwable e) {
		info(null, message, e);
	}

	public static void warn(Object object, String message) {
		warn(object, message, null);
	}

	public static void warn(Object object, String message, Throwable e) {
		if (isEnabled()) {
			String tag;
			if (object == null) {
				tag = "MyLog";
			} else {
				tag = object.getClass().getSimpleName();
			}
			if (e == null) {
				Log.w(tag, message);
			} else {
				Log.w(tag, message, e);
			}
		}
	}

	public static void warn(String tag, String message) {
		if (isEnabled())
			Log.w(tag, message);
	}

	public static void warn(String tag, String message, Throwable e) {
		if (isEnabled())
			Log.w(tag, message, e);
	}

	public static void error(Object object, String message) {
		error(object, message, null);
	}

	public static void error(Object object, String message, Throwable e) {
		if (isEnabled()) {
			String tag;
			if (object == null) {
				tag = "MyLog";
			} else {
				tag = object.getClass().getSimpleName();
			}
			if (e == null) {
				Log.e(tag, message);
			} else {
				Log.e(tag, message, e);
			}
		}
	}

	public static void error(String tag, String message) {
		if (isEnabled())
			Log.e(tag, message);
	}

	public static void error(String tag, String message, Throwable e) {
		if (isEnabled())
			Log.e(tag, message, e);
	}

	public static void error(String message, Throwable e) {
		error(null, message, e);
	}

	public static void warn(String message, Throwable e) {
		warn(null, message, e);
	}

	public static boolean isEnabled() {
		return CommonUtil.testMode;
	}

}
