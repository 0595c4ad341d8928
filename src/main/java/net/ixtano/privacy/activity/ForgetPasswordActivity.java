/*
 * Lets the user either set up a security question, answer and e-mail for recovering a forgotten
 * lock password, or use them to recover it. initViews reads the "findpass_type" extra once, and
 * onClick repeats the same test on it to decide whether the two buttons save new recovery data
 * through PasswordPrefs or check answers and request a password e-mail. Correct answers open
 * Locker with intentFlag 1, and the e-mail request runs ForgetPasswordSendTask. The static
 * sendPassword posts an encrypted "email,text" message to a server and turns its "code,message"
 * reply into an ApiResult.
 */
package net.ixtano.privacy.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

import net.ixtano.common.app.HttpUtils;
import net.ixtano.common.app.Logger;
import net.ixtano.geom.ActivityMonitor;
import net.ixtano.base.geom.ApiResult;
import net.ixtano.core.util.DialogBuilder;
import net.ixtano.base.geom.InputValidator;
import net.ixtano.geom.PasswordPrefs;
import net.ixtano.geom.SecureStore;
import net.ixtano.common.app.DesCipher;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class ForgetPasswordActivity extends Activity implements View.OnClickListener {
	private PasswordPrefs settings;
	private EditText questionInput;
	private EditText answerInput;
	private EditText emailInput;
	/**
	 * Holds "set_findpass" or "findpass_set_question_first" for setup mode; any other value,
	 * including a missing extra read as "", selects recovery mode.
	 */
	private String findpassType;
	private Button primaryButton;
	private Button secondaryButton;
	/**
	 * Starts from a failure result with code -999 and the send-error text. That result is returned
	 * unchanged when the request throws, the response is null, or the reply does not split into
	 * exactly two comma-separated parts.
	 */
	public static ApiResult sendPassword(Context context,String email, String text) {
		BasicHttpParams httpParams=new BasicHttpParams();
	    HttpConnectionParams.setConnectionTimeout(httpParams, 50000);
	    HttpConnectionParams.setSoTimeout(httpParams, 25000);
		ApiResult apiResult = new ApiResult();
		apiResult.setCode(-999);
		apiResult.setMessage(context.getResources().getString(R.string.string_forgot_password_send_err));
		try {
			StringBuilder message = new StringBuilder();
			message.append(email);
			message.append(",");
			message.append(text);
			// The e-mail and text are joined into one comma-separated string and encrypted as a
			// single value.
			DesCipher cipher = new DesCipher(
					"ENCRYPTION_KEY_PLACEHOLDER");
			String encrypted = cipher
					.encrypt(message.toString());
			StringBuilder body = new StringBuilder();
			body.append("message=");
			// The encrypted text is URL-encoded so any character reserved in a form-encoded body
			// cannot break the "message=...&submit=..." pairs.
			body.append(URLEncoder.encode(encrypted));
			body.append("&submit=");
			body.append("initpass");
			String url = "http://www.service.example/app_v10/sendpass.php";
			String response = HttpUtils.postData(context, url,
					body.toString(), false);
			if (response != null) {
				// the server answers with "code,message"
				String[] parts = response.split(",");
				// For the reply "0,Sent" the code becomes 0 and the message "Sent"; "1,a,b" gives
				// three parts and keeps the default. A non-numeric first part makes parseInt throw
				// before setMessage, and the catch below leaves the default in place.
				if ((parts != null) && (parts.length == 2)) {
					apiResult.setCode(Integer.parseInt(parts[0]));
					apiResult.setMessage(parts[1]);
				}

			}
		} catch (Exception e) {
			Logger.debug("network", "network error" + e.toString());
		}
		return apiResult;
	}

	private void initViews() {
		settings = new PasswordPrefs(ForgetPasswordActivity.this);
		new SecureStore(this);
		this.primaryButton = ((Button) findViewById(R.id.btn_is_set_question));
		this.primaryButton.setOnClickListener(this);
		this.secondaryButton = ((Button) findViewById(R.id.btn_cancel_question));
		this.secondaryButton.setOnClickListener(this);
		this.questionInput = ((EditText) findViewById(R.id.et_set_question));
		this.answerInput = ((EditText) findViewById(R.id.et_set_answer));
		// A missing or empty extra becomes "", so the equals checks below never run on null.
		this.findpassType = (TextUtils.isEmpty(getIntent().getStringExtra(
				"findpass_type")) ? "" : getIntent().getStringExtra(
				"findpass_type"));
		this.emailInput = ((EditText) findViewById(R.id.et_set_email));
		setTitle(getString(R.string.title_forget_passwrod));
		// Recovery mode: the stored question is shown read-only, the e-mail row is hidden, and the
		// buttons are relabelled to check the answer and to request the e-mail.
		if ((!this.findpassType.equals("set_findpass"))
				&& (!this.findpassType.equals("findpass_set_question_first"))) {
			this.questionInput.setFocusable(false);
			this.questionInput.setEnabled(false);
			this.answerInput.setFocusable(true);
			this.primaryButton.setText(getString(R.string.string_test_question));
			this.secondaryButton
					.setText(getString(R.string.string_next_question));
			this.emailInput.setText(this.settings.getFindPassEmail());
			this.questionInput.setText(this.settings.getFindPassQuestion());
			this.emailInput.setVisibility(View.GONE);
			findViewById(R.id.tableRowEmail).setVisibility(View.GONE);
		} else {
			this.questionInput.setText(this.settings.getFindPassQuestion());
			this.answerInput.setText(this.settings.getFindPassAnswer());
			setTitle(getString(R.string.title_forget_passwrod));
			this.emailInput.setText(this.settings.getFindPassEmail());
			this.primaryButton.setVisibility(View.GONE);
		}
		// First-time setup also shows a prompt dialog asking the user to fill in the recovery
		// data.
		if (this.findpassType.equals("findpass_set_question_first")) {
			new DialogBuilder(this).configure(getString(R.string.string_reg_title), getString(R.string.string_forgot_password_input_prompt)).show();
		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public void onClick(View view) {
		StringBuilder message = new StringBuilder();
		switch (view.getId()) {
		default:
			return;
		case R.id.btn_is_set_question:
			// Setup branch: question and answer must both be non-empty. They are stored and
			// committed with saveFindPassInfo, and in first-time setup Locker is started with
			// intentFlag 1 before this activity finishes.
			if ((!TextUtils.isEmpty(this.findpassType))
					&& ((this.findpassType.equals("set_findpass")) || (this.findpassType
							.equals("findpass_set_question_first")))) {
				String question = this.questionInput.getText().toString();
				String answer = this.answerInput.getText().toString();
				if ((!TextUtils.isEmpty(question)) && (!TextUtils.isEmpty(answer))) {
					boolean answerSaved = this.settings.setFindPassAnswer(answer);
					boolean questionSaved = this.settings.setFindPassQuestion(question);
					if ((answerSaved) && (questionSaved)) {
						if (this.findpassType
								.contains("findpass_set_question_first")) {
							Bundle bundle = new Bundle();
							bundle.putInt("intentFlag", 1);
							ActivityMonitor.startActivity(getApplicationContext(), Locker.class, bundle);
						}
						this.settings.saveFindPassInfo();
						ToastUtil.showToast(getApplicationContext(), R.string.text_saved_success);
						finish();
					}
				} else {
					ToastUtil.showToast(getApplicationContext(),R.string.input_content_error_label);
				}
			}else{
				String str2 = this.settings.getFindPassAnswer();
				String str3 = this.settings.getFindPassQuestion();
				String questionintputnext=this.questionInput.getText().toString().trim();
				String answerintputnext=this.answerInput.getText().toString().trim();
				if(!TextUtils.isEmpty(answerintputnext)&&!TextUtils.isEmpty(questionintputnext)){
				    if(str2.equals(answerintputnext)&&str3.equals(questionintputnext)){
					    Bundle localBundle = new Bundle();
					    localBundle.putInt("intentFlag", 1);
					    ActivityMonitor.startActivity(getApplicationContext(),Locker.class, localBundle);				    	
				    }else {
						str2 = getString(R.string.string_is_set_question_error2);
						str3 = getString(R.string.string_next_question_suffix);
						ToastUtil.showToast(getApplicationContext(), str2 + str3 + "!");					    	
				    }
				}else{
					  ToastUtil.showToast(getApplicationContext(), R.string.input_content_error_label);
				}	
			}
			break;
		case R.id.btn_cancel_question:
			if ((!TextUtils.isEmpty(this.findpassType))
					&& ((this.findpassType.equals("set_findpass")) || (this.findpassType
							.equals("findpass_set_question_first")))) {
				// Setup save: the e-mail, answer and question are stored and committed even when
				// the e-mail later turns out empty or invalid.
				String email = this.emailInput.getText().toString();
				String question = this.questionInput.getText().toString();
				String answer = this.answerInput.getText().toString();
				if ((!TextUtils.isEmpty(question)) && (!TextUtils.isEmpty(answer))) {
					boolean emailSaved = this.settings.setFindPassEmail(email);
					boolean answerSaved = this.settings.setFindPassAnswer(answer);
					boolean questionSaved = this.settings.setFindPassQuestion(question);
					this.settings.saveFindPassInfo();
					message.append(getString(R.string.text_saved_success));
					if (this.findpassType.contains("findpass_set_question_first")) {
						Bundle localBundle = new Bundle();
						localBundle.putInt("intentFlag", 1);
						ActivityMonitor.startActivity(
								getApplicationContext(),
								Locker.class, localBundle);
						message.append(getString(R.string.string_test));
					}
					// Only a fully successful save with a valid e-mail shows the success toast and
					// finishes.
					if ((emailSaved) && (answerSaved) && (questionSaved)
							&& (InputValidator.isValid(email))) {
						ToastUtil.showToast(getApplicationContext(),message.toString());
						finish();
					}
					// An empty e-mail picks the "not empty" text; otherwise the format text is
					// used. For example, "" gives the empty-mail message while "abc" gives the
					// format message. The dialog's Yes and No buttons get
					// ForgetPasswordNoopListener and ForgetPasswordSendListener, the latter
					// carrying the built success message.
					if ((TextUtils.isEmpty(email))
							|| (!InputValidator.isValid(email))) {
						String error = "";
						if (TextUtils.isEmpty(email))
							error = getString(R.string.string_email_notempty);
						String formatError = "";
						if (!InputValidator.isValid(email))
							formatError = getString(R.string.string_email_format);
						if ("".equals(error))
							error = formatError;
						new DialogBuilder(
								ForgetPasswordActivity.this)
								.configure(
										getString(R.string.str_error),
										error
												+ getString(R.string.string_email_confirm),
										getString(android.R.string.yes),
										new ForgetPasswordNoopListener(this),
										getString(android.R.string.no),
										new ForgetPasswordSendListener(this,
												message)).show();
					}
				} else {
					ToastUtil.showToast(getApplicationContext(),
							R.string.input_content_error_label);
				}
			} else {
				// Recovery send: the trimmed e-mail is stored, and a request starts only if a key
				// password or a gesture password is set. If setFindPassEmail returns false,
				// nothing further happens.
				String email = this.emailInput.getText().toString().trim();
				if (TextUtils.isEmpty(email)) {
					ToastUtil.showToast(getApplicationContext(),R.string.string_forgot_password_input_notempty);
					return;
				} else {
					boolean emailSaved = this.settings.setFindPassEmail(email);
					if (emailSaved) {
						String keyPassword = this.settings.getKeyPassword();
						String gesturePassword = this.settings
								.getGesturePassword();
						if ((TextUtils.isEmpty(keyPassword))
								&& (TextUtils.isEmpty(gesturePassword))) {
							ToastUtil.showToast(getApplicationContext(),
									R.string.string_forgot_password_input_fail_notset);
							return;
						} else {
							// The array order is e-mail, key password, gesture password; one of
							// the two passwords may be empty here.
							new ForgetPasswordSendTask(ForgetPasswordActivity.this)
									.execute(new String[] { email, keyPassword,
											gesturePassword });
						}
					}

					break;
				}
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because its findViewById calls depend on it.
		setContentView(R.layout.email);
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so the analytics agent records this screen's session.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
