package net.ixtano.privacy.activity;

import android.content.DialogInterface;

import net.ixtano.privacy.logic.AppLockLogic;

class FakeErrorDismissListener implements DialogInterface.OnDismissListener {

  final FakeErrorLockActivity activity;

  FakeErrorDismissListener(final FakeErrorLockActivity parent) {
    activity = parent;
  }

  @Override
  public void onDismiss(final DialogInterface dialog) {
    if (!activity.dialogShown) {
      AppLockLogic.start(activity.getApplicationContext());
      activity.finish();
    }
  }
}
