/*
 * Builds toasts whose view is a bold black TextView on the bg_toast background, then shows them.
 * Every public method goes through createToast. The int overloads first resolve a string resource,
 * and the short-named methods at the end all delegate to showShortToast. Every method except
 * showToastAtPosition returns the toast it showed.
 */
package net.ixtano.common.app;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import net.ixtano.common.R;

/**
 * 自定义样式的 Toast 工具类
 *
 */
public class ToastUtil {
	/**
	 * Displays a long toast.
	 */
	public static Toast showLongToast(Context context, int formatId) {
		String text = context.getString(formatId);
		Toast toast = createToast(context, text, Toast.LENGTH_LONG);
				
		toast.show();
		
		return toast;
	}
	
	/**
	 * Displays a long toast.
	 */
	public static Toast showLongToast(Context context, String text) {
		Toast toast = createToast(context, text, Toast.LENGTH_LONG);
		
		toast.show();
		
		return toast;
	}

	/**
	 * Replaces the default toast layout with this custom view; the toast appears only when show is
	 * called on it, and setTextSize(14) is in scaled pixels.
	 */
	static Toast createToast(Context context, String text, int duration) {
		TextView textView = new TextView(context);
		
		textView.setTextColor(context.getResources().getColor(android.R.color.black));
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textView.setBackgroundResource(R.drawable.bg_toast);
		textView.setText(text);
		textView.setTextSize(14);
		
		Toast toast = new Toast(context);
		
		toast.setDuration(duration);
		toast.setView(textView);
		
		return toast;
	}

	/**
	 * Displays a short toast near the top of the screen,
	 * shifted by the given offsets.
	 * @return void
	 */
	public static void showToastAtPosition(Context context, String text, int xOffset, int y) {
		Toast toast = createToast(context, text, Toast.LENGTH_SHORT);
		
		// The toast is centred horizontally at the top, then shifted by xOffset and y pixels; for
		// example, xOffset 0 and y 100 places it 100 pixels below the top edge.
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, xOffset, y);
		toast.show();		
	}
	
	/**
	 * Displays a short toast.
	 */
	public static Toast showShortToast(Context context, int formatId) {
		String text = context.getString(formatId);
		Toast toast = createToast(context, text, Toast.LENGTH_SHORT);
		
		toast.show();
		
		return toast;
	}
	
	/**
	 * Displays a short toast.
	 */
	public static Toast showShortToast(Context context, String text) {
		Toast toast = createToast(context, text, Toast.LENGTH_SHORT);
		
		toast.show();
		
		return toast;
	}

	/**
	 * These aliases of showShortToast each show a short toast and return it.
	 */
	public static Toast show(Context context, int formatId) {
		return showShortToast(context, formatId);
	}

	public static Toast showToast(Context context, int formatId) {
		return showShortToast(context, formatId);
	}

	public static Toast showToast(Context context, String text) {
		return showShortToast(context, text);
	}

	public static Toast showText(Context context, String text) {
		return showShortToast(context, text);
	}

	public static Toast showTextRes(Context context, int formatId) {
		return showShortToast(context, formatId);
	}

	public static Toast showMessage(Context context, int formatId) {
		return showShortToast(context, formatId);
	}
}
