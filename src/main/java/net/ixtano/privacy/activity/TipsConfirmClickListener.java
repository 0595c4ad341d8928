/*
 * Confirm button of the lock tips dialog. It applies the pending lock change through
 * changeAppState, then stores display_set_app_state_tips as the inverse of the checkbox, so a
 * checked box stops the tips from appearing before later locks.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.widget.CheckBox;

import net.ixtano.privacy.data.AppInfo;

class TipsConfirmClickListener implements DialogInterface.OnClickListener {
  private final CheckBox checkBox;
  private final boolean lockOn;
  private final AppInfo app;
  final LockTipsClickListener parent;

  TipsConfirmClickListener(final LockTipsClickListener parent,
      final boolean lockOn, final AppInfo app, final CheckBox checkBox) {
    this.parent = parent;
    this.lockOn = lockOn;
    this.app = app;
    this.checkBox = checkBox;
  }

  public void onClick(final DialogInterface dialog, final int which) {
    parent.activity.changeAppState(lockOn, app.getPackageName());
    parent.activity.prefs.putBoolean(
        "display_set_app_state_tips", !checkBox.isChecked());
  }
}
