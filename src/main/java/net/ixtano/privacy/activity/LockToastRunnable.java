/*
 * Runs on the UI thread after a package state change. It shows the "closed" toast when lockOn is
 * true and the "opened" toast otherwise, then refreshes the activity's adapter so the list rows
 * redraw.
 */
package net.ixtano.privacy.activity;

import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;

class LockToastRunnable implements Runnable {
  private final boolean lockOn;
  final LockStateRunnable parent;

  LockToastRunnable(final LockStateRunnable parent, final boolean lockOn) {
    this.parent = parent;
    this.lockOn = lockOn;
  }

  public void run() {
    final String msg =
        lockOn ? parent.activity.getString(R.string.toast_app_closed)
            : parent.activity.getString(R.string.toast_app_opened);
    ToastUtil.showToast(parent.activity.getApplicationContext(), msg);
    parent.activity.adapter.notifyDataSetChanged();
  }
}
