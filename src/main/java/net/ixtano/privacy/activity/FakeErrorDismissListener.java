/*
 * When the fake error dialog is dismissed and the unlock path has not set dialogShown, restarts
 * the app monitor and finishes the activity.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

class FakeErrorDismissListener implements DialogInterface.OnDismissListener {

  final FakeErrorLockActivity activity;

  FakeErrorDismissListener(final FakeErrorLockActivity parent) {
    activity = parent;
  }

  @Override
  public void onDismiss(final DialogInterface dialog) {
    if (!activity.dialogShown) {
      activity.appMonitor.restartMonitor();
      activity.finish();
    }
  }
}
