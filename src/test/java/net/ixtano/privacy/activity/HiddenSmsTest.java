/*
 * Exercises the hidden SMS tab and a single conversation under Robolectric, against the private
 * SMS provider and the phone's SMS store that PhoneStores installs. setUp seeds three hidden
 * messages through the provider: two for one contact and one for another. It also makes paused
 * AsyncTasks run inline, so work a screen starts is done before the next assertion. Each test
 * builds the tab or the conversation screen and drives clicks and dialog choices. It then reads
 * the outcome back from PrivacySmsDao, a cursor on the phone store, the list rows or the latest
 * toast.
 */
package net.ixtano.privacy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.ListView;
import android.widget.TextView;

import net.ixtano.privacy.R;
import net.ixtano.privacy.data.PhoneStores;
import net.ixtano.privacy.data.PrivacySmsDao;
import net.ixtano.privacy.logic.PrivacySpaceLogic;
import net.ixtano.privacy.observer.SmsInboxObserver;
import net.ixtano.privacy.observer.SmsOutboxObserver;
import net.ixtano.privacy.provider.PrivacySMSProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** The hidden SMS tab and one conversation: list, send, restore to the phone, delete. */
@RunWith(RobolectricTestRunner.class)
public class HiddenSmsTest {

    /**
     * Each number is both a message address and the phone_num extra that picks a conversation.
     */
    private static final String ALICE = "13800138000";
    private static final String BOB = "13900139000";

    private Application app;
    private PrivacySmsDao dao;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Installed before any screen or DAO touches the phone stores, so queries on
        // PhoneStores.SMS have a table to read.
        PhoneStores.install();
        // The same call MainTest.launch makes with Main's class name before it builds that screen.
        PasswordLockTest.front(app.getPackageName(), PrivacySpaceActivity.class.getName());
        dao = new PrivacySmsDao(app);
        // The returned contact id goes into each message's person column through hide.
        int alice = PhoneStores.addContact(app, "Alice", ALICE);
        // Type 2 is a sent message and type 1 a received one, following the Android SMS store. The
        // dates give this contact the two oldest messages and the other contact the newest, which
        // is why the first test expects that contact's row on top.
        hide(ALICE, "hi Alice", 2, 1000, alice);
        hide(ALICE, "hi there", 1, 2000, alice);
        hide(BOB, "from Bob", 1, 3000, PhoneStores.addContact(app, "Bob", BOB));
        // With Runnable::run as executor, an AsyncTask's background step runs on the calling
        // thread. tearDown resets this so no later test class inherits it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Writes through the provider's content URI rather than the DAO, so the insert goes through
     * the provider.
     */
    private void hide(String address, String body, int type, long date, int person) {
        ContentValues v = PhoneStores.sms(address, body, type, date);
        v.put("person", person);
        app.getContentResolver().insert(PrivacySMSProvider.CONTENT_URI, v);
    }

