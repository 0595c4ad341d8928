/*
 * Screen that toggles whether the MainEntry launcher component is enabled. onCreate reads the
 * component's current state and shows a notice if it is disabled. When no key password is stored,
 * the switch button opens a dialog handled by SwitchIconConfirmListener and
 * SwitchIconCancelListener; otherwise it toggles the state directly.
 */
package net.ixtano.privacy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.ixtano.geom.PasswordPrefs;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;

/**
 * 独立的隐藏图标模式--切换设置.
 * 
 */
public class SwitchNoIconVerActivity extends Activity implements View.OnClickListener {

	private PackageManager packageManager;

  private ComponentName componentName;

  private int enabledState;

  /**
   * Opens Locker in a new task with the extra intentFlag set to 1.
   */
  final void launchLocker() {
		final Intent launcherIntent = new Intent(getApplicationContext(), Locker.class);
		launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launcherIntent.putExtra("intentFlag", 1);
		startActivity(launcherIntent);
	}

	private void setComponentState(final int state) {
		try {
			// DONT_KILL_APP keeps the process alive while the component changes; on success the
			// activity returns result 1 and closes, and on failure it logs the error and stays
			// open.
			packageManager.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP);
			ToastUtil.showMessage(getApplicationContext(), R.string.del_lock_success);
			setResult(1);
			this.finish();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.cancelBtn:
			this.finish();
			break;
		case R.id.switchButton:
			// An empty stored key password leads to the dialog instead of an immediate toggle.
			if ("".equals(new PasswordPrefs(this).getKeyPassword())) {
				new AlertDialog.Builder(this).setTitle(getString(R.string.switch_no_icon_version_opt_text))
						.setMessage(getString(R.string.switch_no_icon_version_text))
						.setPositiveButton(getString(R.string.switch_no_icon_version_ok), new SwitchIconConfirmListener(this))
						.setNegativeButton(getString(R.string.add_cancel), new SwitchIconCancelListener(this)).create().show();
			} else {
				// Default (0) or enabled (1) becomes disabled; disabled or any higher state
				// becomes enabled. enabledState is read once, in onCreate.
				setComponentState(enabledState <= PackageManager.COMPONENT_ENABLED_STATE_ENABLED
						? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.switch_no_icon_version);
		findViewById(R.id.cancelBtn).setOnClickListener(this);
		findViewById(R.id.switchButton).setOnClickListener(this);

		packageManager = getPackageManager();
		componentName = new ComponentName(getApplicationContext(), MainEntry.class);
		enabledState = packageManager.getComponentEnabledSetting(componentName);
		// Only the disabled state changes the notice text; other states keep the layout's text.
		if (enabledState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
			((TextView) findViewById(R.id.apply_current_state)).setText(getString(R.string.switch_no_icon_version_tip_false));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
