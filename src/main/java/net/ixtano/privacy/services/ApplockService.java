/*
 * Keeps an app-lock background service running in the foreground and holds two process-wide tables
 * of per-package lock flags, which other code reads and writes through static methods. onCreate
 * starts the app-lock logic, registers two SMS observers and a screen on/off receiver, then finds
 * the foreground API by reflection. onStart builds or skips a visible notification and enters the
 * foreground. onDestroy stops monitoring, unregisters the receiver and leaves the foreground. Both
 * lookup methods treat an unknown package as locked.
 */
package net.ixtano.privacy.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.ixtano.common.app.Logger;
import net.ixtano.geom.PasswordPrefs;
import net.ixtano.privacy.R;
import net.ixtano.privacy.activity.Main;
import net.ixtano.privacy.logic.AppLockLogic;
import net.ixtano.privacy.logic.PrivacySpaceLogic;
import net.ixtano.privacy.observer.SmsInboxObserver;
import net.ixtano.privacy.observer.SmsOutboxObserver;
import net.ixtano.privacy.receiver.ScreenReceiver;

public class ApplockService extends Service {

    private static final String TAG = "ApplockService";
    // AppLock 是否锁定的表
    private static Map appLockStates = new HashMap();
    // AppLock 大锁
    private static Map lockStates = new HashMap();
    private PasswordPrefs prefs;
    private NotificationManager notificationManager;
    private ScreenReceiver screenReceiver = new ScreenReceiver();

    /**
     * Sets every recorded package except this app's own to the given flag. Packages not yet in the
     * table stay absent, so getAppLockState still reads them as locked.
     */
    public static void setAllStatesExceptSelf(Context context, boolean isLocked) {
        Iterator i = ApplockService.appLockStates.entrySet().iterator();
        while ( i.hasNext() ) {
            Map.Entry entry = (Map.Entry)i.next();
            String packageName = (String)entry.getKey();
            if ( packageName != null ) {
                if (!packageName.equals(context.getPackageName())) {
                    entry.setValue(isLocked);
                }
            }
        }
    }

    /**
     * Updates the entry whose key equals packageName, or adds one if none matches. Entries with a
     * null key are skipped during the scan.
     */
    public static void setAppLockState(String packageName, boolean isLocked) {
        Iterator i = ApplockService.appLockStates.entrySet().iterator();
        while ( i.hasNext() ) {
            Map.Entry entry = (Map.Entry)i.next();
            String key = (String)entry.getKey();
            if ( key != null ) {
                if ( key.equals(packageName) ) {
                    entry.setValue(isLocked);
                    return;
                }
            }
        }
        ApplockService.appLockStates.put(packageName, isLocked);
    }

    /**
     * Only overwrites entries already in lockStates. A package never passed to setLockState gains
     * no entry and still reads as locked.
     */
    public static void setAllLockStates(boolean isLocked) {
        Iterator i = ApplockService.lockStates.entrySet().iterator();
        while ( i.hasNext() ) {
            Map.Entry entry = (Map.Entry)i.next();
            entry.setValue(isLocked);
        }
    }

    /**
     * Returns true (locked) when the package has no entry, so a package reads as unlocked only
     * after setAppLockState has stored false for it.
     */
    public static boolean getAppLockState(String packageName) {
        Iterator i = ApplockService.appLockStates.entrySet().iterator();
        while ( i.hasNext() ) {
            Map.Entry entry = (Map.Entry)i.next();
            String key = (String)entry.getKey();
            if ( key != null ) {
                if ( key.equals(packageName) ) {
                    return ((Boolean)entry.getValue()).booleanValue();
                }
            }
        }
        return true;
    }

    /**
     * Same update-or-insert scan as setAppLockState, but on the separate lockStates table.
     */
    public static void setLockState(String packageName, boolean isLocked) {
        Iterator i = ApplockService.lockStates.entrySet().iterator();
        while ( i.hasNext() ) {
            Map.Entry entry = (Map.Entry)i.next();
            String key = (String)entry.getKey();
            if ( key != null ) {
                if ( key.equals(packageName) ) {
                    entry.setValue(isLocked);
                    return;
                }
            }
        }
        ApplockService.lockStates.put(packageName, isLocked);
    }

