/*
 * Toggles one app in or out of the lock list. It closes the popup and flips the clicked view's id
 * in the activity's clickedIds. It then updates the app's lock state, the shared collection from
 * AppLockLogic.getLockedPackages() and the lock table through lockDao together, and finally
 * re-sorts and redraws the adapter.
 */
package net.ixtano.privacy.activity;

import android.view.View;

import net.ixtano.privacy.data.AppComparator;
import net.ixtano.privacy.data.AppInfo;
import net.ixtano.privacy.logic.AppLockLogic;

class LockToggleClickListener implements View.OnClickListener {
  private final boolean lockOn;
  private final AppInfo app;
  final AppLockerActivity activity;

  LockToggleClickListener(final AppLockerActivity activity, final boolean lockOn,
      final AppInfo app) {
    this.activity = activity;
    this.lockOn = lockOn;
    this.app = app;
  }

  public void onClick(final View v) {
    activity.actionPopup.dismiss();

    if (activity.clickedIds.contains(v.getId())) {
      activity.clickedIds.remove(Integer.valueOf(v.getId()));
    } else {
      activity.clickedIds.add(Integer.valueOf(v.getId()));
    }

    // With lockOn the app gets state 0 and is removed everywhere. Otherwise setLockState(1) runs
    // before insertApp, so the stored lockstate column reads 1.
    if (lockOn) {
      app.setLockState(0);
      AppLockLogic.getLockedPackages().remove(
          app.getPackageName());
      activity.lockDao.deleteByPackage(app.getPackageName());
    } else {
      app.setLockState(1);
      AppLockLogic.getLockedPackages().add(
          app.getPackageName());
      activity.lockDao.insertApp(app);
    }
    // Sorting after the table change lets AppComparator see the new lock list.
    activity.adapter.sort(new AppComparator(activity.getApplicationContext()));

    activity.adapter.notifyDataSetChanged();
  }
}
