/*
 * Shows a security-alert dialog saying that an app is locked. The dialog is built from the intent
 * extras "packname", "extra_pass_top_activity" and "showpass". onCreate creates the helpers before
 * showErrorDialog reads the package info. Tapping the message text passes those values to
 * FakeErrorLockListener, and dismissing the dialog goes to FakeErrorDismissListener. Back sends
 * the user to the home screen and finishes.
 */
package net.ixtano.privacy.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import java.text.MessageFormat;

import net.ixtano.geom.ActivityMonitor;
import net.ixtano.common.app.CommonUtils;
import net.ixtano.geom.PackageUtils;
import net.ixtano.geom.PasswordPrefs;
import net.ixtano.privacy.R;

/**
 * The Class FakeErrorLockActivity.
 */
public class FakeErrorLockActivity extends PassBaseActivity {
	
	/** The app monitor. */
	ActivityMonitor appMonitor;
	
	/** The attempt count. */
	int attemptCount = 0;
	
	/** The error dialog. */
	Dialog errorDialog;
	
	/** The dialog shown. */
	boolean dialogShown;
	
	/** The package utils. */
	private PackageUtils packageUtils;
	
	/** The pref store. */
	private static PasswordPrefs prefStore;
	
	/**
	 * Inits the helpers.
	 */
	private void initHelpers(){
		appMonitor = new ActivityMonitor(this);
		packageUtils = new PackageUtils(this);
		// prefStore is static, so each new instance replaces the one that all instances share.
		prefStore = new PasswordPrefs(this);
	}
	
	/**
	 * Show error dialog.
	 */
	private void showErrorDialog(){
		Intent intent = this.getIntent();
		String pname = intent.getStringExtra("packname");
		String pactivityname = intent.getStringExtra("extra_pass_top_activity");
		boolean showpass = intent.getBooleanExtra("showpass", false);
		ApplicationInfo appinfo = this.packageUtils.getInstalledAppInfo(pname);
		// Stays empty when getInstalledAppInfo returns null, so the message then shows no app
		// label.
		CharSequence appname = "";
		if(appinfo != null)
			appname = appinfo.loadLabel(getPackageManager());
		String errorMsgTemplate= getString(R.string.msg_msg_app_has_been_locked);
		String dialogTitle = getString(R.string.word_security_alert) + "!";
		// MessageFormat puts the label in placeholder 0 and the package name in 1; it also treats
		// single quotes in the resource string as quoting characters.
		errorMsgTemplate = MessageFormat.format(errorMsgTemplate, appname, pname);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(dialogTitle);
		// A custom TextView replaces setMessage so that a click listener can be attached to the
		// message itself.
		TextView messageView = new TextView(this);
		
		// The 10dp padding is converted to pixels and applied only to the left and right sides.
		int padding = (int) CommonUtils.dipToPx(this, 10);
		messageView.setPadding(padding, 0, padding, 0);
		messageView.setTextAppearance(this, android.R.style.TextAppearance_Medium);
		
		messageView.setOnClickListener(new FakeErrorLockListener(this, showpass, pname, pactivityname));
		
		messageView.setText(errorMsgTemplate.toString());
		builder.setView(messageView);
		builder.setIcon(android.R.drawable.stat_sys_warning);
		// A null listener means OK only dismisses the dialog, which still reaches the dismiss
		// listener set below.
		builder.setPositiveButton(getString(R.string.action_ok), null);
		this.errorDialog = builder.create(); 
		this.errorDialog.show();
		// Set after show(), but it still fires on any later dismissal.
		this.errorDialog.setOnDismissListener(new FakeErrorDismissListener(this));
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initHelpers();
		showErrorDialog();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back leads to the home screen rather than the locked app; super is skipped and false
			// is returned after finishing.
			appMonitor.goHome();
			this.finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
