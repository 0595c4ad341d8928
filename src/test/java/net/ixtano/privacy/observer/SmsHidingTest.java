package net.ixtano.privacy.observer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import net.ixtano.privacy.data.PhoneStores;
import net.ixtano.privacy.data.PrivacySms;
import net.ixtano.privacy.data.PrivacySmsDao;
import net.ixtano.privacy.logic.PrivacySpaceLogic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The observers on the phone's SMS store move each message of a privacy contact into the app. */
@RunWith(RobolectricTestRunner.class)
public class SmsHidingTest {

    private static final String ALICE = "13800138000";
    private static final String STRANGER = "13700137000";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PhoneStores.install();
        PhoneStores.addContact(app, "Alice", ALICE);
        watchSms(app);
    }

    /** Registers the SMS observers afresh, as Main and ApplockService register them. */
    public static void watchSms(Context app) {
        PrivacySpaceLogic logic = new PrivacySpaceLogic(app);
        // Any earlier inbox and outbox observers are unregistered before new ones are registered.
        logic.unregisterSmsObserver(app);
        logic.unregisterSmsOutboxObserver(app);
        // A Handler made with no arguments uses the calling thread's looper, which in these tests
        // is the main looper that arrive idles.
        logic.registerObserver(app, new SmsInboxObserver(new Handler(), app));
        logic.registerObserver(app, new SmsOutboxObserver(new Handler(), app));
    }

    private void arrive(String address, String body, int type, long date) {
        app.getContentResolver().insert(PhoneStores.SMS, PhoneStores.sms(address, body, type, date));
        // The idle runs the observers' reaction to the insert, so the stores can be checked right
        // after this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int phoneStoreCount() {
        Cursor c = app.getContentResolver().query(PhoneStores.SMS, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void eachNewMessageOfAPrivacyContactMovesIntoTheAppAndIsAnnounced() {
        arrive(ALICE, "first", 1, 1000);
        arrive(ALICE, "second", 1, 2000);

        // Both messages left the phone's store.
        assertEquals(0, phoneStoreCount());
        List hidden = new PrivacySmsDao(app).listSms(null, null);
        assertEquals(2, hidden.size());
        PrivacySms first = (PrivacySms) hidden.get(0);
        assertEquals("first", first.getBody());
        assertEquals(1, first.getType());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two arrivals still produce a single notification.
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void aSentMessageToAPrivacyContactMovesIntoTheApp() {
        arrive(ALICE, "sent to Alice", 2, 1000);

        assertEquals(0, phoneStoreCount());
        // The outgoing message keeps type 2 in the app's store.
        List hidden = new PrivacySmsDao(app).listSms("type=2", null);
        assertEquals(1, hidden.size());
    }

    @Test
    public void aMessageOfANumberThatIsNotHiddenStaysInThePhone() {
        arrive(STRANGER, "hello", 1, 1000);

        assertEquals(1, phoneStoreCount());
        assertEquals(0, new PrivacySmsDao(app).listSms(null, null).size());
    }

    @Test
    public void movingTheMessagesOfANumberAlsoTakesThoseStoredWithoutItsCountryPrefix() {
        PrivacySpaceLogic logic = new PrivacySpaceLogic(app);
        // With both observers gone, only the direct call below can move the message.
        logic.unregisterSmsObserver(app);
        logic.unregisterSmsOutboxObserver(app);
        app.getContentResolver().insert(PhoneStores.SMS, PhoneStores.sms(ALICE, "no prefix", 1, 1000));

        // The message is stored under the bare number, and the call passes the same number with a
        // prefix, yet the message still moves.
        logic.moveInboxSms("+86" + ALICE);

        assertEquals(0, phoneStoreCount());
        assertEquals(1, new PrivacySmsDao(app).listSms(null, null).size());
    }

    @Test
    public void aMessageOfAPrivacyContactMovesWhenAStrangersMessageArrivesRightAfterIt() {
        // No idle follows this insert, so both messages are handled in the single idle inside
        // arrive.
        app.getContentResolver().insert(PhoneStores.SMS, PhoneStores.sms(ALICE, "for the app", 1, 1000));
        arrive(STRANGER, "for the phone", 1, 2000);

        // Only the stranger's message is left in the phone's store, and Alice's is in the app's
        // store.
        assertEquals(1, phoneStoreCount());
        assertEquals(1, new PrivacySmsDao(app).listSms(null, null).size());
    }
}
