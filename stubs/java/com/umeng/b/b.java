/*
 * Stand-in for the umeng update SDK, which no registry serves. Its check asks the stand-in
 * server's update route (CHECK_URL, reached through the JVM's HTTP proxy like the app's own URLs)
 * whether the asking package has a newer version than its version code. It asks off the main
 * thread and gives the listener the answer on the main thread: 0 with the update, 1 when there is
 * none, 3 when the server can't be reached or answers nothing. Its own update dialog is a plain
 * AlertDialog with the version and what it brings.
 */
package com.umeng.b;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import org.json.JSONObject;

public class b {

	static final String CHECK_URL = "http://update.sdkvendor.example/check_update";

	private static e listener;

	public static void a(e updateListener) {
		listener = updateListener;
	}

	/** Checks for an update. */
	public static void a(final Context context) {
		final e answerTo = listener;
		final Handler mainThread = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status = 3;
				f info = null;
				try {
					PackageInfo app = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
					HttpURLConnection connection = (HttpURLConnection) new URL(CHECK_URL + "?package="
							+ URLEncoder.encode(app.packageName, "UTF-8") + "&version_code=" + app.versionCode)
							.openConnection();
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					String answer = read(connection.getInputStream()).trim();
					if (answer.length() > 0) {
						JSONObject update = new JSONObject(answer);
						status = 1;
						if (update.has("version")) {
							info = new f();
							info.b = update.getString("update_log");
							info.c = update.getString("version");
							info.d = update.getString("path");
							status = 0;
						}
					}
				} catch (Exception unreachable) {
					status = 3;
				}
				final int result = status;
				final f update = info;
				mainThread.post(new Runnable() {
					@Override
					public void run() {
						if (answerTo != null) {
							answerTo.a(result, update);
						}
					}
				});
			}
		}).start();
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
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
