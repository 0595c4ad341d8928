package net.ixtano.privacy.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
	private EditText passwordInput;
	private String findpassType;
	private Button primaryButton;
	private Button secondaryButton;
	public static ApiResult sendPassword(Context paramContext,String paramString1, String paramString2) {
		BasicHttpParams httpParams=new BasicHttpParams();
	    HttpConnectionParams.setConnectionTimeout(httpParams, 50000);
	    HttpConnectionParams.setSoTimeout(httpParams, 25000);
		ApiResult apiResult = new ApiResult();
		apiResult.setCode(-999);
		apiResult.setMessage(paramContext.getResources().getString(R.string.string_forgot_password_send_err));
		try {
			StringBuilder localStringBuilder1 = new StringBuilder();
			localStringBuilder1.append(paramString1);
			localStringBuilder1.append(",");
			localStringBuilder1.append(paramString2);
			DesCipher localStringEncryptor = new DesCipher(
					"ENCRYPTION_KEY_PLACEHOLDER");
			String str1 = localStringEncryptor
					.encrypt(localStringBuilder1.toString());
			StringBuilder localStringBuilder2 = new StringBuilder();
			localStringBuilder2.append("message=");
			localStringBuilder2.append(URLEncoder.encode(str1));
			localStringBuilder2.append("&submit=");
			localStringBuilder2.append("initpass");
			String str2 = "http://www.service.example/app_v10/sendpass.php";
			String str3 = HttpUtils.postData(paramContext, str2,
					localStringBuilder2.toString(), false);
			if (str3 != null) {
				// the server answers with "code,message"
				String[] localObject1 = str3.split(",");
				if ((localObject1 != null) && (localObject1.length == 2)) {
					apiResult.setCode(Integer.parseInt(localObject1[0]));
					apiResult.setMessage(localObject1[1]);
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
		this.findpassType = (TextUtils.isEmpty(getIntent().getStringExtra(
				"findpass_type")) ? "" : getIntent().getStringExtra(
				"findpass_type"));
		this.passwordInput = ((EditText) findViewById(R.id.et_set_email));
		setTitle(getString(R.string.title_forget_passwrod));
		if ((!this.findpassType.equals("set_findpass"))
				&& (!this.findpassType.equals("findpass_set_question_first"))) {
			this.questionInput.setFocusable(false);
			this.questionInput.setEnabled(false);
			this.answerInput.setFocusable(true);
			this.primaryButton.setText(getString(R.string.string_test_question));
			this.secondaryButton
					.setText(getString(R.string.string_next_question));
			this.passwordInput.setText(this.settings.getFindPassEmail());
			this.questionInput.setText(this.settings.getFindPassQuestion());
			this.passwordInput.setVisibility(View.GONE);
			findViewById(R.id.tableRowEmail).setVisibility(View.GONE);
		} else {
			this.questionInput.setText(this.settings.getFindPassQuestion());
			this.answerInput.setText(this.settings.getFindPassAnswer());
			setTitle(getString(R.string.title_forget_passwrod));
			this.passwordInput.setText(this.settings.getFindPassEmail());
			this.primaryButton.setVisibility(View.GONE);
		}
		if (this.findpassType.equals("findpass_set_question_first")) {
			new DialogBuilder(this).configure(getString(R.string.string_reg_title), getString(R.string.string_forgot_password_input_prompt)).show();
		}
		getWindow().setSoftInputMode(3);
	}

	@Override
	public void onClick(View paramView) {
		StringBuilder localStringBuilder = new StringBuilder();
		switch (paramView.getId()) {
		default:
			return;
		case R.id.btn_is_set_question:
			if ((!TextUtils.isEmpty(this.findpassType))
					&& ((this.findpassType.equals("set_findpass")) || (this.findpassType
							.equals("findpass_set_question_first")))) {
				String str4 = this.questionInput.getText().toString();
				String str5 = this.answerInput.getText().toString();
				if ((!TextUtils.isEmpty(str4)) && (!TextUtils.isEmpty(str5))) {
					boolean bool2 = this.settings.setFindPassAnswer(str5);
					boolean bool3 = this.settings.setFindPassQuestion(str4);
					if ((bool2) && (bool3)) {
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
				String question = this.passwordInput.getText().toString();
				String answer = this.questionInput.getText().toString();
				String email = this.answerInput.getText().toString();
				if ((!TextUtils.isEmpty(answer)) && (!TextUtils.isEmpty(email))) {
					boolean bool1 = this.settings.setFindPassEmail(question);
					boolean bool2 = this.settings.setFindPassAnswer(email);
					boolean bool3 = this.settings.setFindPassQuestion(answer);
					this.settings.saveFindPassInfo();
					localStringBuilder.append(getString(R.string.text_saved_success));
					if (this.findpassType.contains("findpass_set_question_first")) {
						Bundle localBundle = new Bundle();
						localBundle.putInt("intentFlag", 1);
						ActivityMonitor.startActivity(
								getApplicationContext(),
								Locker.class, localBundle);
						localStringBuilder.append(getString(R.string.string_test));
					}
					if ((bool1) && (bool2) && (bool3)
							&& (InputValidator.isValid(question))) {
						ToastUtil.showToast(getApplicationContext(),localStringBuilder.toString());
						finish();
					}
					if ((TextUtils.isEmpty(question))
							|| (!InputValidator.isValid(question))) {
						String str3 = "";
						if (TextUtils.isEmpty(question))
							str3 = getString(R.string.string_email_notempty);
						String str4 = "";
						if (!InputValidator.isValid(question))
							str4 = getString(R.string.string_email_format);
						if ("".equals(str3))
							str3 = str4;
						new DialogBuilder(
								ForgetPasswordActivity.this)
								.configure(
										getString(R.string.str_error),
										str3
												+ getString(R.string.string_email_confirm),
										getString(android.R.string.yes),
										new ForgetPasswordNoopListener(this),
										getString(android.R.string.no),
										new ForgetPasswordSendListener(this,
												localStringBuilder)).show();
					}
				} else {
					ToastUtil.showToast(getApplicationContext(),
							R.string.input_content_error_label);
				}
			} else {
				String email = this.passwordInput.getText().toString().trim();
				if (TextUtils.isEmpty(email)) {
					ToastUtil.showToast(getApplicationContext(),R.string.string_forgot_password_input_notempty);
					return;
				} else {
					boolean bool1 = this.settings.setFindPassEmail(email);
					if (bool1) {
						String question = this.settings.getKeyPassword();
						String answer = this.settings
								.getGesturePassword();
						if ((TextUtils.isEmpty(question))
								&& (TextUtils.isEmpty(answer))) {
							ToastUtil.showToast(getApplicationContext(),
									R.string.string_forgot_password_input_fail_notset);
							return;
						} else {
							new ForgetPasswordSendTask(ForgetPasswordActivity.this)
									.execute(new String[] { email, question,
											answer });
						}
					}

					break;
				}
			}
		}
	}
	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.email);
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
