package net.ixtano.privacy.activity;

import net.ixtano.common.app.CommonUtil;

/**
 * Shows the root-required dialog when no root is available.
 */
class UiUpdateRunnable implements Runnable {
  final LockStateRunnable parent;

  UiUpdateRunnable(final LockStateRunnable parent2) {
    parent = parent2;
  }

  public void run() {
    CommonUtil.showRootDialog(parent.activity);
  }
}
