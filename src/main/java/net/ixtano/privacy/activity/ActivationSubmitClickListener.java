package net.ixtano.privacy.activity;

import android.view.View;
import android.widget.Toast;

import net.ixtano.common.cloud.AppInfo;
import net.ixtano.common.app.CommonUtil;
import net.ixtano.privacy.R;

/**
 * Reads the customer ID and email fields when the submit view is clicked and rejects blank input
 * with a toast. Otherwise it builds an AppInfo request with description "query" and passes it to
 * the activity's requestActivation.
 */
class ActivationSubmitClickListener implements View.OnClickListener {

	final ActivationActivity activity;
	
	ActivationSubmitClickListener(ActivationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String customerId = activity.customerIdEdit.getText().toString();
		String emailAddress = activity.emailEdit.getText().toString();
		// Trimming makes whitespace-only input such as "   " count as empty; the toast is shown
		// and no request is built.
		if (customerId == null || customerId.trim().equals("") || emailAddress == null || emailAddress.trim().equals("")) {
			Toast.makeText(activity, activity.getString(R.string.str_activation_input_id_and_email), Toast.LENGTH_SHORT).show();
			return;
		}
		
		AppInfo request = new AppInfo(customerId, emailAddress, CommonUtil.getAppKey(activity), activity.productId, "query");
		activity.requestActivation(request);
	}

}
