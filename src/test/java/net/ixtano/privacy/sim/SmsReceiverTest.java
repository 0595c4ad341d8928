/*
 * Feeds hand-built SMS PDUs through the ordered SMS_RECEIVED broadcast and checks how the app
 * reacts. A counting receiver registered in receive shows whether delivery got past the app. For
 * the contact's message the count is 0 and PrivacySmsDao holds the message. For another number the
 * counter is reached and nothing is stored.
 */
package net.ixtano.privacy.sim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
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

/** An incoming SMS, as the radio hands it over in PDUs, from a privacy contact is kept by the app. */
@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {

    private static final String ALICE = "13800138000";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PhoneStores.install();
        new PrivacySpaceLogic(app).unregisterSmsObserver(app);
        PhoneStores.addContact(app, "Alice", ALICE);
    }

    /** A GSM SMS-DELIVER PDU in the 7-bit alphabet. */
    private static byte[] pdu(String from, String body) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(0);
        o.write(0x04);
        // The address length is the digit count, 11 for the contact number, not the number of
        // packed bytes.
        o.write(from.length());
        o.write(0x81);
        // Digits are packed two per byte with each pair swapped, so an odd count is padded with F.
        // For the contact number the first pair "13" becomes 0x31.
        String d = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < d.length(); i += 2) {
            o.write(Character.digit(d.charAt(i + 1), 16) << 4 | Character.digit(d.charAt(i), 16));
        }
        o.write(0);
        o.write(0);
        o.write(new byte[] {0x12, 0x10, 0x10, 0, 0, 0, 0}, 0, 7);
        // The user-data length is the number of characters, not the number of packed bytes.
        o.write(body.length());
        int acc = 0;
        int bits = 0;
        for (char ch : body.toCharArray()) {
            // Each character adds 7 bits above the bits already waiting in acc. Every full byte is
            // written low-order first and then shifted out.
            acc |= (ch & 0x7f) << bits;
            for (bits += 7; bits >= 8; bits -= 8) {
                o.write(acc & 0xff);
                acc >>= 8;
            }
        }
        // Leftover bits short of a byte are flushed. "meet at noon" has 12 characters, or 84 bits:
        // 10 full bytes plus a last byte holding 4 bits.
        if (bits > 0) {
            o.write(acc & 0xff);
        }
        return o.toByteArray();
    }

    /** Sends the ordered broadcast and gives how many reached the phone's SMS app after the app. */
    private int receive(String from, String body) {
        int[] reached = {0};
        String action = "android.provider.Telephony.SMS_RECEIVED";
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Counts deliveries that get past the app in the ordered chain; the one-element
                // array lets the anonymous class change the count.
                reached[0]++;
            }
        }, new IntentFilter(action));
        app.sendOrderedBroadcast(new Intent(action)
                .putExtra("pdus", new Object[] {pdu(from, body)})
                .putExtra("format", "3gpp"), null);
        // Idling the main looper runs the whole ordered chain before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        return reached[0];
    }

    @Test
    public void aReceivedMessageOfAPrivacyContactIsKeptAsAnInboxMessage() {
        assertEquals(0, receive(ALICE, "meet at noon"));

        List hidden = new PrivacySmsDao(app).listSms(null, null);
        assertEquals(1, hidden.size());
        PrivacySms sms = (PrivacySms) hidden.get(0);
        assertEquals(ALICE, sms.getAddress());
        assertEquals("meet at noon", sms.getBody());
        assertEquals(1, sms.getType());
    }

    @Test
    public void aReceivedMessageOfANumberThatIsNotHiddenIsLeftAlone() {
        assertEquals(1, receive("13700137000", "hello"));

        assertEquals(0, new PrivacySmsDao(app).listSms(null, null).size());
    }
}
