/*
 * Handles the lock or unlock action for one app. It closes the action popup, fills the tips layout
 * with the app's label and the checkbox text, and then either applies the change at once via
 * changeAppState or first shows a tips dialog. That dialog's confirm button goes to
 * TipsConfirmClickListener, which receives the checkbox so it can turn the tips off.
 */
package net.ixtano.privacy.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.text.MessageFormat;

import net.ixtano.privacy.R;
import net.ixtano.privacy.data.AppInfo;

class LockTipsClickListener implements View.OnClickListener {
  private final boolean lockOn;
  private final AppInfo app;
  final AppLockerActivity activity;

  LockTipsClickListener(final AppLockerActivity activity, final AppInfo app, final boolean lockOn) {
    this.activity = activity;
    this.app = app;
    this.lockOn = lockOn;
  }

  public void onClick(final View v) {
    activity.actionPopup.dismiss();
    final View dialogContent = activity.getLayoutInflater().inflate(R.layout.dialog_tips, null);
    final TextView dialogTxt = (TextView) dialogContent.findViewById(R.id.dialog_view_txt);
    dialogTxt.setText(MessageFormat.format(activity.getString(R.string.dialog_lock_app_tips), app.getLabel()));
    final CheckBox dialogCb = (CheckBox) dialogContent.findViewById(R.id.dialog_view_cb);
    dialogCb.setText(activity.getString(R.string.dialog_lock_app_cb));
    // The tips dialog appears only when locking and only while display_set_app_state_tips is true;
    // a missing preference counts as true. Unlocking always goes straight to changeAppState.
    if (activity.prefs.getBoolean(
        "display_set_app_state_tips", true)
        && lockOn) {
      activity.dialogs.createViewDialog(activity.getString(R.string.dialog_app_title),
          dialogContent, true, true, new TipsConfirmClickListener(this, lockOn, app, dialogCb)).show();
    } else {
      activity.changeAppState(lockOn, app.getPackageName());
    }
  }
}
