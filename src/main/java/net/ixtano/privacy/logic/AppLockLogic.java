/*
 * Keeps process-wide static state for the app locker: the package names marked locked in the
 * database, the current unlock mode, a service-running flag and a background handler that keeps
 * rerunning LockChecker. start must run before any LockChecker pass, because LockChecker reads
 * prefs, handler and checkTask from here. The class also launches the lock screens and starts or
 * stops ApplockService according to a stored preference.
 */
package net.ixtano.privacy.logic;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;

import net.ixtano.common.app.Logger;
import net.ixtano.geom.ActivityMonitor;
import net.ixtano.geom.PasswordPrefs;
import net.ixtano.geom.UnlockMode;
import net.ixtano.privacy.activity.FakeErrorLockActivity;
import net.ixtano.privacy.activity.Locker;
import net.ixtano.privacy.data.AppLockDao;
import net.ixtano.privacy.services.ApplockService;

public class AppLockLogic {

    /**
     * Set by both the constructor and start; showFakeErrorLocker and showUninstallGuard launch
     * their activities through it.
     */
    private static Context appContext;
    /**
     * LockChecker rewrites this on every pass from the stored preference, so setUnlockMode lasts
     * only until the next pass.
     */
    static UnlockMode unlockMode;
    private static boolean applockServiceRunning;
    /**
     * Raw list of package-name strings; setLockedPackages swaps in the caller's list object
     * itself.
     */
    static ArrayList lockedPackages;
    private static ArrayList pendingPackages;
    static PasswordPrefs prefs;
    /**
     * Null until start runs; checkTask reposts itself on this handler, so the pair forms a polling
     * loop.
     */
    static Handler handler;
    static Runnable checkTask;

    private final static String TAG = "AppLockLogic";
    
    static
    {
	lockedPackages = new ArrayList();
	pendingPackages = new ArrayList();
    }

    /**
     * Removes the pending check so the loop stops; before start has run it does nothing.
     */
    public static void stopMonitor() {
	if (handler != null) {
	    handler.removeCallbacks(checkTask);
	}

    }

    /**
     * Writes the shared static context and prefs, so building an instance changes what every
     * static method uses.
     */
    public AppLockLogic(Context context) {
	appContext = context;
	prefs = new PasswordPrefs(context);
    }

    /**
     * Each call starts a fresh HandlerThread; the earlier pending check is removed first so only
     * the new loop keeps polling.
     */
    public static void start(Context context) {
	appContext = context;
	if (handler != null) {
	    handler.removeCallbacks(checkTask);
	}
	HandlerThread thread = new HandlerThread("Applocker Handler");
	thread.start();
	handler = new Handler(thread.getLooper());
	checkTask = new LockChecker(context);

        AppLockDao lockHelper = new AppLockDao(context);
	Cursor cursor = null;

	// Cleared before reloading so a package unlocked since the last start is dropped.
	lockedPackages.clear();
	pendingPackages.clear();
	try {
            // Lock state 1 selects the locked rows; the contains check keeps each name in the list
            // once even if rows repeat.
            cursor = lockHelper.queryByLockState(1);
            while (cursor.moveToNext()) {
                String packName = cursor.getString(cursor.getColumnIndexOrThrow("packname"));
                if (!lockedPackages.contains(packName)) {
                    lockedPackages.add(packName);
                }
            }
            
	} catch (Exception ex) {
	    ex.printStackTrace();
	}finally{
	    if(cursor != null){
		cursor.close();
		cursor = null;
	    }
	}

	// Recreated here because LockChecker reads AppLockLogic.prefs on every pass.
	prefs = new PasswordPrefs(context);
	Boolean isAppLockServiceRunning = prefs.getBoolean("com.hiprivacy.applockservice", false);
	applockServiceRunning = isAppLockServiceRunning;
	// The first check runs at once on the background thread; each later pass is scheduled by
	// LockChecker itself.
	handler.post(checkTask);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start an activity from a service or application context,
     * which have no task of their own.
     */
    public static void showLocker(String packName, String topActivity, Context context) {
	Intent lockIntent = new Intent();
	lockIntent.setClass( context, Locker.class);
	lockIntent.putExtra("packname", packName);
        lockIntent.putExtra("extra_pass_top_activity", topActivity);
	lockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(lockIntent);
    }

    /**
     * fakeError travels as the "showpass" extra; LockChecker passes false for lock way 2 and true
     * for lock way 3.
     */
    public static void showFakeErrorLocker(String packName, String topActivity, boolean fakeError, Context actContext) {
	Intent fakeIntent = new Intent(actContext, FakeErrorLockActivity.class);
	fakeIntent.putExtra("packname", packName);
	fakeIntent.putExtra("showpass", fakeError);
        fakeIntent.putExtra("extra_pass_top_activity", topActivity);
	fakeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	appContext.startActivity(fakeIntent);
    }

    public static void setLockedPackages(ArrayList arrayList) {
	lockedPackages = arrayList;
    }

    public static void setApplockServiceRunning(boolean state) {
	applockServiceRunning = state;
    }

    /**
     * For example 2 gives UnlockUntilScreenOff; any value outside 1 to 3, such as 0, falls back to
     * UnlockUntilAppLevel like 1.
     */
    public static UnlockMode parseUnlockMode(int type) {
	switch (type) {
	case 1:
	    return UnlockMode.UnlockUntilAppLevel;
	case 2:
	    return UnlockMode.UnlockUntilScreenOff;
	case 3:
	    return UnlockMode.UnlockUntilReboot;
	default:
	    return UnlockMode.UnlockUntilAppLevel;
	}
    }

    /**
     * Stops the service, then lets checkService start it again only if the preference enables it.
     */
    public static void refreshService(Context context) {
	stopLockService(context);
	checkService(context);
    }

    public void setUnlockMode(int type) {
	unlockMode = parseUnlockMode(type);
    }

    /**
     * Opens the same Locker activity as showLocker, adding the activity name and a true
     * init_unistaller_pass extra.
     */
    public static void showUninstallGuard(String packageName, String activityName, Context context) {
	Intent uninstallGuard = new Intent();
	uninstallGuard.setClass(context, Locker.class);
	uninstallGuard.putExtra("packname", packageName);
	uninstallGuard.putExtra("actname", activityName);
	uninstallGuard.putExtra("init_unistaller_pass", true);
	uninstallGuard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	appContext.startActivity(uninstallGuard);
    }

    public static boolean getApplockServiceRunning() {
	return applockServiceRunning;
    }

    public static UnlockMode getUnlockMode() {
	return unlockMode;
    }

    /**
     * Preference on and service not listed as running: start it; preference off: stop it.
     */
    public static void checkService(Context context) {
	Boolean isAppLockServiceRunning = (new PasswordPrefs(context.getApplicationContext())).getBoolean(
	        "com.hiprivacy.applockservice", false);
	if (isAppLockServiceRunning) {
	    if (!ActivityMonitor.isServiceRunning(context.getApplicationContext(), ApplockService.class.getName())) {
	        Logger.debug(TAG, "服务被kill，重新开始服务");
		Intent serviceStart = new Intent(context.getApplicationContext(), ApplockService.class);
		context.getApplicationContext().startService(serviceStart);
	    }
	} else {
	    stopLockService(context);
	}
    }

    public static ArrayList getLockedPackages() {
	return lockedPackages;
    }

    public static void stopLockService(Context context) {
	Intent serviceStart = new Intent(context.getApplicationContext(), ApplockService.class);
	context.getApplicationContext().stopService(serviceStart);
	Logger.debug(TAG, "stopLockService服务停止");
    }
}
