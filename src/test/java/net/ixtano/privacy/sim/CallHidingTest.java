/*
 * Drives the app's call handling with phone-state broadcasts and call log inserts, then checks
 * where the entry ends up. A call with the contact added in setUp leaves the phone log for the
 * CallLogDao store and posts one notification. A call from any other number stays in the phone
 * log. Each broadcast and insert is followed by idling the main looper, so the app's work on the
 * main thread has finished before the asserts run.
 */
package net.ixtano.privacy.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import java.util.List;

import net.ixtano.privacy.data.CallLogDao;
import net.ixtano.privacy.data.CallRecord;
import net.ixtano.privacy.data.PhoneStores;
import net.ixtano.privacy.logic.PrivacySpaceLogic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A call with a privacy contact leaves the phone's call log for the app's store as it happens. */
@RunWith(RobolectricTestRunner.class)
public class CallHidingTest {

    private static final String ALICE = "13800138000";
    private static final String STRANGER = "13700137000";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PhoneStores.install();
        new PrivacySpaceLogic(app).unregisterCallLogObserver(app);
        // Only ALICE is added as a contact; STRANGER is never added, so it stays an ordinary
        // number.
        PhoneStores.addContact(app, "Alice", ALICE);
    }

    private void state(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Runs the queued broadcast delivery on the main looper, so the receiver has acted before
        // the caller's next step or assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A ringing call that ends, after which the phone writes its call log entry. */
    private void incomingCall(String number) {
        state(TelephonyManager.EXTRA_STATE_RINGING, number);
        // The call rings and then goes idle without being answered, which is why the entry written
        // below has the missed type.
        state(TelephonyManager.EXTRA_STATE_IDLE, null);
        // The log entry is written only after the call has gone idle, in the order the phone uses.
        // The looper is idled again so the app's reaction to the insert runs.
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI,
                PhoneStores.call(number, CallLog.Calls.MISSED_TYPE, 5000));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int phoneLogCount() {
        Cursor c = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void aCallWithAPrivacyContactMovesIntoTheAppAndIsAnnounced() {
        incomingCall(ALICE);

        // Zero rows means the entry was taken out of the phone log, not merely copied.
        assertEquals(0, phoneLogCount());
        List hidden = new CallLogDao(app).queryCalls(null, null);
        assertEquals(1, hidden.size());
        CallRecord call = (CallRecord) hidden.get(0);
        assertEquals(ALICE, call.getNumber());
        assertEquals(CallLog.Calls.MISSED_TYPE, call.getType());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void aRingingPrivacyContactIsSilencedByThePreferenceUntilTheCallEnds() {
        // The preference is committed before the ring so the receiver sees it; commit writes
        // synchronously.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_call_incoming_notice", "1").commit();
        AudioManager audio = app.getSystemService(AudioManager.class);
        state(TelephonyManager.EXTRA_STATE_RINGING, ALICE);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_RING));
        state(TelephonyManager.EXTRA_STATE_IDLE, null);
        // Going idle unmutes the ring stream again, so the mute lasts only while the phone rings.
        assertFalse(audio.isStreamMute(AudioManager.STREAM_RING));
    }

    @Test
    public void anOutgoingCallToAPrivacyContactMovesIntoTheAppWithItsTip() {
        // The outgoing number comes only from this broadcast; the OFFHOOK and IDLE broadcasts that
        // follow carry none.
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
                .putExtra(Intent.EXTRA_PHONE_NUMBER, ALICE));
        state(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        state(TelephonyManager.EXTRA_STATE_IDLE, null);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI,
                PhoneStores.call(ALICE, CallLog.Calls.OUTGOING_TYPE, 5000));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, phoneLogCount());
        assertEquals(CallLog.Calls.OUTGOING_TYPE,
                ((CallRecord) new CallLogDao(app).queryCalls(null, null).get(0)).getType());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void aCallWithANumberThatIsNotHiddenStaysInThePhoneLog() {
        incomingCall(STRANGER);

        // One row left and an empty app store show that a call with a non-contact is neither moved
        // nor copied.
        assertEquals(1, phoneLogCount());
        assertEquals(0, new CallLogDao(app).queryCalls(null, null).size());
    }
}
