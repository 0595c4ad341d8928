/*
 * On click, shows the StringBuilder's text as a toast and finishes the activity; the builder is
 * read at click time, so anything appended before the click is included.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

import net.ixtano.common.app.ToastUtil;

class ForgetPasswordSendListener implements DialogInterface.OnClickListener {

	final ForgetPasswordActivity activity;

  private final StringBuilder message;

	ForgetPasswordSendListener(final ForgetPasswordActivity parent,

	final StringBuilder message)

	{
		activity = parent;
		this.message = message;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		ToastUtil.showText(activity.getApplicationContext(), message.toString());
		activity.finish();
	}
}
