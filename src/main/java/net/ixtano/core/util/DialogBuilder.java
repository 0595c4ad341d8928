package net.ixtano.core.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

/**
 * Builds the app's AlertDialogs; the caller shows them.
 */
public class DialogBuilder {

	private final Context context;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * A message with OK, which runs the listener, and Cancel.
	 */
	public AlertDialog createConfirmDialog(String title, String message, OnClickListener okListener) {
		return createDialog(title, message, context.getString(android.R.string.ok), okListener,
				context.getString(android.R.string.cancel), null);
	}

	public AlertDialog setup(String title, String message, OnClickListener okListener) {
		return createConfirmDialog(title, message, okListener);
	}

	public AlertDialog createListDialog(String title, String[] items, OnClickListener listener) {
		return new AlertDialog.Builder(context).setTitle(title).setItems(items, listener).create();
	}

	public AlertDialog createDialog(String title, String message, String positiveText,
			OnClickListener positiveListener, String negativeText, OnClickListener negativeListener) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(positiveText, positiveListener)
				.setNegativeButton(negativeText, negativeListener).create();
	}

	public AlertDialog configure(String title, String message, String positiveText,
			OnClickListener positiveListener, String negativeText, OnClickListener negativeListener) {
		return createDialog(title, message, positiveText, positiveListener, negativeText,
				negativeListener);
	}

	/**
	 * A message with one OK button, which runs the listener.
	 */
	public AlertDialog createDialog(String title, String message, OnClickListener okListener) {
		return createConfirm(title, message, okListener, context.getString(android.R.string.ok), true);
	}

	/**
	 * A message with one OK button that only closes it.
	 */
	public AlertDialog createAlert(String title, String message) {
		return createDialog(title, message, null);
	}

	public AlertDialog configure(String title, String message) {
		return createAlert(title, message);
	}

	/**
	 * A message with one button of the given text, which runs the listener.
	 */
	public AlertDialog createConfirm(String title, String message, OnClickListener listener,
			String buttonText, boolean cancelable) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(buttonText, listener).setCancelable(cancelable).create();
	}

	/**
	 * A view under a title, with OK, which runs the listener, and Cancel if asked for.
	 */
	public AlertDialog createViewDialog(String title, View view, boolean cancelable,
			boolean withCancel, OnClickListener okListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(view)
				.setPositiveButton(android.R.string.ok, okListener).setCancelable(cancelable);
		if (withCancel) {
			builder.setNegativeButton(android.R.string.cancel, null);
		}
		return builder.create();
	}
}
