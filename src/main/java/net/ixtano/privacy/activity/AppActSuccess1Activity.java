/*
 * Binds an account to a paid install: the user types a user name and password, or first registers
 * one in AppRegisterActivity, whose result fills both fields. Submit checks that neither field is
 * empty, then shows a progress dialog. It then posts BindResultRunnable to the UI-thread handler,
 * passing the dialog along with the values.
 */
package net.ixtano.privacy.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import net.ixtano.privacy.R;

/**
 * Paid without an account: binds one (user name and password) or registers a new one.
 */
public class AppActSuccess1Activity extends Activity implements View.OnClickListener {

	/**
	 * Request code that ties the register screen's result back to onActivityResult.
	 */
	private static final int REQUEST_REGISTER = 1;

	Context context;
	private EditText usernameEdit;
	private EditText passwordEdit;
	/** The bind runs on the UI thread, after its progress dialog shows. */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.appact_success1);
		usernameEdit = (EditText) findViewById(R.id.appact_bind_username);
		passwordEdit = (EditText) findViewById(R.id.appact_bind_password);
		findViewById(R.id.appact_bind_submit).setOnClickListener(this);
		findViewById(R.id.appact_bind_register).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.appact_bind_register) {
			// The register button skips the empty-field check; its outcome arrives later in
			// onActivityResult.
			startActivityForResult(new Intent(this, AppRegisterActivity.class), REQUEST_REGISTER);
			return;
		}
		String username = usernameEdit.getText().toString().trim();
		// The password is not trimmed, so leading or trailing spaces stay part of it.
		String password = passwordEdit.getText().toString();
		if (username.equals("") || password.equals("")) {
			Toast.makeText(this, getString(R.string.user_password_not_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		ProgressDialog progressDialog = ProgressDialog.show(this, getString(R.string.requesting_title),
				getString(R.string.requesting_message));
		handler.post(new BindResultRunnable(this, username, password, progressDialog));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled registration, or any result other than RESULT_OK, leaves the fields as the
		// user typed them.
		if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
			usernameEdit.setText(data.getStringExtra("username"));
			passwordEdit.setText(data.getStringExtra("password"));
		}
	}
}
