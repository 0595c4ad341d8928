/*
 * Tests the push check against a local StandInServer: the pushes it fetches are either scheduled
 * through AlarmManager or shown at once as a PushDialog. The main test follows one push from
 * requestAndSchedulePush to its alarm, fires that alarm's saved intent into PushAlarmReceiver,
 * reads notification 101, and opens PopWinActivity from its content intent to check the list, the
 * item click and the app card's images. The last test drives checkPush through the stored last
 * check time, the network type and the push switch, and tells stop from go by whether the process
 * was killed. setUp starts on mobile data with the default preferences.
 */
package net.ixtano.common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.widget.TextView;
import net.ixtano.common.R;
import net.ixtano.common.file.DownloadHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import standin.StandInServer;

/** The push check: check_push.php's pushes scheduled or shown, the notification, the push window. */
@RunWith(RobolectricTestRunner.class)
public class PushCheckTest {
    private StandInServer server;
    private Activity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startDefault();
        DownloadHost.online(ConnectivityManager.TYPE_MOBILE);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Shadow of the AlarmManager the push code schedules with.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf(activity.getSystemService(AlarmManager.class));
    }

    @Test
    public void pushIsScheduledNotifiedAndOpensItsWindow() throws Exception {
        // Called with the main looper's handler; true means the request went through.
        assertTrue(PushManager.requestAndSchedulePush(activity, 0, new Handler(Looper.getMainLooper())));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertNotNull(alarm);
        // The intent saved in the alarm's PendingIntent is what the system would deliver when it
        // fires.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();

        // Delivers the alarm by hand instead of advancing the clock.
        new PushAlarmReceiver().onReceive(activity, fired);
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class))
                .getNotification(101);
        assertEquals("Phone Cleaner", notification.tickerText);
        // The notification asks for the default sound only, with no vibration or lights.
        assertEquals(Notification.DEFAULT_SOUND, notification.defaults);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PopWinActivity.class.getName(), open.getComponent().getClassName());

        // The window is built from the notification's own intent, so it reads the push data that
        // intent carries.
        PopWinActivity window = Robolectric.buildActivity(PopWinActivity.class, open).setup().get();
        assertEquals("Phone Cleaner", ((TextView) window.findViewById(R.id.tv_popwin_app_title)).getText().toString());
        assertEquals("Version: 1.5", ((TextView) window.findViewById(R.id.tv_popwin_app_ver)).getText().toString());
        assertEquals("Hot right now", ((TextView) window.findViewById(R.id.tv_popwin_realhot)).getText().toString());
        // The list loads asynchronously, and the empty view is hidden once it has; the wait allows
        // up to ten seconds.
        assertNotNull(DownloadHost.await(() -> window.emptyView.getVisibility() == android.view.View.GONE));
        assertEquals(3, window.adapter.getCount());
        assertEquals("How app locks work", window.adapter.getPushItem(1).getTitle());
        // Clicking position 1 starts a browser activity whose "url" extra is that item's page.
        window.listView.performItemClick(null, 1, 1);
        assertEquals("http://cloud.pushhost.example/news/2.html",
                shadowOf(window).getNextStartedActivity().getStringExtra("url"));

        PushAppInfoWidget card = (PushAppInfoWidget) window.findViewById(R.id.push_appinfo);
        // Tapping button2 on the app card loads its screenshots; the wait is for two of them in
        // the adapter.
        card.findViewById(android.R.id.button2).performClick();
        assertNotNull(DownloadHost.await(() -> card.imageAdapter.getCount() == 2));
    }

    @Test
    public void dialogPushIsShownAtOnce() {
        PushManager.requestAndSchedulePush(activity, 0, new Handler(Looper.getMainLooper()));
        // Idling the looper shows a dialog push straight away, with no alarm in between.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PushDialog);
        assertEquals("Privacy tips", ((TextView) dialog.findViewById(R.id.tv_popwin_app_title)).getText().toString());
        // The positive button opens the push's page as an activity's data URI and closes the
        // dialog.
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals("http://cloud.pushhost.example/tips.html",
                shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pushForAnInstalledAppIsSkipped() {
        PackageInfo cleaner = new PackageInfo();
        cleaner.packageName = "net.ixtano.cleaner";
        // With net.ixtano.cleaner installed, its push gets no alarm, while the dialog push is
        // still shown.
        shadowOf(activity.getPackageManager()).installPackage(cleaner);
        PushManager.requestAndSchedulePush(activity, 0, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alarms().getNextScheduledAlarm());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PushDialog);
    }

    @Test
    public void checksOncePerCycleOffWifiAndNotWhenSwitchedOff() throws Exception {
        long recently = System.currentTimeMillis() - 3600000L;
        // One hour ago counts as recent for a check off Wi-Fi.
        prefs.edit().putLong(PushConstants.LAST_PUSH_CHECK_TIME_KEY, recently).commit();
        PushManager.checkPush(activity, 0);
        // On mobile data a recent check stops at once: the process kills itself and the stored
        // time is kept.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(recently, prefs.getLong(PushConstants.LAST_PUSH_CHECK_TIME_KEY, 0));

        DownloadHost.online(ConnectivityManager.TYPE_WIFI);
        // On Wi-Fi but with pushes switched off, the check still ends by killing the process.
        prefs.edit().putBoolean(PushConstants.APP_PUSH_SWITCH_KEY, false).commit();
        ShadowProcess.clearKilledProcesses();
        PushManager.checkPush(activity, 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        prefs.edit().putBoolean(PushConstants.APP_PUSH_SWITCH_KEY, true).commit();
        ShadowProcess.clearKilledProcesses();
        PushManager.checkPush(activity, 0);
        // Switched on and on Wi-Fi, the check runs: an alarm is scheduled, a newer time is stored
        // and the process lives.
        assertNotNull(DownloadHost.await(() -> alarms().getNextScheduledAlarm()));
        assertTrue(prefs.getLong(PushConstants.LAST_PUSH_CHECK_TIME_KEY, 0) > recently);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
