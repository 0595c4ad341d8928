/*
 * Dialog button handler that stores the checkbox state under pref_prevent_lock_tips in the
 * activity's prefs, whichever button index it receives.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.widget.CheckBox;

class PreventTipsClickListener implements DialogInterface.OnClickListener {
  private final CheckBox checkBox;
  final AppLockerActivity activity;

  PreventTipsClickListener(final AppLockerActivity activity, final CheckBox checkBox) {
    this.activity = activity;
    this.checkBox = checkBox;
  }

  public void onClick(final DialogInterface dialog, final int which) {
    activity.prefs.putBoolean(
        "pref_prevent_lock_tips",
        checkBox.isChecked());
  }
}
