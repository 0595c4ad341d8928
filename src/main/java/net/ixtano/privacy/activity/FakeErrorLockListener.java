/*
 * Counts clicks on the fake error screen. From the third click on, it marks dialogShown so
 * FakeErrorDismissListener will not restart the monitor. In locker mode it opens Locker for the
 * package; otherwise it clears the lock state in ApplockService. It then closes any showing error
 * dialog and finishes the activity.
 */
package net.ixtano.privacy.activity;

import android.content.Intent;
import android.view.View;

import net.ixtano.privacy.services.ApplockService;

class FakeErrorLockListener implements View.OnClickListener {

  private final boolean lockerMode;

  private final String packageName;

  private final String className;

  final FakeErrorLockActivity activity;

  FakeErrorLockListener(final FakeErrorLockActivity parent, final boolean lockerMode, final String packageName,
      final String aClassName) {
    activity = parent;
    this.lockerMode = lockerMode;
    this.packageName = packageName;
    className = aClassName;
  }

  @Override
  public void onClick(final View v) {
    activity.attemptCount++;
    // The count is kept on the activity, so it persists between clicks; the first two clicks do
    // nothing visible.
    if (activity.attemptCount >= 3) {
      activity.dialogShown = true;
      if (lockerMode) {
        final Intent intent = new Intent(activity.getApplicationContext(), Locker.class);
        intent.putExtra("packname", packageName);
        intent.putExtra("extra_pass_top_activity", "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
      } else {
        // Without locker mode, the package and class are unlocked directly instead of launching
        // Locker.
        ApplockService.setAppLockState(packageName, false);
        ApplockService.setLockState(className, false);
      }
      // Dismissed here before finish so the dialog is not left open.
      if (activity.errorDialog != null && activity.errorDialog.isShowing()) {
        activity.errorDialog.dismiss();
      }
      activity.finish();
    }
  }
}
