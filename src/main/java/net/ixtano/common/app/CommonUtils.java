package net.ixtano.common.app;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public class CommonUtils {
	public static float dipToPx(Context context, float dip) {
		return toPixels(context, TypedValue.COMPLEX_UNIT_DIP, dip);
	}

	public static float toPixels(Context context, int unit, float sizeValue) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics m = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(m);

		return TypedValue.applyDimension(unit, sizeValue, m);
	}

	/**
	 * Percent-encodes every character above 0xFF as its UTF-8 bytes; other
	 * characters are kept as they are.
	 */
	public static String percentEncode(String str) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c >= 0 && c <= 255) {
				sb.append(c);
			} else {
				byte[] b = new byte[0];
				try {
					b = Character.toString(c).getBytes("UTF-8");
				} catch (Exception e) {
				}
				for (int j = 0; j < b.length; j++) {
					int k = b[j];
					if (k < 0)
						k += 256;
					sb.append("%" + Integer.toHexString(k).toUpperCase());
				}
			}
		}
		return sb.toString();
	}

	public static String stackTraceToString(Throwable e) {
		StringBuilder sb = new StringBuilder();
		sb.append("[Throwable]");
		sb.append(e.getMessage()).append("\n");
		if (e.getStackTrace() != null) {
			for (StackTraceElement element : e.getStackTrace()) {
				sb.append(element.toString()).append("\n");
			}
		}
		return sb.toString();
	}
}
