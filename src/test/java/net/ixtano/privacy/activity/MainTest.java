/*
 * Drives the app's start screen, Main, under Robolectric. A StandInServer answers the update, push
 * and account requests, and PhoneStores supplies the phone's tables. launch follows the launcher
 * path: MainEntry starts an intent and finishes, then Main is built from that intent. Tests check
 * the status lines Main fills from the hidden call, hidden SMS and locked-app stores, where each
 * button leads, the tips dialog, back-to-exit, the update check and download, the push switch and
 * the password backup. Work Main starts in the background is waited on with DownloadHost.await.
 * tearDown also waits for update threads to end before stopping the server.
 */
package net.ixtano.privacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;
import java.util.Collections;
import net.ixtano.common.cloud.CloudApi;
import net.ixtano.common.file.DownloadHost;
import net.ixtano.common.push.PushConstants;
import net.ixtano.geom.AppConfig;
import net.ixtano.geom.PasswordPrefs;
import net.ixtano.geom.SecureStore;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.AppInfo;
import net.ixtano.privacy.data.AppLockDao;
import net.ixtano.privacy.data.CallLogDao;
import net.ixtano.privacy.data.CallRecord;
import net.ixtano.privacy.data.PhoneStores;
import net.ixtano.privacy.data.PrivacySms;
import net.ixtano.privacy.data.PrivacySmsDao;
import net.ixtano.privacy.provider.PrivacyCallProvider;
import net.ixtano.privacy.services.ApplockService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