    /**
     * Defaults to true for unknown packages, like getAppLockState.
     */
    public static boolean getLockState(String packageName) {
        Iterator i = ApplockService.lockStates.entrySet().iterator();
        while ( i.hasNext() ) {
            Map.Entry entry = (Map.Entry)i.next();
            String key = (String)entry.getKey();
            if ( key != null ) {
                if ( key.equals(packageName) ) {
                    return ((Boolean)entry.getValue()).booleanValue();
                }
            }
        }
        return true;
    }

    /**
     * Builds the tray notification that opens Main when tapped. The title and ticker share one
     * string, and the text is a settings prompt.
     */
    public Notification buildNotification(Context context) {
        int icon = R.drawable.statusbar_pink_lock;
        CharSequence tickerText = context.getString(R.string.tray_ticker_text);
        // This legacy Notification exists only to capture a timestamp: its when field is passed to
        // the builder below, and the object is then replaced.
        Notification notification = new Notification(icon, tickerText, System.currentTimeMillis());
        Intent notificationIntent = new Intent(context, Main.class);
        // Request code 0 and no flags, so repeated calls map to the same PendingIntent for Main.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                0);
        CharSequence title = context.getString(R.string.tray_ticker_text);
        String description = context.getString(R.string.open_applock_setting_title);
        notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(tickerText)
                .setWhen(notification.when).setContentTitle(title).setContentText(description)
                .setContentIntent(contentIntent).build();

        return notification;
    }

    /**
     * Parameter signatures used with getMethod in onCreate; they must match the Service methods
     * exactly or the lookup throws NoSuchMethodException.
     */
    private static final Class[] setForegroundParamTypes = {boolean.class};

    private static final Class[] startForegroundParamTypes = {
        int.class, Notification.class
    };

    private static final Class[] stopForegroundParamTypes = {
        boolean.class
    };

    /**
     * Filled in onCreate: either both the start and stop methods are set, or only
     * setForegroundMethod is.
     */
    private Method setForegroundMethod;
    private Method startForegroundMethod;
    private Method stopForegroundMethod;
    /**
     * Argument arrays are reused on every call rather than allocated per call; each call
     * overwrites the slots before invoking.
     */
    private Object[] oldApiArgs = new Object[1];
    private Object[] startForegroundArgs = new Object[2];
    private Object[] stopForegroundArgs = new Object[1];

    /**
     * Leaves the foreground using whichever API onCreate found. notificationId is used only on the
     * fallback path, where the notification is cancelled by hand.
     */
    void stopForegroundCompat(int notificationId) {
        // If we have the new stopForeground API, then use it.
        if (stopForegroundMethod != null) {
            // True asks stopForeground to also remove the notification.
            stopForegroundArgs[0] = Boolean.TRUE;
            try {
                stopForegroundMethod.invoke(this, stopForegroundArgs);
                Logger.debug(TAG, "new stopForeground API");
            } catch (InvocationTargetException e) {
                Logger.debug(TAG, e.toString());
            } catch (IllegalAccessException e) {
                Logger.debug(TAG, e.toString());
            }
        } else {
            // Fall back on the old API.
            oldApiArgs[0] = Boolean.FALSE;
            // setForeground(false) removes no notification, hence the explicit cancel on the next
            // line.
            invokeForegroundMethod(setForegroundMethod, oldApiArgs);
            notificationManager.cancel(notificationId);
            Logger.debug(TAG, "stop foreground Fall back on the old API");
        }
    }

