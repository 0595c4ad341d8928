/*
 * Looks up installed packages and reads APK files on disk. The constructor takes a single snapshot
 * of the launcher activities, and findLauncherActivity searches only that snapshot, so apps
 * installed later are found only by a new instance. Static helpers return the ApplicationInfo and
 * the source APK of a package. parseApk uses reflection on hidden framework classes to read an
 * APK's icon, label, package name and version code into an AppInfo. Instance methods use the
 * Context saved at construction.
 */
package net.ixtano.geom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.ixtano.privacy.data.AppInfo;

public class PackageUtils {

	/**
	 * ResolveInfo entries for ACTION_MAIN with CATEGORY_LAUNCHER, filled once in the constructor.
	 */
	private List launcherActivities;
	private Context context;

	@SuppressWarnings("unchecked")
	public PackageUtils(Context context) {
		PackageManager pm = context.getPackageManager();

		Intent i = new Intent(Intent.ACTION_MAIN, null);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		launcherActivities = pm.queryIntentActivities(i, 0);
		this.context = context;
	}

	/**
	 * Returns null when the package is not found. GET_UNINSTALLED_PACKAGES also matches packages
	 * that were uninstalled but kept their data.
	 */
	public static ApplicationInfo getApplicationInfo(Context ctx,
			String targetPackage) {
		ApplicationInfo ai = null;
		PackageManager pm = ctx.getPackageManager();
		try {
			ai = pm.getApplicationInfo(targetPackage,
					PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (NameNotFoundException e) {
		}
		return ai;
	}

	/**
	 * Returns null when the file is missing or its path does not end in ".apk" (case-insensitive).
	 * It also returns null when parsing yields no package or no applicationInfo, or when any
	 * reflective step throws. Otherwise it returns an AppInfo.
	 */
	public static AppInfo parseApk(Context context, File file) {
		AppInfo info = null;
		String apkPath = file.getPath();
		if (file.exists() && apkPath.toLowerCase().endsWith(".apk")) {
			try {
				// 反射PackageParser
				Class<?> pkgParserCls = Class
						.forName("android.content.pm.PackageParser");
				// 反射PackageParser构造方法
				Constructor<?> pkgParserCt = pkgParserCls
						.getConstructor(String.class);
				// 实例化PackageParser
				Object pkgParser = pkgParserCt.newInstance(apkPath);
				// The parsePackage signature needs a DisplayMetrics, so default metrics are
				// supplied and the parse flags are 0.
				DisplayMetrics metrics = new DisplayMetrics();
				metrics.setToDefaults();
				// 反射PackageParser.parsePackage方法
				Method pkgParser_parsePackageMtd = pkgParserCls
						.getDeclaredMethod("parsePackage", File.class,
								String.class, DisplayMetrics.class, int.class);
				// 调用parsePackage方法
				Object pkgParserPkg = pkgParser_parsePackageMtd.invoke(
						pkgParser, new File(apkPath), apkPath, metrics, 0);
				if (pkgParserPkg == null) {
					return info;
				}
				// 获取ApplicationInfo中信息
				Field appInfoFld = pkgParserPkg.getClass().getDeclaredField(
						"applicationInfo");
				if (appInfoFld.get(pkgParserPkg) == null) {
					return info;
				}
				ApplicationInfo appInfo = (ApplicationInfo) appInfoFld
						.get(pkgParserPkg);
				// 反射AssetManager
				Class<?> assetMagCls = Class
						.forName("android.content.res.AssetManager");
				// 创建AssetManager
				Object assetMag = assetMagCls.newInstance();
				// 反射addAssetPath方法
				Method assetMag_addAssetPathMtd = assetMagCls
						.getDeclaredMethod("addAssetPath", String.class);
				// 调用addAssetPath
				assetMag_addAssetPathMtd.invoke(assetMag, apkPath);

				// 获取Resource
				Class<?> resCls = Resources.class;
				@SuppressWarnings("rawtypes")
				Constructor resCt = resCls.getConstructor(assetMag.getClass(),
						context.getResources().getDisplayMetrics().getClass(),
						context.getResources().getConfiguration().getClass());
				// Uses this app's display metrics and configuration, so the drawable and string
				// chosen match the current screen and locale.
				Object res = resCt.newInstance(assetMag, context.getResources()
						.getDisplayMetrics(), context.getResources()
						.getConfiguration());

				info = new AppInfo();
				if (appInfo != null) {
					// Resource id 0 means none is declared, so the icon is left unset.
					if (appInfo.icon != 0) {
						info.setIcon(((Resources) res).getDrawable(appInfo.icon));
					}
					if (appInfo.labelRes != 0) {
						info.setLabel((String) ((Resources) res)
								.getText(appInfo.labelRes));
					} else {
						// With no label resource, the label is the file name without its
						// extension, e.g. "notes.apk" gives "notes".
						String fileName = file.getName();
						info.setLabel(fileName.substring(0,
								fileName.lastIndexOf(".")));
					}
					info.setPackageName(appInfo.packageName);
					PackageManager pm = context.getPackageManager();
					PackageInfo pi = pm.getPackageArchiveInfo(apkPath,
							PackageManager.GET_ACTIVITIES);
					if (pi != null) {
						// The version code is stored in the sort-order field.
						info.setSortOrder(pi.versionCode);
					}
				}
			} catch (Exception e) {
				// Any failure in the chain discards a partly filled AppInfo and returns null.
				return null;
			}
		}
		return info;
	}

	/**
	 * Returns null for an unknown package; otherwise returns a File for sourceDir, the installed
	 * APK path.
	 */
	public static File getSourceFile(Context ctx, String targetPackage) {
		ApplicationInfo ai = getApplicationInfo(ctx, targetPackage);
		if (ai == null) {
			return null;
		}
		String packageDir = ai.sourceDir;
		return new File(packageDir);
	}

	public String getTopActivityPackage() {
		// Returns the package of the top activity in the task that ActivityMonitor.getTopTask
		// returns.
		return ActivityMonitor.getTopTask(context).topActivity
				.getPackageName();
	}

	public String getVersionName(String packageName) {
		PackageManager manager = context.getPackageManager();
		PackageInfo info = null;
		// Stays "" when the package is not found. PackageInfo.versionName can itself be null when
		// the package declares no version name.
		String versionName = "";
		try {
			info = manager.getPackageInfo(packageName, 0);
			versionName =  info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public ApplicationInfo getInstalledAppInfo(String packageName) {
		PackageManager manager = context.getPackageManager();
		PackageInfo info = null;
		ApplicationInfo ai = null;
		try {
			info = manager.getPackageInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			// Stays null when the package is not found.
			ai = info.applicationInfo;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return ai;
	}

	public int getApplicationEnabledSetting(Context inputContext,
			String packageName) {
		// Uses the context passed in, not the stored one; the result is one of PackageManager's
		// enabled-state constants.
		PackageManager pMgr = inputContext.getPackageManager();
		return pMgr.getApplicationEnabledSetting(packageName);
	}

	/**
	 * Scans the constructor's snapshot in order and returns the first launcher activity of the
	 * package. It returns null for a null name or when nothing matches.
	 */
	public ResolveInfo findLauncherActivity(String packageName) {
		ResolveInfo resolveinfo = null;
		if (packageName != null) {
			for (Object app : launcherActivities) {
				ResolveInfo pr = (ResolveInfo) app;
				if (packageName.equals(pr.activityInfo.packageName)) {
					resolveinfo = pr;
					break;
				}
			}
		}
		return resolveinfo;
	}
}