/** The start: the launcher opens Main, which shows the counts of what the app guards. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private StandInServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, stopped in tearDown.
        server = StandInServer.startDefault();
        PhoneStores.install();
    }

    @After
    public void tearDown() throws Exception {
        // Main's start checks for an update on worker threads: they end here, not in a later test.
        DownloadHost.await(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> java.util.Arrays
                .stream(stack).anyMatch(f -> f.getClassName().startsWith("com.umeng.b.b")
                        || f.getClassName().equals("net.ixtano.common.app.UpdateTask"))));
        server.stop();
    }

    /**
     * Asserts that MainEntry finishes itself after handing off, then builds Main with the exact
     * intent it started.
     */
    static Main launch() {
        MainEntry entry = Robolectric.buildActivity(MainEntry.class).setup().get();
        Intent intent = shadowOf(entry).getNextStartedActivity();
        assertTrue(entry.isFinishing());
        PasswordLockTest.front(entry.getPackageName(), Main.class.getName());
        return Robolectric.buildActivity(Main.class, intent).setup().get();
    }

    private static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensMainShowingTheCountsAndFillsMissingCallNames() {
        // The contact's name is what Main should copy into the call record below, which has the
        // same number but an empty name.
        PhoneStores.addContact(app, "Ann", "5550001");
        ContentValues unnamed = new ContentValues();
        unnamed.put("number", "5550001");
        unnamed.put("name", "");
        unnamed.put("type", 1);
        app.getContentResolver().insert(PrivacyCallProvider.CONTENT_URI, unnamed);
        PrivacySms sms = new PrivacySms();
        sms.setAddress("5550001");
        sms.setBody("hi");
        new PrivacySmsDao(app).insertSms(sms);
        AppInfo locked = new AppInfo();
        locked.setPackageName("com.example.mail");
        // Lock state 1 marks the app as locked, so it is counted once the lock service reports
        // running.
        locked.setLockState(1);
        new AppLockDao(app).insertApp(locked);

        Main main = launch();
        // The ad view shows while no paid status is saved; the paid case later expects GONE.
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
        // No ApplockService is reported running yet, so the lock line shows the not-running text
        // instead of a count.
        assertEquals(app.getString(R.string.str_applock_notrun), text(main, R.id.mainb_app_lock_text));
        // One hidden call and one hidden SMS.
        assertEquals("Hidden calls:1 Hidden SMS:1", text(main, R.id.mainb_locked_count));
        assertTrue(text(main, R.id.mainb_recent_clean_time).endsWith(app.getString(R.string.maini_system_clean_not_yet)));
        assertTrue(text(main, R.id.mainb_available_size).startsWith(app.getString(R.string.str_remain_space)));
        // Main looks up the empty-named call's number among the contacts and stores the contact's
        // name.
        CallRecord call = (CallRecord) new CallLogDao(app).queryCalls(null, null).get(0);
        assertEquals("Ann", call.getName());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ApplockService.class);
        // Makes ActivityManager list ApplockService as running, which the lock line checks on
        // resume.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        new PrivacySmsDao(app).insertSms(sms);
        // A second hidden SMS plus this broadcast make Main recount; idling delivers the
        // broadcast, giving an SMS count of 2.
        app.sendBroadcast(new Intent("net.ixtano.privacyfinish.receiver"));
        shadowOf(main.getMainLooper()).idle();
        assertEquals("Hidden calls:1 Hidden SMS:2", text(main, R.id.mainb_locked_count));
        // Called directly so the lock line is rebuilt now that the service looks running: 1 locked
        // app.
        main.onResume();
        assertEquals("1 apps locked", text(main, R.id.mainb_app_lock_text));
    }

    private AlertDialog tips() {
        // Returns the shown dialog whose title is the tips title, or null when none was shown.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && app.getString(R.string.privacy_tips).equals(
                    String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private static void pressBack(Main main) {
        // Sends a full press, down then up, so Main gets both events of one back press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tipsShowOncePerVersionAndBackExitsOnTheSecondPress() {
        // Sets the installed version code to 2 before the first launch. The tips confirmed there
        // are then not shown again on the second launch of the same version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        Main main = launch();
        tips().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Clears the shown-dialog list so tips() only sees dialogs from the second launch.
        org.robolectric.shadows.ShadowDialog.reset();
        launch();
        assertNull(tips());

        pressBack(main);
        assertFalse(main.isFinishing());
        // The first back press only warns with a toast; the second finishes Main.
        assertEquals(app.getString(R.string.click_again_exit), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    private Intent clickAndNext(Main main, int id) {
        // Clears earlier starts, so the returned intent is the one this click started. Starts are
        // read from the application's shadow.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirScreensAndTheGuideBarFollowsThePaidStatus() {
        Main main = launch();
        // ids and screens are paired by index: each click must open the screen at the same index.
        int[] ids = { R.id.mainb_lock, R.id.mainb_clean, R.id.mainb_privacy_space, R.id.mainb_scram, R.id.main_settings,
                R.id.maina_guide_bar };
        Class<?>[] screens = { AppLockerActivity.class, SystemCleanActivity.class, PrivacySpaceActivity.class,
                FileEncryptActivity.class, PrivacyPrefActivity.class, AppActGuideActivity.class };
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), clickAndNext(main, ids[i]).getComponent().getClassName());
        }
        // Paid with an empty user name sends the guide bar to the bind screen. Paid with a name
        // sends the guide icon to the paid page, and a fresh Main then hides the ad view.
        CloudApi.saveVipStatus(app, true, "");
        assertEquals(AppActSuccess1Activity.class.getName(), clickAndNext(main, R.id.maina_guide_bar).getComponent().getClassName());
        CloudApi.saveVipStatus(app, true, "ann");
        assertEquals(AppActSuccess2Activity.class.getName(), clickAndNext(main, R.id.appact_guide_icon).getComponent().getClassName());
        assertEquals(android.view.View.GONE, launch().findViewById(R.id.adView).getVisibility());
        assertEquals(Intent.ACTION_CHOOSER, clickAndNext(main, R.id.main_recommend).getAction());
        // The rating intent's data string ends with this app's package name.
        assertTrue(clickAndNext(main, R.id.main_rating).getDataString().endsWith(app.getPackageName()));
    }

    /** The latest dialog shown whose message starts with the given text, once there is one. */
    private static AlertDialog dialogSaying(String text) throws Exception {
        // The lookup returns null while nothing matches, and DownloadHost.await keeps polling on
        // that. Of several matches, the one shown last wins.
        return DownloadHost.await(() -> {
            AlertDialog found = null;
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                // showing: shown to the end, buttons made (the update dialog comes from a worker thread)
                if (d instanceof AlertDialog && d.isShowing() && String.valueOf(shadowOf((AlertDialog) d).getMessage()).startsWith(text)) {
                    found = (AlertDialog) d;
                }
            }
            return found;
        });
    }

    @Test
    public void checkUpdateOffersTheNewerVersionAndDownloadsItOrSaysThereIsNone() throws Exception {
        // The update check runs only with a network reported, here a mobile one.
        DownloadHost.online(android.net.ConnectivityManager.TYPE_MOBILE);
        DownloadHost.bindService();
        Main main = launch();
        // Found from the check Main runs at start; the next line shows that check put up no
        // progress dialog.
        assertNotNull(dialogSaying("Faster app locks")); // the check at the start, with no progress text
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        org.robolectric.shadows.ShadowDialog.reset(); // the start's other dialogs (push, app offer) may come later

        // A manual check first shows the checking message; the offer arrives later from a worker
        // thread.
        main.findViewById(R.id.main_checkupdate).performClick();
        assertEquals(app.getString(R.string.main_update_checking),
                String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // Cleared so awaitStartedActivity returns the install intent the download starts, not an
        // earlier start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The negative button on the offer starts the download here.
        dialogSaying("Faster app locks").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent install = DownloadHost.awaitStartedActivity();
        // The installed file has exactly the served APK's length, so the download was complete.
        assertEquals(DownloadHost.served("privacyguard.apk").length(), DownloadHost.installedFile(install).length());

        server.stop();
        java.nio.file.Path data = DownloadHost.dataCopy();
        java.nio.file.Path catalogue = data.resolve("catalogue.json");
        // Serves a copy of the data with the catalogue's version_code lowered from 2 to 1. The
        // next check then finds no newer version and reports that the app is up to date.
        java.nio.file.Files.write(catalogue, new String(java.nio.file.Files.readAllBytes(catalogue), "UTF-8")
                .replace("\"version_code\": 2", "\"version_code\": 1").getBytes("UTF-8"));
        server = new StandInServer(data.toFile()).start();
        main.findViewById(R.id.main_checkupdate).performClick();
        assertNotNull(dialogSaying(app.getString(R.string.main_update_latest_version)));
    }

    @Test
    public void pushSwitchedOffInTheSettingsMeansNoPushCheckAtTheStart() throws Exception {
        DownloadHost.online(android.net.ConnectivityManager.TYPE_WIFI);
        DownloadHost.bindService();
        PrivacyPrefActivity settings = Robolectric.buildActivity(PrivacyPrefActivity.class).setup().get();
        // A click on the push switch preference in settings turns push off before Main starts.
        settings.findPreference(PushConstants.APP_PUSH_SWITCH_KEY).performClick(settings.getPreferenceScreen());
        launch();
        // With push off, no alarm gets scheduled; await is expected to give back null after
        // waiting.
        assertNull(DownloadHost.await(() -> shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm()));
    }

    @Test
    public void startupWorkKeepsThePasswordBackupInStep() throws Exception {
        // The password backup file lives on external storage, so it must look mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        DownloadHost.bindService();
        PasswordPrefs prefs = new PasswordPrefs(app);
        prefs.saveKeyPassword("2468");
        // Removes the backup so the first launch has to write it from the saved password.
        new java.io.File(AppConfig.DATA_DIR, ".userpwd.hiprivacy").delete();
        launch();
        // trim lets the read-back value match even with whitespace around it.
        assertTrue(DownloadHost.await(() -> "2468".equals(new SecureStore(app).readPassword().trim())));
        // Clearing the default preferences loses the saved password, so the second launch must
        // read it back from the backup file.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        launch();
        assertTrue(DownloadHost.await(() -> "2468".equals(new PasswordPrefs(app).getKeyPassword())));
    }
}
