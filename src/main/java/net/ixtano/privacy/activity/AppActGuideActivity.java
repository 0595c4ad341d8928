/*
 * Drives the activation guide screen. The check button posts a subscription check, and the other
 * registered button validates the id and e-mail and posts a "query" order request. Each request
 * goes to the UI handler with a fresh progress dialog. doActivation then turns CloudApi's answer
 * into a dialog whose buttons hand control to the guide's own listeners.
 */
package net.ixtano.privacy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import net.ixtano.common.app.CommonUtil;
import net.ixtano.common.cloud.AppInfo;
import net.ixtano.common.cloud.CloudApi;
import net.ixtano.common.cloud.GeoInfo;
import net.ixtano.privacy.R;

/**
 * The activation guide: its steps, an order to submit and the subscription check.
 */
public class AppActGuideActivity extends Activity implements View.OnClickListener {

	Context context;
	private EditText customerIdEdit;
	private EditText emailEdit;
	/** Requests run on the UI thread, after their progress dialog shows. */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.appact_guide);
		customerIdEdit = (EditText) findViewById(R.id.appact_guide_customer_id);
		emailEdit = (EditText) findViewById(R.id.appact_guide_email);
		findViewById(R.id.appact_guide_submit).setOnClickListener(this);
		findViewById(R.id.appact_guide_check).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the check button is tested by id, so any other click on this listener is treated as
		// submit; among the views set here, that is appact_guide_submit.
		if (v.getId() == R.id.appact_guide_check) {
			handler.post(new AppActGuideResultRunnable(this, showProgress()));
			return;
		}
		String customerId = customerIdEdit.getText().toString();
		String emailAddress = emailEdit.getText().toString();
		// Blank fields are tested after trim, but the untrimmed text is sent: " 12 " passes and
		// goes out with its spaces, while "  " shows the toast.
		if (customerId.trim().equals("") || emailAddress.trim().equals("")) {
			Toast.makeText(this, getString(R.string.str_activation_input_id_and_email), Toast.LENGTH_SHORT).show();
			return;
		}
		// Requests built here carry the description "query", so doActivation answers them with the
		// pay confirmation when the result id is 0.
		requestActivation(new AppInfo(customerId, emailAddress, CommonUtil.getAppKey(this),
				CommonUtil.getDeviceId2(this), "query"));
	}

	/**
	 * Shows a new dialog for each request, and the posted runnable receives it.
	 */
	private ProgressDialog showProgress() {
		return ProgressDialog.show(this, getString(R.string.requesting_title), getString(R.string.requesting_message));
	}

	void requestActivation(AppInfo request) {
		handler.post(new AppActGuideRequestRunnable(this, request, showProgress()));
	}

	void doActivation(AppInfo request) {
		GeoInfo result = CloudApi.submitOrder(this, request);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Same three cases as ActivationActivity, chosen by result.id and description. Here,
		// cancel, success and failure all end through this guide's listeners rather than by just
		// closing, and a failure offers no retry.
		if (result.id == 0 && "query".equals(request.description)) {
			builder.setTitle(R.string.activate_dialog_title)
					.setMessage(getString(R.string.activate_dialog_pay_confirm, result.name))
					.setPositiveButton(android.R.string.ok, new AppActGuideSubmitClickListener(this, request))
					.setNegativeButton(android.R.string.cancel, new AppActGuideDismissClickListener(this));
		} else if (result.id == 0) {
			builder.setTitle(R.string.activate_dialog_title_success)
					.setMessage(R.string.activate_dialog_message_success)
					.setPositiveButton(android.R.string.ok, new AppActGuideSuccessClickListener(this));
		} else {
			builder.setTitle(R.string.activate_dialog_failure_title)
					.setMessage(getString(R.string.activate_dialog_failure_message, result.name))
					.setPositiveButton(android.R.string.ok, new AppActGuideDismissClickListener(this));
		}
		builder.show();
	}
}
