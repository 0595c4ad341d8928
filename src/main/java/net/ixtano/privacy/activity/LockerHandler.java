/*
 * Applies background results to the app list on the handler's thread. Message 2 carries an AppInfo
 * that is appended and shown at once. Message 3 deletes lock-table rows with lockstate 0, then
 * sorts and redraws the list. Any other message code is ignored.
 */
package net.ixtano.privacy.activity;

import android.os.Handler;
import android.os.Message;

import net.ixtano.privacy.data.AppComparator;
import net.ixtano.privacy.data.AppInfo;

class LockerHandler extends Handler {
  final AppLockerActivity activity;

  LockerHandler(final AppLockerActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(final Message msg) {
    switch (msg.what) {
    case 2:
      final AppInfo app = (AppInfo) msg.obj;
      activity.apps.add(app);
      activity.adapter.notifyDataSetChanged();
      break;

    case 3:
      activity.lockDao.deleteUnlocked();
      activity.adapter.sort(new AppComparator(activity.getApplicationContext()));
      activity.adapter.notifyDataSetChanged();
      break;
    }
  }
}
