/*
 * Stand-in for the umeng update SDK, which no registry serves. It asks no server: the listener
 * hears "no update" (1) unless a test has set an answer with setResponse, which it then hears as
 * "update" (0). Its own update dialog is a plain AlertDialog with the version and what it brings.
 */
package com.umeng.b;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class b {

	private static e listener;

	private static f response;

	/** Sets the answer the next checks give; null means no update. */
	public static void setResponse(f answer) {
		response = answer;
	}

	public static void a(e updateListener) {
		listener = updateListener;
	}

	/** Checks for an update. */
	public static void a(Context context) {
		if (listener != null) {
			listener.a(response != null ? 0 : 1, response);
		}
	}

	/** Whether the SDK shows its own dialog on an update. */
	public static void a(boolean autoPopup) {
	}

	/** Whether it checks on Wi-Fi only. */
	public static void b(boolean wifiOnly) {
	}

	/** Shows the update dialog. */
	public static void a(final Context context, final f info) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context).setTitle(info.c).setMessage(info.b)
						.setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}
}