    private static void confirm() {
        // Takes the newest alert dialog, so it must be called right after the click that opens the
        // dialog to confirm. Idling the main looper then runs whatever the positive button posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * row is a child index among the laid-out rows, not an adapter position.
     */
    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theTabListsOneConversationPerContactAndOpensIt() {
        PrivacySMSActivity tab = Robolectric.buildActivity(PrivacySMSActivity.class).setup().get();
        ListView list = tab.getListView();

        // Three messages collapse into two conversations, one per address.
        assertEquals(2, list.getCount());
        assertEquals("Bob", text(list, 0, R.id.ContactName));
        assertEquals("Alice", text(list, 1, R.id.ContactName));
        // The shown count is in parentheses: 2 for the contact with two messages.
        assertEquals("(2)", text(list, 1, R.id.call_log_count));
        // Position 1 is the older conversation; the started intent carries its number as
        // phone_num.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(PrivacySmsTalkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ALICE, next.getStringExtra("phone_num"));
    }

    @Test
    public void aConversationShowsItsMessagesInOrderAndSendsAndKeepsANewOne() throws Exception {
        PrivacySmsTalkActivity talk = Robolectric.buildActivity(PrivacySmsTalkActivity.class,
                new Intent().putExtra("phone_num", ALICE)).setup().get();
        ListView list = talk.getListView();
        // Messages run oldest first: date 1000 before 2000.
        assertEquals("hi Alice", text(list, 0, R.id.sms_bubble));
        assertEquals("hi there", text(list, 1, R.id.sms_bubble));

        ((TextView) talk.findViewById(R.id.sms_input)).setText("see you");
        talk.findViewById(R.id.sms_send_btn).performClick();
        // The send is handled through posted work, so the looper is idled before the sent message
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The SmsManager shadow keeps the parameters of the last text sent, including the sent
        // PendingIntent used further down.
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(ALICE, sent.getDestinationAddress());
        assertEquals("see you", sent.getText());
        // The outgoing text is also kept in the hidden store as type 2, and the open list grows
        // from 2 rows to 3.
        assertEquals(1, dao.listSms("type=2 and body='see you'", null).size());
        assertEquals(3, list.getCount());
        // Firing the sent PendingIntent with a generic failure code, then idling, makes the screen
        // show its send-result toast.
        sent.getSentIntent().send(app, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.str_sms_send_result), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoringAConversationPutsItsMessagesBackIntoThePhone() {
        // The observers on the phone's store, as Main and ApplockService register them.
        PrivacySpaceLogic logic = new PrivacySpaceLogic(app);
        // Unregistering first keeps each observer from being registered twice on the phone store.
        logic.unregisterSmsObserver(app);
        logic.unregisterSmsOutboxObserver(app);
        logic.registerObserver(app, new SmsInboxObserver(new Handler(), app));
        logic.registerObserver(app, new SmsOutboxObserver(new Handler(), app));
        PrivacySMSActivity tab = Robolectric.buildActivity(PrivacySMSActivity.class).setup().get();
        ListView list = tab.getListView();
        // Long-clicks the second row, the two-message conversation. Menu item 1 is the restore
        // action that confirm accepts.
        tab.onItemLongClick(list, list.getChildAt(1), 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        confirm();

        // Sorted by date, so moveToLast lands on the newer restored message.
        Cursor phone = app.getContentResolver().query(PhoneStores.SMS, null, null, null, "date");
        assertEquals(2, phone.getCount());
        phone.moveToLast();
        assertEquals(ALICE, phone.getString(phone.getColumnIndex("address")));
        assertEquals("hi there", phone.getString(phone.getColumnIndex("body")));
        assertEquals(1, phone.getInt(phone.getColumnIndex("type")));
        // A restored message comes back marked read (1). This holds even with the inbox and outbox
        // observers running.
        assertEquals(1, phone.getInt(phone.getColumnIndex("read")));
        phone.close();
        // Only the other contact's single message is left hidden, and the tab's list shrinks to
        // one row.
        assertEquals(1, dao.listSms(null, null).size());
        assertEquals(1, list.getCount());
    }

    @Test
    public void deletingTheSelectedConversationsRemovesThem() {
        PrivacySMSActivity tab = Robolectric.buildActivity(PrivacySMSActivity.class).setup().get();
        // No row is ticked by hand. After only the select button, the delete empties the hidden
        // store and the list, so every conversation was included.
        tab.findViewById(R.id.showliststobtn_select_btn).performClick();
        tab.findViewById(R.id.delete_all_btn).performClick();
        confirm();

        assertEquals(0, dao.listSms(null, null).size());
        assertEquals(0, tab.getListView().getCount());
    }

    @Test
    public void restoringTheTickedConversationsSkipsOneAlreadyRestored() {
        PrivacySMSActivity tab = Robolectric.buildActivity(PrivacySMSActivity.class).setup().get();
        ListView list = tab.getListView();
        tab.findViewById(R.id.showliststobtn_select_btn).performClick();
        // Bob's conversation, ticked with Alice's, is first restored from its own row menu
        tab.onItemLongClick(list, list.getChildAt(0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        confirm();
        // This button is pressed while both conversations are still ticked and, once confirmed,
        // acts on both.
        tab.findViewById(R.id.calllog_edit_bar_delete).performClick();
        confirm();

        Cursor phone = app.getContentResolver().query(PhoneStores.SMS, null, null, null, "date");
        // 3 = one message restored alone plus two from the batch. If the already restored
        // conversation were restored again there would be 4.
        assertEquals(3, phone.getCount());
        phone.close();
        assertEquals(0, dao.listSms(null, null).size());
    }

    @Test
    public void aConversationsTasksTakeAPlainModeAndDeleteAsksForAChoiceFirst() {
        PrivacySmsTalkActivity talk = Robolectric.buildActivity(PrivacySmsTalkActivity.class,
                new Intent().putExtra("phone_num", ALICE)).setup().get();
        // Pressed with no message chosen, the delete only shows a toast; confirm still clicks the
        // latest dialog and idles.
        talk.findViewById(R.id.delete_all_btn).performClick();
        confirm();
        assertEquals(app.getString(R.string.str_choose_delete_sms),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // All three seeded messages are still hidden.
        assertEquals(3, dao.listSms(null, null).size());

        talk.findViewById(R.id.showliststobtn_select_btn).performClick();
        // Ticks the first message of the conversation; item 1 is then picked in the dialog the tap
        // opens.
        talk.getListView().performItemClick(talk.getListView().getChildAt(0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The task is built and run with a plain integer mode instead of through a dialog. With
        // the inline executor it finishes inside execute, and idling runs its posted UI step.
        new SmsTalkBatchDeleteTask(talk).execute(1);
        shadowOf(Looper.getMainLooper()).idle();
        Cursor phone = app.getContentResolver().query(PhoneStores.SMS, null, null, null, "date");
        // Two messages end up in the phone store after mode 1 runs on the conversation.
        assertEquals(2, phone.getCount());
        phone.close();

        PrivacySMSActivity tab = Robolectric.buildActivity(PrivacySMSActivity.class).setup().get();
        tab.findViewById(R.id.showliststobtn_select_btn).performClick();
        // On the tab in select mode, mode 2 leaves the hidden store empty.
        new SmsBatchDeleteTask(tab).execute(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, dao.listSms(null, null).size());
    }
}
