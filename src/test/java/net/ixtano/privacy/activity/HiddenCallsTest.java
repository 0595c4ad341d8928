/*
 * Seeds the hidden-call provider with three calls for two contacts. The tests then drive
 * PrivacyCallsActivity, one row per number, and PrivacyCallsNumLogActivity, one number's calls,
 * through select mode, edit-bar buttons and row menus. Each test checks two stores: the hidden
 * calls through CallLogDao.queryCalls and the phone's own log through the content resolver.
 * AsyncTask work runs inline and the main looper is idled after each confirmation, so moves have
 * finished when the counts are read.
 */
package net.ixtano.privacy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog;
import android.widget.ListView;
import android.widget.TextView;

import net.ixtano.privacy.R;
import net.ixtano.privacy.data.CallLogDao;
import net.ixtano.privacy.data.PhoneStores;
import net.ixtano.privacy.provider.PrivacyCallProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The hidden calls tab and one number's log: list, restore to the phone's log, delete. */
@RunWith(RobolectricTestRunner.class)
public class HiddenCallsTest {

    private static final String ALICE = "13800138000";
    private static final String BOB = "13900139000";

    private Application app;
    private CallLogDao dao;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PhoneStores.install();
        PasswordLockTest.front(app.getPackageName(), PrivacySpaceActivity.class.getName());
        dao = new CallLogDao(app);
        // The contact id returned for each number is stored in the call's name column, linking the
        // hidden call to that contact.
        int alice = PhoneStores.addContact(app, "Alice", ALICE);
        hide(ALICE, CallLog.Calls.INCOMING_TYPE, 1000, alice);
        hide(ALICE, CallLog.Calls.OUTGOING_TYPE, 2000, alice);
        // Dates 1000, 2000 and 3000 make the second number's missed call the newest.
        hide(BOB, CallLog.Calls.MISSED_TYPE, 3000, PhoneStores.addContact(app, "Bob", BOB));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Clears the inline executor override so it does not carry into later tests.
        ShadowPausedAsyncTask.reset();
    }

    private void hide(String number, int type, long date, int person) {
        ContentValues v = PhoneStores.call(number, type, date);
        v.put("name", person);
        app.getContentResolver().insert(PrivacyCallProvider.CONTENT_URI, v);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Cursor phoneLog() {
        // Sorted by date ascending, so the last row is the newest restored call.
        return app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, "date");
    }

    private static String text(ListView list, int row, int id) {
        // Reads a laid-out child view, so the row index counts rows from the top of the list.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private PrivacyCallsNumLogActivity numLog(String number) {
        return Robolectric.buildActivity(PrivacyCallsNumLogActivity.class,
                new Intent().putExtra("phone_num", number)).setup().get();
    }

    @Test
    public void theTabListsCallsPerContactWithTheirCountAndOpensTheNumbersLog() {
        PrivacyCallsActivity tab = Robolectric.buildActivity(PrivacyCallsActivity.class).setup().get();
        ListView list = tab.getListView();

        // There is one row per number. Row 1 holds the first number with its count of two, and row
        // 0 holds the second number.
        assertEquals(2, list.getCount());
        assertEquals("Alice", text(list, 1, R.id.ContactName));
        assertEquals("(2)", text(list, 1, R.id.call_log_count));
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(PrivacyCallsNumLogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ALICE, next.getStringExtra("phone_num"));
        // The number travels as the phone_num extra, and its log lists both hidden calls.
        assertEquals(2, numLog(ALICE).getListView().getCount());
    }

    @Test
    public void restoringTheChosenCallsMovesThemIntoThePhonesLogWithTheContactsName() {
        PrivacyCallsNumLogActivity log = numLog(ALICE);
        // Despite its id, calllog_edit_bar_delete restores here: after select-all and confirm,
        // both calls move into the phone's log.
        log.findViewById(R.id.showliststobtn_select_btn).performClick();
        log.findViewById(R.id.calllog_edit_bar_delete).performClick();
        confirm();

        Cursor phone = phoneLog();
        assertEquals(2, phone.getCount());
        phone.moveToLast();
        assertEquals(ALICE, phone.getString(phone.getColumnIndex(CallLog.Calls.NUMBER)));
        // The newest restored call is the outgoing one at 2000, written with the contact's name as
        // its cached name.
        assertEquals("Alice", phone.getString(phone.getColumnIndex(CallLog.Calls.CACHED_NAME)));
        assertEquals(CallLog.Calls.OUTGOING_TYPE, phone.getInt(phone.getColumnIndex(CallLog.Calls.TYPE)));
        phone.close();
        // Only the second number's call stays hidden.
        assertEquals(1, dao.queryCalls(null, null).size());
    }

    @Test
    public void deletingTheChosenCallsRemovesThemFromTheApp() {
        PrivacyCallsActivity tab = Robolectric.buildActivity(PrivacyCallsActivity.class).setup().get();
        tab.findViewById(R.id.showliststobtn_select_btn).performClick();
        // delete_all_btn with everything selected drops all three calls, and none reach the
        // phone's log.
        tab.findViewById(R.id.delete_all_btn).performClick();
        confirm();

        assertEquals(0, dao.queryCalls(null, null).size());
        assertEquals(0, phoneLog().getCount());
    }

    @Test
    public void theRowMenuOpensTheConversationAndRestoresOrDeletesTheContactsCalls() {
        PrivacyCallsActivity tab = Robolectric.buildActivity(PrivacyCallsActivity.class).setup().get();
        ListView list = tab.getListView();
        tab.onItemLongClick(list, list.getChildAt(1), 1, 0);
        // Row menu item 0 opens PrivacySmsTalkActivity for the number. Item 3 restores that
        // contact's two calls, and item 2 deletes after a confirmation.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent talk = shadowOf(tab).getNextStartedActivity();
        assertEquals(PrivacySmsTalkActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals(ALICE, talk.getStringExtra("phone_num"));

        tab.onItemLongClick(list, list.getChildAt(1), 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, phoneLog().getCount());
        assertEquals(1, dao.queryCalls(null, null).size());

        tab.onItemLongClick(list, list.getChildAt(0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        confirm();
        assertEquals(0, dao.queryCalls(null, null).size());
    }

    @Test
    public void theNumbersLogDeletesTheChosenCallsAndTheTabsEditBarRestoresThem() {
        PrivacyCallsNumLogActivity log = numLog(ALICE);
        log.findViewById(R.id.showliststobtn_select_btn).performClick();
        // Deleting in the number's log removes only that number's two calls, without restoring
        // them.
        log.findViewById(R.id.delete_all_btn).performClick();
        confirm();
        assertEquals(0, phoneLog().getCount());
        assertEquals(1, dao.queryCalls(null, null).size());

        PrivacyCallsActivity tab = Robolectric.buildActivity(PrivacyCallsActivity.class).setup().get();
        tab.findViewById(R.id.showliststobtn_select_btn).performClick();
        // The tab's restore then moves the single call still hidden.
        tab.findViewById(R.id.calllog_edit_bar_delete).performClick();
        confirm();
        Cursor phone = phoneLog();
        assertEquals(1, phone.getCount());
        phone.moveToFirst();
        assertEquals(BOB, phone.getString(phone.getColumnIndex(CallLog.Calls.NUMBER)));
        phone.close();
        assertEquals(0, dao.queryCalls(null, null).size());
    }

    @Test
    public void aBatchRestoreSkipsCallsAlreadyRestoredFromTheirRowMenu() {
        PrivacyCallsActivity tab = Robolectric.buildActivity(PrivacyCallsActivity.class).setup().get();
        ListView list = tab.getListView();
        tab.findViewById(R.id.showliststobtn_select_btn).performClick();
        tab.onItemLongClick(list, list.getChildAt(0), 0, 0);
        // The row menu restores the second number's call while select mode is on. The batch
        // restore after it adds only the first number's two calls, giving 3 rather than 4.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        tab.findViewById(R.id.calllog_edit_bar_delete).performClick();
        confirm();
        assertEquals(3, phoneLog().getCount());
        assertEquals(0, dao.queryCalls(null, null).size());

        // A new contact entry and two more calls for the first number start a second round.
        int alice = PhoneStores.addContact(app, "Alice", ALICE);
        hide(ALICE, CallLog.Calls.INCOMING_TYPE, 4000, alice);
        hide(ALICE, CallLog.Calls.INCOMING_TYPE, 5000, alice);
        PrivacyCallsNumLogActivity log = numLog(ALICE);
        log.findViewById(R.id.showliststobtn_select_btn).performClick();
        // In the number's log, a tap in select mode opens the row menu, and item 3 restores that
        // one call. The batch then adds only the other, so 3 + 2 = 5.
        log.getListView().performItemClick(log.getListView().getChildAt(0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        log.findViewById(R.id.calllog_edit_bar_delete).performClick();
        confirm();
        assertEquals(5, phoneLog().getCount());
        assertEquals(0, dao.queryCalls(null, null).size());
    }
}
