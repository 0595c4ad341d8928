/*
 * Orders apps for the lock list in three tiers. Apps whose package is disabled come first; among
 * those that tie, apps present in the lock table come first; the remaining ties are ordered by
 * label. Every comparison that reaches the second tier re-reads the whole lock table through
 * joinPackageNames.
 */
package net.ixtano.privacy.data;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Comparator;

public class AppComparator implements Comparator {

  private AppLockDao lockStore;
  private PackageManager packageManager;

  public AppComparator(final Context context) {
    lockStore = new AppLockDao(context);
    packageManager = context.getPackageManager();
  }

  public int compareApps(final AppInfo app1, final AppInfo app2) {
    // Each side maps to 0 when its package is disabled and to 1 otherwise, with a null app
    // counting as 1. A disabled app against an enabled one gives 0 - 1 = -1, so the disabled app
    // sorts first.
    int rc =
        (app1 != null && packageManager
            .getApplicationEnabledSetting(app1.getPackageName()) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ? 0
            : 1)
            - (app2 != null && packageManager
                .getApplicationEnabledSetting(app2.getPackageName()) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ? 0
                : 1);
    if (rc == 0) {
      // Are they in the lock list?
      final String lockedNames = lockStore.joinPackageNames();
      // The trailing comma keeps a name from matching a longer name that starts with it: "com.a,"
      // is not found in "com.ab,".
      final boolean b1 =
          lockedNames.contains(new StringBuilder(String.valueOf(app1
              .getPackageName())).append(",").toString());
      final boolean b2 =
          lockedNames.contains(new StringBuilder(String.valueOf(app2
              .getPackageName())).append(",").toString());
      // Locked apps sort first: b1 true and b2 false gives 0 - 1 = -1.
      rc = (b2 ? 1 : 0) - (b1 ? 1 : 0);

      if (rc == 0) {
        final String label1 = app1 == null ? "" : app1.getLabel().toString();
        final String label2 = app2 == null ? "" : app2.getLabel().toString();
        // An empty label on either side makes the pair equal instead of ordering blank labels.
        if ("".equals(label1) || "".equals(label2)) {
          rc = 0;
        } else {
          rc = label1.compareTo(label2);
        }
      }
    }
    return rc;
  }

  public int compare(final Object app1, final Object app2) {
    return compareApps((AppInfo) app1, (AppInfo) app2);
  }
}
