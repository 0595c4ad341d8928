/*
 * Collects the fields of a new account and checks them in order. The user name and password must
 * not be empty, the password must match its confirmation, and the e-mail must not be empty. Only
 * the first failure is shown, as a toast. When every check passes, it shows a progress dialog and
 * posts AppRegisterTask to the UI-thread handler with the values and that dialog.
 */
package net.ixtano.privacy.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import net.ixtano.privacy.R;

/**
 * Registers an account: user name, password, the password again and e-mail; on success it returns
 * the user name and password to its caller.
 */
public class AppRegisterActivity extends Activity implements View.OnClickListener {

	Context context;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private EditText emailEdit;
	/** The request runs on the UI thread, after its progress dialog shows. */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.app_register);
		usernameEdit = (EditText) findViewById(R.id.register_username);
		passwordEdit = (EditText) findViewById(R.id.register_password);
		confirmEdit = (EditText) findViewById(R.id.register_confirm);
		emailEdit = (EditText) findViewById(R.id.register_email);
		findViewById(R.id.register_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The user name and e-mail are trimmed, but the two passwords are compared exactly as
		// typed.
		String username = usernameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		String confirmPassword = confirmEdit.getText().toString();
		String email = emailEdit.getText().toString().trim();
		// 0 means no error; otherwise it holds the string resource of the first failed check. For
		// example, filled user name and password with a matching confirmation and a blank e-mail
		// gives str_email_null.
		int error = 0;
		if (username.equals("") || password.equals("")) {
			error = R.string.user_password_not_empty;
		} else if (!password.equals(confirmPassword)) {
			error = R.string.string_pwd_diff;
		} else if (email.equals("")) {
			error = R.string.str_email_null;
		}
		if (error != 0) {
			Toast.makeText(this, getString(error), Toast.LENGTH_SHORT).show();
			return;
		}
		ProgressDialog progressDialog = ProgressDialog.show(this, getString(R.string.requesting_title),
				getString(R.string.requesting_message));
		// The confirmation is passed along even though it already equals the password at this
		// point.
		handler.post(new AppRegisterTask(this, username, password, email, progressDialog, confirmPassword));
	}
}
