/*
 * Checks the system-clean screen and the cleaner behind it against test content providers. A
 * shadow package manager answers provider queries with an empty list, and each test first puts
 * this app's Main in front and clears its lock state. The screen tests tap rows, confirm through
 * the dialog, run the background clean inline and idle the main looper before reading results. The
 * cleaner tests call PrivacyCleaner.clearTypes directly. They use a call-log store built per test
 * and, for the old API path, a fake contacts provider that counts its updates.
 */
package net.ixtano.privacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ApplicationPackageManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.Contacts;
import android.widget.ExpandableListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import net.ixtano.geom.PasswordPrefs;
import net.ixtano.privacy.R;
import net.ixtano.privacy.logic.PrivacyCleaner;
import net.ixtano.privacy.services.ApplockService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** System clean: choose the histories to clear and clear them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SystemCleanTest.ProviderQuery.class)
public class SystemCleanTest {
    /** Android answers the query for installed providers with a list, which Robolectric leaves null. */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class ProviderQuery extends ShadowApplicationPackageManager {
        /**
         * Each call builds a fresh empty list, so the cleaner sees no providers and no list is
         * shared between calls.
         */
        @Implementation
        protected List<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
            return new ArrayList<>();
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void unlocked() {
        // Runs before every test, so each screen opens with this app's Main in front and this
        // package's lock state set to false.
        PasswordLockTest.front(context.getPackageName(), Main.class.getName());
        ApplockService.setAppLockState(context.getPackageName(), false);
    }

    private static SystemCleanActivity open() {
        // setup() takes the activity through create, start and resume, so its list and buttons
        // exist when this returns.
        return Robolectric.buildActivity(SystemCleanActivity.class).setup().get();
    }

    /** Taps the row of a history type. */
    private static void tap(SystemCleanActivity clean, int group, int child) {
        // Rows are laid out as a flat list in which groups and their children interleave, so the
        // packed (group, child) position has to be mapped to a flat index before a click can be
        // sent.
        ExpandableListView list = (ExpandableListView) clean.getListView();
        int pos = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // The row view is built fresh with a null convert view and clicked with the child index as
        // its id.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, child);
    }

    private static String toast() {
        // Reads the text of the most recent toast, assuming its view is a TextView; if no toast
        // was shown, this throws.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void cleansTheChosenHistoriesAndStoresTheTime() {
        // The store starts with one call of each of the types 1, 2, 3 and 5.
        CallLogStore calls = CallLogStore.register(1, 2, 3, 5);
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "secret"));
        SystemCleanActivity clean = open();
        // Row (0, 0) is the incoming-calls entry and row (3, 0) is the clipboard, as the dialog
        // message checked below shows.
        tap(clean, 0, 0);
        tap(clean, 3, 0);
        clean.findViewById(android.R.id.button1).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm message lists the chosen labels, one per line, in tap order and ends with a
        // question mark.
        assertEquals(context.getString(R.string.menu_call_inlog) + "\n" + context.getString(R.string.menu_clipboard) + "?",
                shadowOf(confirm).getMessage().toString());

