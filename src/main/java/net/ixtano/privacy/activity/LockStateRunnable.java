package net.ixtano.privacy.activity;

import net.ixtano.geom.RootUtils;

class LockStateRunnable implements Runnable {
  private final boolean lockOn;
  private final String packageName;
  final AppLockerActivity activity;

  LockStateRunnable(final AppLockerActivity activity2, final boolean lockOn2,
      final String packageName2) {
    activity = activity2;
    lockOn = lockOn2;
    packageName = packageName2;
  }

  /**
   * Runs off the UI thread; any UI work goes back through runOnUiThread.
   */
  public void run() {
    if (!RootUtils.isRootAvailable())
      activity.runOnUiThread(new UiUpdateRunnable(this));
    else {
      // The package is enabled when lockOn is false; no toast appears if the root call fails.
      if (RootUtils.setPackageEnabled(!lockOn, packageName))
        activity.runOnUiThread(new LockToastRunnable(this, lockOn));
    }
  }
}
