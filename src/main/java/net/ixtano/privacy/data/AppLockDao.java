/*
 * Reads and writes the lock table behind ApplockProvider.CONTENT_URI through the context's
 * ContentResolver. Rows are keyed by the packname column, with a lockstate column beside them.
 * Package filters are built by concatenating the name into a quoted packname clause. AppComparator
 * uses joinPackageNames as a membership string, LockerHandler calls deleteUnlocked, and
 * countLauncherApps asks the PackageManager rather than the table.
 */
package net.ixtano.privacy.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Set;

import net.ixtano.privacy.provider.ApplockProvider;

public class AppLockDao {

  private Context context;

  public AppLockDao(final Context context) {
    this.context = context;
  }

  /**
   * Returns the provider's cursor unclosed, so the caller must close it. The state goes straight
   * into the clause, for example lockstate=1.
   */
  public Cursor queryByLockState(final int lockstate) {
    final Cursor cursor =
        context.getContentResolver().query(
            ApplockProvider.CONTENT_URI,
            null, "lockstate=" + lockstate,
            null,
            null);

    return cursor;
  }

  /**
   * Counts distinct packages that have a MAIN/LAUNCHER activity. An app with two launcher
   * activities counts once, because the set keeps unique package names.
   */
  public int countLauncherApps() {
    final PackageManager pm = context.getPackageManager();
    final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    final Set installedApps = new HashSet();
    for (final ResolveInfo ri : pm.queryIntentActivities(mainIntent, 0)) {
      installedApps.add(ri.activityInfo.packageName);
    }
    final int count = installedApps.size();
    return count;
  }

  /**
   * Stores packname and the app's current lockState, so setLockState must be called first. Returns
   * the new row's uri from the provider.
   */
  public Uri insertApp(final AppInfo app) {
    final ContentValues values = new ContentValues();
    values.put("packname", app.getPackageName());
    values.put("lockstate", app.getLockState());
    return context.getContentResolver().insert(
        ApplockProvider.CONTENT_URI, values);
  }

  /**
   * Deletes every row whose packname equals the name, for example packname='com.x', and returns
   * the provider's delete count.
   */
  public int deleteByPackage(final String packageName) {
    final String where =
        new StringBuilder("packname='")
            .append(packageName).append("'").toString();
    return context.getContentResolver().delete(
        ApplockProvider.CONTENT_URI, where, null);
  }

  public int deleteById(final int id) {
    // passed as a string so that large ids are not written with grouping separators
    final String where =
        MessageFormat.format("_id={0}", String.valueOf(id));
    return context.getContentResolver().delete(
        ApplockProvider.CONTENT_URI, where, null);
  }

  /**
   * Removes every row whose lockstate is 0 and returns how many rows went.
   */
  public int deleteUnlocked() {
    return context.getContentResolver().delete(
        ApplockProvider.CONTENT_URI,
        "lockstate=0",
        null);
  }

  /**
   * Writes only lockstate on the rows matching the app's package and returns the number of rows
   * changed.
   */
  public int updateLockState(final AppInfo app) {
    final ContentValues values = new ContentValues();
    values.put("lockstate", app.getLockState());
    System.out.println("pakege name is------->" + app.getPackageName());
    final String where =
        new StringBuilder("packname='")
            .append(app.getPackageName()).append("'").toString();

    return context.getContentResolver().update(
        ApplockProvider.CONTENT_URI, values, where, null);
  }

  /**
   * Any matching row counts as locked, whatever its lockstate value. The cursor is closed before
   * returning.
   */
  public boolean isLocked(final String packageName) {
    boolean isLocked = false;
    Cursor cursor = null;
    String whereCause = null;

    whereCause =
        new StringBuilder("packname='")
            .append(packageName).append("'").toString();
    cursor =
        context.getContentResolver().query(
            ApplockProvider.CONTENT_URI,
            null, whereCause,
            null,
            null);
    if (cursor != null && cursor.getCount() > 0) {
      isLocked = true;
    }

    if (cursor != null) {
      cursor.close();
    }

    return isLocked;
  }

  public Cursor queryByPackage(final String packagename) {
    Cursor cursor = null;
    String whereCause = null;
    // An empty name selects every row, which countAll relies on. A null name is not empty here,
    // and StringBuilder turns it into packname='null'.
    if (!"".equals(packagename)) {
      whereCause =
          new StringBuilder("packname='")
              .append(packagename).append("'").toString();
      cursor =
          context.getContentResolver().query(
              ApplockProvider.CONTENT_URI,
              null, whereCause,
              null,
              null);
    } else {
      cursor =
          context.getContentResolver().query(
              ApplockProvider.CONTENT_URI,
              null, null, null,
              null);
    }

    return cursor;
  }

  /**
   * Joins every packname with a comma after each one: rows a and b give "a,b,". An empty table or
   * a null cursor gives "". The trailing comma lets callers match whole names by searching for
   * name + ",".
   */
  public String joinPackageNames() {
    final StringBuilder sb = new StringBuilder();
    final Cursor cursor =
        context.getContentResolver().query(
            ApplockProvider.CONTENT_URI,
            null, null, null, null);
    if (cursor != null) {
      // The loop's update step appends the comma after each row, including the last one.
      for (; cursor.moveToNext(); sb.append(",")) {
        sb.append(cursor.getString(cursor
            .getColumnIndexOrThrow("packname")));
      }
      cursor.close();
    }
    return sb.toString();
  }

  /**
   * Counts the lock table's rows.
   */
  public int countAll() {
    int count = 0;
    final Cursor cursor = queryByPackage("");
    if (cursor != null) {
      count = cursor.getCount();
      cursor.close();
    }
    return count;
  }
}
