/*
 * Drives the app's lock screens under Robolectric. Each test builds an activity from intent
 * extras, feeds it keypad clicks, back-key events or touch strokes, then checks four results: the
 * latest toast, whether the activity is finishing, the next started intent, and the lock state
 * read back from ApplockService. Preferences go through PasswordPrefs before an activity is built,
 * because they are already in place when setup creates it. ApplockService is reached only through
 * static calls, so setUp locks APP and tearDown relocks the app's own package around every test.
 */
package net.ixtano.privacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import net.ixtano.geom.PasswordPrefs;
import net.ixtano.geom.SecureStore;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.TextTriple;
import net.ixtano.privacy.services.ApplockService;
import net.ixtano.splash.Splash;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import standin.SendPassRoute;
import standin.StandInServer;

/** The password lock: keypad and gesture unlock, setting it, the app's own lock, fake error, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLockTest {
    /**
     * The package the locker is asked to guard: it goes out as the "packname" extra and is the key
     * whose lock state the tests read back.
     */
    private static final String APP = "com.example.alpha";
    private final Context context = RuntimeEnvironment.getApplication();
    private PasswordPrefs prefs;

    /** Makes the app's activity the task in front. */
    public static void front(String pkg, String cls) {
        // Replaces the shadow ActivityManager's task list with exactly one task, so code that asks
        // for running tasks sees pkg/cls as the top activity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, cls);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setTasks(Collections.singletonList(task));
    }

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        prefs = new PasswordPrefs(context);
        // Every test starts with APP locked, so an unlock shows up as the state turning false.
        ApplockService.setAppLockState(APP, true);
    }

    @After
    public void tearDown() {
        // theAppLocksItselfOnScreenEventsUntilUnlocked leaves the own package unlocked, so it is
        // locked again before the next test.
        ApplockService.setAppLockState(context.getPackageName(), true);
    }

    private Locker locker(String unlockWay, int mode) {
        // The unlock way is written before the activity is built; the tests pass "2" for the
        // keypad screen and "1" for the gesture screen.
        prefs.putString("pref_list_unlock_way", unlockWay);
        Intent intent = new Intent(context, Locker.class).putExtra("packname", APP).putExtra("intentFlag", mode);
        // setup() runs the create-to-resume steps, so the keypad and gesture views exist once this
        // returns.
        return Robolectric.buildActivity(Locker.class, intent).setup().get();
    }

    private static void keys(Activity locker, String keys) {
        // Indexed by digit: for '7', key - '0' is 7 and picks keypad_7.
        int[] ids = { R.id.keypad_zero, R.id.keypad_1, R.id.keypad_2, R.id.keypad_3, R.id.keypad_4, R.id.keypad_5,
                R.id.keypad_6, R.id.keypad_7, R.id.keypad_8, R.id.keypad_9 };
        for (char key : keys.toCharArray()) {
            // Any character other than '<', '=' or 0-9 indexes outside ids and throws, so callers
            // pass only those.
            int id = key == '<' ? R.id.keypad_remove : key == '=' ? R.id.keypad_enter : ids[key - '0'];
            locker.findViewById(id).performClick();
        }
    }

    private static String toast() {
        // Needs a toast to have been shown: with none, getLatestToast gives null and getView()
        // throws.
        Toast toast = ShadowToast.getLatestToast();
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** Draws a pattern through the cells (0..8) of the 480x480 grid, waiting first for its reset. */
    private static void draw(Activity locker, int... cells) throws InterruptedException {
        // A real wall-clock wait, so each call adds almost a second to the test.
        Thread.sleep(900);
        GesturePwdView view = locker.findViewById(R.id.gesture_view);
        // Gives the view a 480x480 size and one draw pass before any touch arrives.
        view.layout(0, 0, 480, 480);
        view.draw(new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)));
        // Runs cells.length + 1 events. For cells (0, 1): DOWN at (60,60), MOVE at (240,60), then
        // UP repeating (240,60). At least one cell is required, or cells[-1] throws.
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Column cell % 3 and row cell / 3 map to 60, 240 or 420 px, one point inside each
            // third of 480; cell 4 lands at (240,240).
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 60 + 180 * (cell % 3), 60 + 180 * (cell / 3), 0));
        }
    }

    private static void back(Activity screen) {
        // A full press needs both the down and the up event.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void keypadUnlocksWithTheDefaultPinAndCancelGoesHome() {
        Locker locker = locker("2", Locker.MODE_UNLOCK);
        // A two-digit entry confirmed with enter gives the wrong-password toast and keeps the
        // screen open.
        keys(locker, "12=");
        assertEquals(context.getString(R.string.input_wrong_password), toast());
        assertFalse(locker.isFinishing());
        // "<<" clears the two wrong digits first. No '=' follows, so the locker finishes as soon
        // as the whole PIN is typed.
        keys(locker, "<<888888");
        assertTrue(locker.isFinishing());
        assertFalse(ApplockService.getAppLockState(APP));

        locker = locker("2", Locker.MODE_UNLOCK);
        keys(locker, "8");
        // Cancel with a digit already typed still sends a home intent and finishes.
        locker.findViewById(R.id.keypad_cancel).performClick();
        assertTrue(shadowOf(locker.getApplication()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(locker.isFinishing());
        // Back on a fresh locker also starts the home screen.
        back(locker("2", Locker.MODE_UNLOCK));
        assertTrue(shadowOf(locker.getApplication()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void gestureUnlockNeedsTheSavedPatternOfThreePoints() throws Exception {
        prefs.saveGesturePassword("0,4,8");
        Locker locker = locker("1", Locker.MODE_UNLOCK);
        // Two points are too few; the toast only has to mention the minimum of 3.
        draw(locker, 0, 1);
        assertTrue(toast().contains("3"));
        // Three points that differ from the saved diagonal give the unequal-password toast.
        draw(locker, 0, 1, 2);
        assertEquals(context.getString(R.string.locker_unequal_password), toast());
        assertFalse(locker.isFinishing());
        draw(locker, 0, 4, 8);
        assertTrue(locker.isFinishing());
        assertFalse(ApplockService.getAppLockState(APP));
    }

    @Test
    public void settingThePasswordTwiceSavesItAndItsBackup() throws Exception {
        prefs.setFindPassQuestion("Pet?");
        prefs.setFindPassAnswer("Rex");
        // Mode 1 is the set-password mode, shown by the saved key password checked below.
        Locker locker = locker("2", 1);
        keys(locker, "1234=5678=");
        assertEquals(context.getString(R.string.twice_password_mismatch), toast());
        // "<<<<" removes the four digits of the mismatched confirmation, so the next 1234 confirms
        // the first entry.
        keys(locker, "<<<<1234=");
        assertTrue(locker.isFinishing());
        assertEquals("1234", prefs.getKeyPassword());

        locker = locker("1", 1);
        draw(locker, 0, 1, 2);
        // A second stroke unlike the first fails confirmation.
        draw(locker, 3, 4, 5);
        assertTrue(toast().startsWith(context.getString(R.string.locker_password_confirm_failed)));
        // After the failure both strokes are needed again: 6,7,8 twice is saved, so the flow
        // restarted at its first step.
        draw(locker, 6, 7, 8);
        draw(locker, 6, 7, 8);
        assertTrue(locker.isFinishing());
        assertEquals("6,7,8", prefs.getGesturePassword());

        // Clearing the default shared preferences shows that SecureStore keeps both passwords
        // apart from them.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        assertEquals("1234", new SecureStore(context).readPassword());
        assertEquals("6,7,8", new SecureStore(context).readSecondaryPassword());
    }

    @Test
    public void theAppLocksItselfOnScreenEventsUntilUnlocked() {
        String self = context.getPackageName();
        front(self, Main.class.getName());
        // With the own package in front at Main and locked, creating AppLockerActivity must start
        // the Locker for that package.
        ApplockService.setAppLockState(self, true);
        Activity screen = Robolectric.buildActivity(AppLockerActivity.class).setup().get();
        Intent lock = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(Locker.class.getName(), lock.getComponent().getClassName());
        assertEquals(self, lock.getStringExtra("packname"));

        // Back on the splash, while the lock is off, would show Main with no password.
        Activity splash = Robolectric.buildActivity(Splash.class,
                new Intent().putExtra("appname", "").putExtra("logo", R.drawable.ic_launcher)).setup().get();
        back(splash);
        // The back key must not finish the splash.
        assertFalse(splash.isFinishing());

        ApplockService.setAppLockState(self, false);
        // The user-present broadcast reaches receivers only when the main looper is idled. The
        // earlier intent was already consumed, so a null result means no Locker was started while
        // the app is unlocked.
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen.getApplication()).getNextStartedActivity());
    }

    @Test
    public void fakeErrorUnlocksOrOpensLockerOnTheThirdTap() {
        // Both variants run in one test. setUp locks APP once, and the first pass leaves it
        // locked, so the second pass also starts locked.
        for (boolean showPass : new boolean[] { true, false }) {
            Intent intent = new Intent(context, FakeErrorLockActivity.class).putExtra("packname", APP)
                    .putExtra("showpass", showPass);
            FakeErrorLockActivity fake = Robolectric.buildActivity(FakeErrorLockActivity.class, intent).setup().get();
            // The dialog's own view is the message text that the taps go to.
            TextView message = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
            message.performClick();
            message.performClick();
            // Two taps are not enough; the third finishes the activity.
            assertFalse(fake.isFinishing());
            message.performClick();
            assertTrue(fake.isFinishing());
            Intent next = shadowOf(fake.getApplication()).getNextStartedActivity();
            // With showpass the third tap opens the Locker and APP stays locked; without it the
            // lock is dropped and no Locker is started.
            assertEquals(showPass, next != null && next.getComponent().getClassName().equals(Locker.class.getName()));
            assertEquals(showPass, ApplockService.getAppLockState(APP));
        }
    }

    @Test
    public void forgottenPasswordNeedsTheAnswerAndMailsThePasswords() throws Exception {
        prefs.setFindPassQuestion("Pet?");
        prefs.setFindPassAnswer("Rex");
        prefs.setFindPassEmail("me@example.org");
        // The password is stored under this key directly, and the mail must carry it right after
        // the security question label.
        prefs.putString("com.hiprivacy.password", "2580");
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.et_set_answer)).setText("Cat");
        forgot.findViewById(R.id.btn_is_set_question).performClick();
        // A wrong answer gives the error toast.
        assertTrue(toast().startsWith(context.getString(R.string.string_is_set_question_error2)));
        ((EditText) forgot.findViewById(R.id.et_set_answer)).setText("Rex");
        forgot.findViewById(R.id.btn_is_set_question).performClick();
        // The right answer starts a screen in mode 1, the same mode used to set a new password.
        assertEquals(1, shadowOf(forgot.getApplication()).getNextStartedActivity().getIntExtra("intentFlag", 0));

        File mailbox = Files.createTempDirectory("mailbox").toFile();
        // StandInServer.startDefault is started after this property is set, and the message it
        // receives is read back as a file from that folder.
        System.setProperty("standin.mailbox", mailbox.getPath());
        StandInServer server = StandInServer.startDefault();
        // Runs AsyncTask work inline on the calling thread, so the send has finished by the time
        // the click and the idle return.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            forgot.findViewById(R.id.btn_cancel_question).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Stops the server even if the click throws.
            server.stop();
        }
        assertEquals(context.getString(R.string.send_password_success), toast());
        // Exactly one message is expected, so the first file listed is it.
        String mail = new String(Files.readAllBytes(mailbox.listFiles()[0].toPath()), "UTF-8");
        assertTrue(mail.startsWith("To: me@example.org"));
        assertTrue(mail.contains(context.getString(R.string.security_question) + "2580"));
    }

    @Test
    public void securityQuestionIsCheckedAndSavedWithItsBackup() {
        // The "set_findpass" value opens the screen in the mode that sets the question instead of
        // checking it.
        Intent intent = new Intent(context, ForgetPasswordActivity.class).putExtra("findpass_type", "set_findpass");
        ForgetPasswordActivity set = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        set.findViewById(R.id.btn_cancel_question).performClick();
        // Saving with all boxes empty gives the content-error toast.
        assertEquals(context.getString(R.string.input_content_error_label), toast());
        ((EditText) set.findViewById(R.id.et_set_question)).setText("Pet?");
        ((EditText) set.findViewById(R.id.et_set_answer)).setText("Rex");
        ((EditText) set.findViewById(R.id.et_set_email)).setText("not-a-mail");
        set.findViewById(R.id.btn_cancel_question).performClick();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // A malformed address gives an error dialog rather than a toast, and the screen stays
        // open.
        assertTrue(shadowOf(error).getMessage().toString().startsWith(context.getString(R.string.string_email_format)));
        assertFalse(set.isFinishing());
        ((EditText) set.findViewById(R.id.et_set_email)).setText("me@example.org");
        set.findViewById(R.id.btn_cancel_question).performClick();
        assertTrue(set.isFinishing());
        // The saved evidence's first entry holds question, answer and address in that order.
        TextTriple saved = (TextTriple) new SecureStore(context).readEvidence().get(0);
        assertEquals("Pet?|Rex|me@example.org", saved.getFirst() + "|" + saved.getSecond() + "|" + saved.getThird());
    }
}
