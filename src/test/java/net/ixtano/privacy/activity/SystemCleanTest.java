package net.ixtano.privacy.activity;

import static org.junit.Assert.assertEquals;

import android.provider.CallLog;
import java.util.Arrays;
import java.util.Collections;
import net.ixtano.privacy.logic.PrivacyCleaner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** System clean: choose the histories to clear and clear them. */
@RunWith(RobolectricTestRunner.class)
public class SystemCleanTest {

    @Test
    public void eachCallLogTypeDeletesOnlyItsOwnCalls() {
        int[] all = { CallLog.Calls.INCOMING_TYPE, CallLog.Calls.OUTGOING_TYPE, CallLog.Calls.MISSED_TYPE,
                CallLog.Calls.VOICEMAIL_TYPE, CallLog.Calls.REJECTED_TYPE };
        int[] cleared = { CallLog.Calls.INCOMING_TYPE, CallLog.Calls.OUTGOING_TYPE, CallLog.Calls.MISSED_TYPE,
                CallLog.Calls.REJECTED_TYPE };
        for (int cleanerType = 0; cleanerType < cleared.length; cleanerType++) {
            CallLogStore store = CallLogStore.register(all);
            new PrivacyCleaner(RuntimeEnvironment.getApplication()).clearTypes(Collections.singletonList(cleanerType));
            Integer[] left = { 1, 2, 3, 4, 5 };
            java.util.List<Integer> expected = new java.util.ArrayList<>(Arrays.asList(left));
            expected.remove(Integer.valueOf(cleared[cleanerType]));
            assertEquals("cleaner type " + cleanerType, expected, store.types());
        }
    }
}
