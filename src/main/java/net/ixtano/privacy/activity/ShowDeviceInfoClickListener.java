package net.ixtano.privacy.activity;

import android.app.AlertDialog;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ixtano.geom.PackageUtils;
import net.ixtano.privacy.R;

/**
 * When the device-info dialog preference is clicked, fills its version text from the str_version
 * label, a colon and the app's version name read by PackageUtils. It also hides the dialog's
 * negative button.
 */
class ShowDeviceInfoClickListener implements Preference.OnPreferenceClickListener {

	final PrivacyPrefActivity activity;
	
	ShowDeviceInfoClickListener(PrivacyPrefActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		PackageUtils pu = new PackageUtils(activity);
		// The casts require the preference to be a DialogPreference whose dialog is an AlertDialog
		// holding ll_device_info and tv_version_info.
		AlertDialog dialog = (AlertDialog) ((DialogPreference) preference).getDialog();
		LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.ll_device_info);
		Button button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		
		TextView vi = (TextView) (layout.findViewById(R.id.tv_version_info));
		// The text is the label, then ":", then the version name looked up for this app's own
		// package name.
		vi.setText(new StringBuilder(String.valueOf(activity.getString(R.string.str_version))).append(":").append(pu.getVersionName(activity.getPackageName())).toString());
		button.setVisibility(View.GONE);
		
		// Returning false leaves the click unhandled, so the preference's own click handling still
		// runs.
		return false;
	}

}