        // Runs the AsyncTask's background work on the calling thread, so the clean is finished
        // when the click returns; the idle then runs the result step posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the type-1 call is gone, leaving 2, 3 and 5.
        assertEquals(Arrays.asList(2, 3, 5), calls.types());
        assertEquals("", clipboard.getText().toString());
        assertEquals(context.getString(R.string.str_sys_clean_success), toast());
        // Any positive value shows that a clean time was written; the exact clock value is not
        // checked.
        assertTrue(new PasswordPrefs(context).getLong("app_system_clean_time", 0) > 0);
    }

    @Test
    public void choosingNothingSelectingAllOrNoneAndTheChoiceKeptAcrossARestart() {
        SystemCleanActivity clean = open();
        // With nothing chosen, the button shows the error toast and opens no confirm dialog.
        clean.findViewById(android.R.id.button1).performClick();
        assertEquals(context.getString(R.string.clean_error), toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The title button toggles between all and none, and the second press clears every choice.
        clean.findViewById(R.id.list_title_button).performClick();
        // These ids fit group times ten plus child: five rows in groups 0 and 1, and one row each
        // in groups 2 and 3.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 10, 11, 12, 13, 14, 20, 30), clean.adapter.getSelectedIds());
        clean.findViewById(R.id.list_title_button).performClick();
        assertEquals(Collections.emptyList(), clean.adapter.getSelectedIds());

        tap(clean, 0, 3);
        tap(clean, 1, 2);
        // Tapping (0, 3) twice toggles it back off, so only (1, 2), id 12, remains chosen.
        tap(clean, 0, 3);
        // A second activity reads the stored choice, so the list equal to [12] shows that the
        // selection persisted.
        assertEquals(Collections.singletonList(12), open().adapter.getSelectedIds());
    }

    @Test
    public void eachCallLogTypeDeletesOnlyItsOwnCalls() {
        int[] all = { CallLog.Calls.INCOMING_TYPE, CallLog.Calls.OUTGOING_TYPE, CallLog.Calls.MISSED_TYPE,
                CallLog.Calls.VOICEMAIL_TYPE, CallLog.Calls.REJECTED_TYPE };
        int[] cleared = { CallLog.Calls.INCOMING_TYPE, CallLog.Calls.OUTGOING_TYPE, CallLog.Calls.MISSED_TYPE,
                CallLog.Calls.REJECTED_TYPE };
        // Cleaner types 0 to 3 map in order to the cleared array. For example, type 3 must delete
        // only REJECTED_TYPE (5) and leave [1, 2, 3, 4]. VOICEMAIL_TYPE (4) is never cleared by
        // any of them.
        for (int cleanerType = 0; cleanerType < cleared.length; cleanerType++) {
            // Each pass builds a new store holding one call of every type, so the passes do not
            // affect each other.
            CallLogStore store = CallLogStore.register(all);
            new PrivacyCleaner(context).clearTypes(Collections.singletonList(cleanerType));
            Integer[] left = { 1, 2, 3, 4, 5 };
            List<Integer> expected = new ArrayList<>(Arrays.asList(left));
            // Integer.valueOf makes this remove by value rather than by index.
            expected.remove(Integer.valueOf(cleared[cleanerType]));
            assertEquals("cleaner type " + cleanerType, expected, store.types());
        }
    }

    /** The contacts provider of the old API levels: person 2 is gone by the time of its update. */
    public static class OldPeople extends ContentProvider {
        /**
         * Holds the last path segment (the person id) of each update, in call order.
         */
        final List<String> updated = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Always returns the same two people, ids 1 and 2, whatever the query asks for.
            MatrixCursor people = new MatrixCursor(new String[] { Contacts.People._ID });
            people.addRow(new Object[] { 1 });
            people.addRow(new Object[] { 2 });
            return people;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            updated.add(uri.getLastPathSegment());
            // A cleaner that retried zero-count updates would fail here after ten calls instead of
            // looping forever.
            if (updated.size() > 10) {
                throw new IllegalStateException("updates repeated");
            }
            // Person 1 reports one row changed. Person 2 reports none, as if it had already been
            // removed.
            return "1".equals(uri.getLastPathSegment()) ? 1 : 0;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void onOldApiLevelsTheContactFrequencyResetsEachPersonOnce() {
        OldPeople people = Robolectric.setupContentProvider(OldPeople.class, Contacts.AUTHORITY);
        int sdk = Build.VERSION.SDK_INT;
        // Forces the old API path through reflection; the finally block restores the real level so
        // the tests that follow are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 4);
        try {
            new PrivacyCleaner(context).clearTypes(Collections.singletonList(4));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Each person is updated exactly once, in query order, even though person 2's update
        // changed nothing.
        assertEquals(Arrays.asList("1", "2"), people.updated);
    }
}
