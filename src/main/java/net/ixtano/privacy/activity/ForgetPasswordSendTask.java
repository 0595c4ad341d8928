/*
 * AsyncTask that sends password recovery text by email. onPreExecute shows a progress dialog, and
 * doInBackground formats the key password and gesture path and calls
 * ForgetPasswordActivity.sendPassword. onPostExecute closes the dialog and toasts success for code
 * 0, failure otherwise. Parameters are email, key password and gesture string, in that order.
 */
package net.ixtano.privacy.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import net.ixtano.base.geom.ApiResult;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;

class ForgetPasswordSendTask extends AsyncTask {

  private ProgressDialog progressDialog;

  ApiResult result;

  final ForgetPasswordActivity activity;

	ForgetPasswordSendTask(final ForgetPasswordActivity parent) {
    activity = parent;
	}

	protected Integer buildAndSend(final String... params) {
		final StringBuffer sBuffer = new StringBuffer();
		final String email = params[0];
		final String keyPassword = params[1];
		String gesturePassword = params[2];
		// Commas are removed so each remaining character is one digit, for example 0,4,8 becomes
		// 048.
		gesturePassword = gesturePassword.replace(",", "");
		for (int i = 0; i < gesturePassword.length(); i++) {
			// Each digit 0 to 8 becomes the circled number one higher plus an arrow, so 048 gives
			// ①->⑤->⑨->. Other digits are skipped, and a non-digit throws NumberFormatException.
			switch (Integer.valueOf(gesturePassword.substring(i, i + 1))) {
			case 0:
				sBuffer.append("①").append("->");
				break;
			case 1:
				sBuffer.append("②").append("->");
				break;
			case 2:
				sBuffer.append("③").append("->");
				break;
			case 3:
				sBuffer.append("④").append("->");
				break;
			case 4:
				sBuffer.append("⑤").append("->");
				break;
			case 5:
				sBuffer.append("⑥").append("->");
				break;
			case 6:
				sBuffer.append("⑦").append("->");
				break;
			case 7:
				sBuffer.append("⑧").append("->");
				break;
			case 8:
				sBuffer.append("⑨").append("->");
				break;
			default:
				break;
			}
		}
		// Drops the trailing two-character arrow, giving ①->⑤->⑨; a buffer shorter than two is
		// left as is.
		final StringBuffer gestureSteps = sBuffer.length() < 2 ? sBuffer : sBuffer.delete(sBuffer.length() - 2, sBuffer.length());
		final String keyPasswordLine = activity.getResources().getString(R.string.security_question)
				+ keyPassword;
		final String gesturePasswordLine = activity.getResources().getString(
				R.string.gravity_password)
				+ gestureSteps.toString();
		final String sendText = keyPasswordLine + "\n" + gesturePasswordLine;
		// The send runs on the background thread; its result is also kept in the field.
		result = ForgetPasswordActivity.sendPassword(activity, email, sendText);
		return result.getCode();
	}

	protected void handleSendResult(final Integer result) {
		super.onPostExecute(result);
		if (activity != null && !activity.isFinishing()) {
			progressDialog.dismiss();
		}
		// Unboxing the code; only 0 counts as success.
		if (result == 0) {
			ToastUtil.show(activity.getApplicationContext(),
					R.string.send_password_success);
		} else {
			ToastUtil.show(activity.getApplicationContext(),
					R.string.send_password_failed);
		}
	}

	@Override
	protected Object doInBackground(final Object... params) {
		return buildAndSend((String[]) params);
	}

	@Override
	protected void onPostExecute(final Object result) {
		handleSendResult((Integer) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "", activity
				.getResources().getString(R.string.progress_send),
				true, true);
	}
}
