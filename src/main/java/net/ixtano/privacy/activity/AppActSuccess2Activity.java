/*
 * Shows the paid state: the user name CloudApi reports as bound, and a button that opens
 * AppActSuccess1Activity through StartIntentClickListener to bind a different account.
 */
package net.ixtano.privacy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import net.ixtano.common.cloud.CloudApi;
import net.ixtano.privacy.R;

/**
 * The paid page: the bound account, and the way to bind another one.
 */
public class AppActSuccess2Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appact_success2);
		((TextView) findViewById(R.id.appact_paid_username)).setText(CloudApi.getVipUsername(this));
		Intent intent = new Intent(this, AppActSuccess1Activity.class);
		findViewById(R.id.appact_paid_home).setOnClickListener(new StartIntentClickListener(this, intent));
	}
}
