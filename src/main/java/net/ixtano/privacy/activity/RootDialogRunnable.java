/*
 * Shows the root-required dialog for the LockStateRunnable's activity; it is posted to the UI
 * thread when no root is available.
 */
package net.ixtano.privacy.activity;

import net.ixtano.common.app.CommonUtil;

class RootDialogRunnable implements Runnable {
  final LockStateRunnable parent;

  RootDialogRunnable(final LockStateRunnable parent) {
    this.parent = parent;
  }

  public void run() {
    CommonUtil.showRootDialog(parent.activity);
  }
}
