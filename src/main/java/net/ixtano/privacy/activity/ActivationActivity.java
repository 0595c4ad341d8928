/*
 * Runs order requests for activation. requestActivation stores the request, and startActivation
 * shows a progress dialog and posts the request, with that dialog, to the UI handler. doActivation
 * submits the request through CloudApi and turns the result into a dialog. An id of 0 on a query
 * asks the user to confirm payment, an id of 0 otherwise reports success, and any other id offers
 * a retry.
 */
package net.ixtano.privacy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import net.ixtano.common.app.CommonUtil;
import net.ixtano.common.cloud.AppInfo;
import net.ixtano.common.cloud.CloudApi;
import net.ixtano.common.cloud.GeoInfo;
import net.ixtano.privacy.R;

/**
 * Activation by order: the customer id and e-mail of an order are queried, the order is confirmed
 * and submitted; the server's answer is shown, a failure with a retry.
 */
public class ActivationActivity extends Activity {

	EditText customerIdEdit;
	EditText emailEdit;
	/** The device id sent with each order request. */
	String productId;
	/** Requests run on the UI thread, after their progress dialog shows. */
	final Handler handler = new Handler();
	/** Repeats the last request. */
	final Runnable activationRunnable = new ActivationStarter(this);
	private AppInfo request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activation);
		customerIdEdit = (EditText) findViewById(R.id.activation_customer_id);
		emailEdit = (EditText) findViewById(R.id.activation_email);
		productId = CommonUtil.getDeviceId2(this);
		findViewById(R.id.activation_submit).setOnClickListener(new ActivationSubmitClickListener(this));
		findViewById(R.id.activation_close).setOnClickListener(new ExitActivityClickListener(this));
		findViewById(R.id.activation_cancel).setOnClickListener(new ActivationCloseListener(this));
	}

	/**
	 * Keeping the request in a field lets a later startActivation call send the same request
	 * again.
	 */
	void requestActivation(AppInfo request) {
		this.request = request;
		startActivation();
	}

	/**
	 * Reads the stored request, so requestActivation must have run first; otherwise the runnable
	 * gets a null request.
	 */
	void startActivation() {
		ProgressDialog progressDialog = ProgressDialog.show(this, getString(R.string.requesting_title),
				getString(R.string.requesting_message));
		handler.post(new ActivationRequestRunnable(this, request, progressDialog));
	}

	void doActivation(AppInfo request) {
		GeoInfo result = CloudApi.submitOrder(this, request);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The request's description picks the step. For example, description "query" with a result
		// id of 0 shows the pay confirmation with result.name filled in, and OK hands the same
		// request to ActivationConfirmClickListener.
		if (result.id == 0 && "query".equals(request.description)) {
			builder.setTitle(R.string.activate_dialog_title)
					.setMessage(getString(R.string.activate_dialog_pay_confirm, result.name))
					.setPositiveButton(android.R.string.ok, new ActivationConfirmClickListener(this, request))
					.setNegativeButton(android.R.string.cancel, null);
		} else if (result.id == 0) {
			builder.setTitle(R.string.activate_dialog_title_success)
					.setMessage(R.string.activate_dialog_message_success)
					.setPositiveButton(android.R.string.ok, null);
		} else {
			// On a non-zero id the message shows result.name and Retry goes to
			// ActivationRetryClickListener, while Cancel only closes the dialog.
			builder.setTitle(R.string.activate_dialog_failure_title)
					.setMessage(getString(R.string.activate_dialog_failure_message, result.name))
					.setPositiveButton(R.string.retry, new ActivationRetryClickListener(this))
					.setNegativeButton(android.R.string.cancel, null);
		}
		builder.show();
	}
}
