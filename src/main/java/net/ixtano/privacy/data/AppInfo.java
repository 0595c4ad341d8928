/*
 * Holds one app's package name, label, icon, lock state, install time and sort order. The three
 * PackageManager constructors load the label and icon eagerly and differ only in where the package
 * name comes from: ApplicationInfo, PackageInfo, or the resolved activity's info. The no-arg
 * constructor leaves every field for the setters.
 */
package net.ixtano.privacy.data;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

public class AppInfo {

  private String packageName;
  private CharSequence label;
  private Drawable icon;
  /**
   * LockToggleClickListener sets this to 0 on unlock and 1 on lock. AppLockDao stores it in the
   * lockstate column, and LockerHandler purges rows holding 0.
   */
  private int lockState;

  public AppInfo() {
    super();
  }

  /**
   * loadLabel and loadIcon query the PackageManager once here, so the label and icon are fixed
   * until a setter replaces them.
   */
  public AppInfo(final ApplicationInfo info, final PackageManager pm) {
    label = info.loadLabel(pm);
    icon = info.loadIcon(pm);
    packageName = info.packageName;
  }

  public AppInfo(final PackageInfo info, final PackageManager pm) {
    label = info.applicationInfo.loadLabel(pm);
    icon = info.applicationInfo.loadIcon(pm);
    packageName = info.packageName;
  }

  /**
   * The package comes from activityInfo, so the ResolveInfo must describe an activity, like the
   * launcher query results in AppLockDao.
   */
  public AppInfo(final ResolveInfo info, final PackageManager pm) {
    label = info.loadLabel(pm);
    icon = info.loadIcon(pm);
    packageName = info.activityInfo.packageName;
  }

  /**
   * Only stored and returned here; no constructor fills it.
   */
  private long installTime;
  private int sortOrder;

  public int getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(final int sortOrder) {
    this.sortOrder = sortOrder;
  }

  public void setInstallTime(final long installTime) {
    this.installTime = installTime;
  }

  public void setIcon(final Drawable icon) {
    this.icon = icon;
  }

  public void setLabel(final CharSequence label) {
    this.label = label;
  }

  public void setPackageName(final String packageName) {
    this.packageName = packageName;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setLockState(final int state) {
    lockState = state;
  }

  public Drawable getIcon() {
    return icon;
  }

  public CharSequence getLabel() {
    return label;
  }

  public long getInstallTime() {
    return installTime;
  }

  public int getLockState() {
    return lockState;
  }

}
