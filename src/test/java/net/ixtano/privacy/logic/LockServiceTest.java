/*
 * Drives ApplockService through a simulated foreground task and checks which lock screen it
 * starts. setUp turns the service on, stores one locked app, locks every state, puts a neutral app
 * in front and starts the service; tearDown destroys it. The show, tick and lockFor helpers move
 * the main looper clock and real time together, then poll the started activities. Before polling,
 * old starts are cleared, so a result belongs only to the activity just shown. Preferences set
 * inside a test change the lock screen, the installer guards and the scope of an unlock.
 */
package net.ixtano.privacy.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import net.ixtano.geom.PasswordPrefs;
import net.ixtano.privacy.R;
import net.ixtano.privacy.activity.AppLockerActivity;
import net.ixtano.privacy.activity.FakeErrorLockActivity;
import net.ixtano.privacy.activity.Locker;
import net.ixtano.privacy.activity.PasswordLockTest;
import net.ixtano.privacy.activity.PrivacyPrefActivity;
import net.ixtano.privacy.data.AppInfo;
import net.ixtano.privacy.data.AppLockDao;
import net.ixtano.privacy.receiver.ScreenReceiver;
import net.ixtano.privacy.services.ApplockService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** The lock service: it watches the task in front and puts the lock before locked apps and the installer. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    private static final String APP = "com.example.alpha";
    private static final String INSTALLER = "com.android.packageinstaller";
    private final Context context = RuntimeEnvironment.getApplication();
    private PasswordPrefs prefs;
    private ServiceController<ApplockService> service;

    @Before
    public void setUp() throws InterruptedException {
        prefs = new PasswordPrefs(context);
        // Both flags are set before the service starts, since they are what the service and its
        // notification check when it is created.
        prefs.putBoolean("com.hiprivacy.applockservice", true);
        prefs.putBoolean("pref_title_notication", true);
        AppInfo app = new AppInfo();
        app.setPackageName(APP);
        // Only APP is stored as locked; beta, put in front below, is not.
        app.setLockState(1);
        new AppLockDao(context).insertApp(app);
        ApplockService.setAllStatesExceptSelf(context, true);
        ApplockService.setAllLockStates(true);
        show("com.example.beta", "Main");
        // The service starts with a neutral app already in front, so the first lockFor sees a real
        // change of task.
        service = Robolectric.buildService(ApplockService.class).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        // Destroying the service stops its monitor and receivers, so the next test starts without
        // them.
        service.destroy();
    }

    /** Puts the activity in front and lets the monitor, which polls every 80 ms of the clock, see it. */
    private void show(String pkg, String cls) throws InterruptedException {
        PasswordLockTest.front(pkg, cls);
        tick();
        // Clearing here drops any lock started by earlier steps, so lockFor reports only starts
        // caused by this activity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static void tick() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            // Each pass advances the looper clock by 100 ms, and the real sleep gives work outside
            // the looper time to run, about 300 ms of clock and 60 ms of real time per tick.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** What the monitor starts for the activity in front, or null. */
    private Intent lockFor(String pkg, String cls) throws InterruptedException {
        show(pkg, cls);
        Intent next = null;
        // Polls for at most 40 ticks, about 12 s of looper clock, and stops at the first started
        // activity.
        for (int i = 0; i < 40 && next == null; i++) {
            tick();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void serviceLocksALockedAppInFrontUntilUnlocked() throws InterruptedException {
        assertEquals(context.getString(R.string.tray_ticker_text),
                shadowOf(shadowOf(service.get()).getLastForegroundNotification()).getContentTitle());
        assertNull(lockFor("com.example.beta", "Main"));
        Intent lock = lockFor(APP, "Main");
        assertEquals(Locker.class.getName(), lock.getComponent().getClassName());
        assertEquals(APP, lock.getStringExtra("packname"));
        // Lock way "3" makes the service start the fake-error screen, with the password part
        // shown, instead of Locker.
        prefs.putString("pref_string_lock_way", "3");
        lock = lockFor(APP, "Main");
        assertEquals(FakeErrorLockActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue(lock.getBooleanExtra("showpass", false));
        // Once APP's state is set to unlocked, it comes to the front with no lock screen.
        ApplockService.setAppLockState(APP, false);
        assertNull(lockFor(APP, "Main"));
    }

    @Test
    public void theSettingsSwitchStartsTheServiceOnTheNextScreen() {
        prefs.putBoolean("com.hiprivacy.applockservice", false);
        PrivacyPrefActivity settings = Robolectric.buildActivity(PrivacyPrefActivity.class).setup().get();
        // The click turns the switch back on; the service is started only when the next screen is
        // set up.
        settings.findPreference("com.hiprivacy.applockservice").performClick(settings.getPreferenceScreen());
        Robolectric.buildActivity(AppLockerActivity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ApplockService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aLockScreenPausesTheMonitorWhileItIsUp() throws InterruptedException {
        assertNotNull(lockFor(APP, "Main"));
        ActivityController<FakeErrorLockActivity> fake = Robolectric.buildActivity(FakeErrorLockActivity.class,
                new Intent().putExtra("packname", APP)).setup();
        // While the fake-error screen is resumed, bringing APP to the front starts nothing.
        assertNull(lockFor(APP, "Main"));
        fake.pause();
        // Pausing that screen lets the monitor lock APP again.
        assertNotNull(lockFor(APP, "Main"));
    }

    @Test
    public void uninstallerAppDetailsAndInstallerGetTheLockFirst() throws InterruptedException {
        Intent guard = lockFor(INSTALLER, INSTALLER + ".UninstallerActivity");
        // The uninstaller is guarded with a flag that asks for the uninstall password.
        assertTrue(guard.getBooleanExtra("init_unistaller_pass", false));
        guard = lockFor("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
        // The settings details screen is guarded, and the guard carries the name of the activity
        // it covers.
        assertEquals("com.android.settings.applications.InstalledAppDetails", guard.getStringExtra("actname"));
        // The installer is left alone until key_pref_prevent_install is set.
        assertNull(lockFor(INSTALLER, INSTALLER + ".PackageInstallerActivity"));
        prefs.putBoolean("key_pref_prevent_install", true);
        guard = lockFor(INSTALLER, INSTALLER + ".PackageInstallerActivity");
        assertEquals(Locker.class.getName(), guard.getComponent().getClassName());
    }

    @Test
    public void unlockLastsUntilThisAppOrScreenOffOrReboot() throws InterruptedException {
        StringBuilder relocked = new StringBuilder();
        // For each unlock scope, the state is recorded after this app comes to the front and again
        // after screen off. Scope 1 relocks on this app only, scope 2 only on screen off, and
        // scope 3 on neither, which gives the expected string.
        for (String scope : new String[] { "1", "2", "3" }) {
            prefs.putString("pref_string_applocker_type", scope);
            ApplockService.setAppLockState(APP, false);
            show(context.getPackageName(), "net.ixtano.privacy.activity.Main");
            relocked.append(scope).append(ApplockService.getAppLockState(APP));
            show("com.example.beta", "Main");
            ApplockService.setAppLockState(APP, false);
            context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            // The idle delivers the screen-off broadcast before the state is read.
            shadowOf(Looper.getMainLooper()).idle();
            relocked.append(ApplockService.getAppLockState(APP)).append(' ');
        }
        assertEquals("1truefalse 2falsetrue 3falsefalse ", relocked.toString());
    }

    @Test
    public void aStoppedServiceNoLongerWatchesTheScreen() {
        // A second service is created and destroyed while setUp's service still runs, so the one
        // ScreenReceiver expected is setUp's.
        Robolectric.buildService(ApplockService.class).create().startCommand(0, 1).destroy();
        int screenReceivers = 0;
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            screenReceivers += w.getBroadcastReceiver() instanceof ScreenReceiver ? 1 : 0;
        }
        assertEquals(1, screenReceivers);
    }
}
