/*
 * Runs one polling pass of the lock monitor: it reads the foreground task, refreshes the unlock
 * mode, applies the uninstall and install guards, shows the configured lock screen when the top
 * package is locked, and then reschedules itself after 80 ms. It depends on AppLockLogic.start
 * having set prefs, handler and checkTask.
 */
package net.ixtano.privacy.logic;

import android.app.ActivityManager;
import android.content.Context;

import net.ixtano.geom.ActivityMonitor;
import net.ixtano.geom.UnlockMode;
import net.ixtano.privacy.activity.ForgetPasswordActivity;
import net.ixtano.privacy.activity.Locker;
import net.ixtano.privacy.services.ApplockService;

class LockChecker implements Runnable
{
    private Context context;

    public LockChecker(Context context)
    {
        super();
        this.context = context;
    }

    public void run()
    {
	// With no top task these stay empty, so none of the guarded activity names below can match.
	String activityName = "";
	String packageName = "";
	ActivityManager.RunningTaskInfo topTask = ActivityMonitor.getTopTask(context);
	if (topTask != null) {
	    activityName = topTask.topActivity.getClassName();
	    packageName = topTask.topActivity.getPackageName();
	}

        // The stored type must be a numeric string; one that isn't throws before the pass reposts
        // itself.
        int type = Integer.valueOf(AppLockLogic.prefs.getString("pref_string_applocker_type", "1"));
	AppLockLogic.unlockMode =  AppLockLogic.parseUnlockMode(type);

        String appPackageName = ActivityMonitor.getPackageName(context);
	// Uses contains, so any package whose name includes this app's package name counts as self.
	boolean isSelf = packageName.contains(appPackageName);
	// While this app is on top in app-level mode, ApplockService's stored lock states are all set
	// back to true.
	if (isSelf && AppLockLogic.unlockMode == UnlockMode.UnlockUntilAppLevel) {
	    ApplockService.setAllStatesExceptSelf(context, true);
	    ApplockService.setAllLockStates(true);
	}

	// 防卸载监控
        boolean prevent_uninstall = AppLockLogic.prefs.getBoolean("pref_prevent_uninstall", true);
	if (prevent_uninstall) {
	    if (ApplockService.getAppLockState("com.android.packageinstaller") && activityName.equals("com.android.packageinstaller.UninstallerActivity")) {
		AppLockLogic.showUninstallGuard(packageName, activityName, context);
	    }
	}
	
        boolean canNeedGuardInSetting = false;
	// The settings guard needs the InstalledAppDetails lock state plus one of three settings
	// activity names, and then the settings app lock state too.
	if (ApplockService.getLockState("com.android.settings.applications.InstalledAppDetails") && (activityName.equals("com.android.settings.applications.InstalledAppDetails")
		|| activityName.equals("com.android.settings.InstalledAppDetails") || activityName.equals("com.android.settings.SubSettings"))) {
	    canNeedGuardInSetting = true;
	}
	if (ApplockService.getAppLockState("com.android.settings")) {
	    if (prevent_uninstall && canNeedGuardInSetting) {
		AppLockLogic.showUninstallGuard(packageName, activityName, context);
	    }
	}
	
	// Install protection is off by default and reuses the uninstall guard screen.
	boolean preventInstall = AppLockLogic.prefs.getBoolean("key_pref_prevent_install", false);
	boolean canNeedGuard = false;
	if (preventInstall && ApplockService.getAppLockState("com.android.packageinstaller")) {
	    canNeedGuard = true;
	}
	if (canNeedGuard && activityName.equals("com.android.packageinstaller.PackageInstallerActivity")) {
	    AppLockLogic.showUninstallGuard(packageName, activityName, context);
	}

	boolean inLockList = AppLockLogic.lockedPackages.contains(packageName);
	boolean lockState = ApplockService.getAppLockState(packageName);
	// Both must hold: a listed package whose lock state is false, for example, is not locked.
	boolean locked = inLockList && lockState;
	// Never locks this app itself, nor while Locker is already on top.
	boolean needLock = !packageName.contains(appPackageName) && !activityName.contains(Locker.class.getName()) && locked;
	
        // The forgot-password screen is exempt so the user can reach it.
        if (activityName.equals(ForgetPasswordActivity.class.getName()))
        {
            needLock = false;
        }
	// Lock way 1 shows the normal Locker, 2 and 3 the fake-error screen with showpass false or
	// true; any other number shows nothing.
	if (!(activityName.equals(Locker.class.getName())) && needLock) {
            String lockerType = AppLockLogic.prefs.getString("pref_string_lock_way", "1");
	    switch (Integer.parseInt(lockerType)) {
	    case 1:
		AppLockLogic.showLocker(packageName, activityName, context);
		break;
	    case 2:
		AppLockLogic.showFakeErrorLocker(packageName, activityName, false, context);
		break;
	    case 3:
		AppLockLogic.showFakeErrorLocker(packageName, activityName, true, context);
		break;
	    }
	}

	// The 80 ms delay means about twelve passes a second; stopMonitor removes this pending
	// callback to end the loop.
	AppLockLogic.handler.postDelayed(AppLockLogic.checkTask, 80);
    }
}
