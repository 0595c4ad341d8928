/*
 * Enables or disables one package through RootUtils and reports back on the activity's UI thread.
 * Without root it posts RootDialogRunnable; after a successful change it posts LockToastRunnable.
 * Locking disables the package, because setPackageEnabled receives !lockOn.
 */
package net.ixtano.privacy.activity;

import net.ixtano.geom.RootUtils;

class LockStateRunnable implements Runnable {
  private final boolean lockOn;
  private final String packageName;
  final AppLockerActivity activity;

  LockStateRunnable(final AppLockerActivity activity, final boolean lockOn,
      final String packageName) {
    this.activity = activity;
    this.lockOn = lockOn;
    this.packageName = packageName;
  }

  public void run() {
    if (!RootUtils.isRootAvailable())
      activity.runOnUiThread(new RootDialogRunnable(this));
    else {
      if (RootUtils.setPackageEnabled(!lockOn, packageName))
        activity.runOnUiThread(new LockToastRunnable(this, lockOn));
    }
  }
}