    /**
     * Enters the foreground with the notification under id. On the fallback path the service is
     * marked foreground first, and the notification is posted separately through
     * NotificationManager.
     */
    void startForegroundCompat(int id, Notification notification) {
        // If we have the new startForeground API, then use it.
        if (startForegroundMethod != null) {
            // Boxed into an Integer so the reflective call receives an int argument.
            startForegroundArgs[0] = id;
            startForegroundArgs[1] = notification;
            invokeForegroundMethod(startForegroundMethod, startForegroundArgs);
            Logger.debug(TAG, "new startForeground API");
        } else {
            // Fall back on the old API.
            oldApiArgs[0] = Boolean.TRUE;
            invokeForegroundMethod(setForegroundMethod, oldApiArgs);
            Logger.debug(TAG, "Fall back on the old API");
            notificationManager.notify(id, notification);
        }
    }

    /**
     * Shared reflective invoker: a null method is ignored and invocation failures are only
     * printed, so callers never see them.
     */
    void invokeForegroundMethod(Method method, Object[] args) {
        try {
            if (method != null) {
                method.invoke(this, args);
            }
        } catch (InvocationTargetException e) {
            // Should not happen.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            // Should not happen.
            e.printStackTrace();
        }
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new PasswordPrefs(getApplicationContext());
        PrivacySpaceLogic privacySpaceLogic = new PrivacySpaceLogic(getApplicationContext());
        // Started with the application context; onDestroy calls the matching stopMonitor.
        AppLockLogic.start(getApplicationContext());

        // Each observer gets its own new Handler, bound to the thread running onCreate, and both
        // are registered through the privacy-space logic.
        SmsOutboxObserver outboxObserver = new SmsOutboxObserver(new Handler(),
                getApplicationContext());
        privacySpaceLogic.registerObserver(getApplicationContext(), outboxObserver);
        SmsInboxObserver smsObserver = new SmsInboxObserver(new Handler(), getApplicationContext());
        privacySpaceLogic.registerObserver(getApplicationContext(), smsObserver);

        IntentFilter screenStateFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered on the Application, so onDestroy must unregister from the same Application
        // object.
        getApplication().registerReceiver(screenReceiver, screenStateFilter);

        // Set before the reflective lookup because the fallback paths of both compat methods call
        // it.
        notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        // Only when both newer methods exist does the early return skip the setForeground lookup,
        // leaving setForegroundMethod null.
        try {
            startForegroundMethod = getClass()
                    .getMethod("startForeground", startForegroundParamTypes);
            stopForegroundMethod = getClass().getMethod("stopForeground", stopForegroundParamTypes);
            return;
        } catch (NoSuchMethodException e) {
            // Running on an older platform.
            startForegroundMethod = stopForegroundMethod = null;
        }
        // Reached when either newer method is missing. With neither API available, service
        // creation fails with the exception below.
        try {
            setForegroundMethod = getClass().getMethod("setForeground",
                    ApplockService.setForegroundParamTypes);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(
                    "OS doesn't have Service.startForeground OR Service.setForeground!");
        }
    }

    @Override
    public void onDestroy() {
        // Stops monitoring first, then unregisters the receiver added in onCreate, then leaves the
        // foreground with the same ID that onStart used.
        AppLockLogic.stopMonitor();
        getApplication().unregisterReceiver(screenReceiver);
        stopForegroundCompat(ApplockService.FOREGROUND_NOTIFICATION_ID);
        super.onDestroy();
    }

    /**
     * The ID shared by onStart and onDestroy, so the stop call removes the notification that the
     * start call posted.
     */
    private static final int FOREGROUND_NOTIFICATION_ID = 200;

    /**
     * Enters the foreground on every start command, whether or not the user wants a visible tray
     * entry.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        Logger.debug(TAG, "服务开启");
        Notification notification = null;
        // The preference defaults to false, so an empty Notification is passed until the user
        // turns it on.
        boolean isShowNotification = prefs.getBoolean("pref_title_notication", false);
        if (isShowNotification) {
            notification = buildNotification(getApplicationContext());
        } else {
            notification = new Notification();
        }
        startForegroundCompat(FOREGROUND_NOTIFICATION_ID, notification);
        super.onStart(intent, startId);
    }

}
