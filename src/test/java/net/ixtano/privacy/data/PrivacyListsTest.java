/*
 * Checks the privacy space's hidden-calls list, the address-book import screen and the call-log
 * queries against PhoneStores providers. Before each test, the SMS and call-log stores are
 * installed and the privacy-space screen is put in front. Hidden calls are written straight into
 * PrivacyCallProvider with a person id in the name column. Address-book rows go through
 * PrivacyContactsProvider.SYSTEM_PHONES_URI into a PhonesStore that the test registers itself.
 */
package net.ixtano.privacy.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ixtano.privacy.R;
import net.ixtano.privacy.activity.PasswordLockTest;
import net.ixtano.privacy.activity.PrivacyCallsActivity;
import net.ixtano.privacy.activity.PrivacyContactsImport;
import net.ixtano.privacy.activity.PrivacySpaceActivity;
import net.ixtano.privacy.provider.PrivacyCallProvider;
import net.ixtano.privacy.provider.PrivacyContactsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The privacy space's lists and the queries behind them: hidden calls, the address book, the call log. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyListsTest {
    private static final String ANN = "13800138000";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PhoneStores.install();
        PasswordLockTest.front(app.getPackageName(), PrivacySpaceActivity.class.getName());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void hide(String number, int type, long date, int person) {
        ContentValues v = PhoneStores.call(number, type, date);
        // The person id is stored in the name column, which ties the call to a privacy contact's
        // row id.
        v.put("name", person);
        app.getContentResolver().insert(PrivacyCallProvider.CONTENT_URI, v);
    }

    @Test
    public void aHiddenCallOfANumberNoContactHoldsShowsItsOwnRowAndOpensItsLog() {
        int ann = PhoneStores.addContact(app, "Ann", ANN);
        hide(ANN, 1, 1000, ann);
        hide(ANN, 2, 1500, ann);
        // The person id is one past Ann's, and no contact in this test has that id.
        hide("5550007", 3, 2000, ann + 1); // a contact since taken out of the space
        PrivacyCallsActivity tab = Robolectric.buildActivity(PrivacyCallsActivity.class).setup().get();
        ListView list = tab.getListView();
        // Ann's two calls share one row, and the other number has its own row, so there are two
        // rows.
        assertEquals(2, list.getCount());

        // Position 0 is expected to be the 5550007 row, with no contact name and a count of one
        // call; another row's view is passed in as the view to reuse.
        View row = list.getAdapter().getView(0, list.getChildAt(1), list);
        assertEquals("", text(row, R.id.ContactName));
        assertEquals("5550007", text(row, R.id.phoneNumber));
        assertEquals("(1)", text(row, R.id.call_log_count));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The started activity is told which number's log to show through the phone_num extra.
        assertEquals("5550007", shadowOf(tab).getNextStartedActivity().getStringExtra("phone_num"));
    }

    @Test
    public void theAddressBookListKeepsItsOrderFindsByNumberAndFiltersByAFullName() {
        // The store is registered under the authority of SYSTEM_PHONES_URI, so the inserts below
        // reach it.
        Robolectric.setupContentProvider(PhoneStores.PhonesStore.class, "com.android.contacts");
        String[][] people = { { "Dan Brown", "5550004" }, { "Eve", "5550005" }, { "Fay", "5550006" } };
        for (String[] p : people) {
            ContentValues v = new ContentValues();
            v.put("display_name", p[0]);
            v.put("data1", p[1]);
            app.getContentResolver().insert(PrivacyContactsProvider.SYSTEM_PHONES_URI, v);
        }
        assertEquals("Eve", ((CallLogItem) new ContactResolver(app).searchContacts("5550005").get(0)).getName());

        PrivacyContactsImport screen = Robolectric.buildActivity(PrivacyContactsImport.class,
                new Intent(app, PrivacyContactsImport.class).putExtra("importtype", 0)).setup().get();
        // Runs the work posted to the main looper during setup before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < screen.getListAdapter().getCount(); i++) {
            names.add(((CallLogItem) screen.getListAdapter().getItem(i)).getName());
        }
        // The list keeps insertion order, not an order by name.
        assertEquals("[Dan Brown, Eve, Fay]", names.toString());
        ((TextView) screen.findViewById(R.id.privacy_contacts_filter_et)).setText("dan b");
        // The filter's results are published through the main looper, so the count is read only
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();
        // The lower-case text made of the first name and an initial still matches "Dan Brown" and
        // nothing else.
        assertEquals(1, screen.getListAdapter().getCount());
    }

    @Test
    public void thePhonesCallLogIsReadByTypeAlone() {
        app.getContentResolver().insert(android.provider.CallLog.Calls.CONTENT_URI, PhoneStores.call(ANN, 1, 1000));
        app.getContentResolver().insert(android.provider.CallLog.Calls.CONTENT_URI, PhoneStores.call("5550009", 3, 2000));

        // Neither query can rely on the URI path to filter, since the call-log store ignores it,
        // so the single result shows that each builds its own selection on the type.
        List missed = new ContactResolver(app).queryCallLogs("3", "", false, false);
        assertEquals(1, missed.size());
        assertEquals("5550009", ((CallRecord) missed.get(0)).getNumber());
        missed = new CallLogDao(app).queryCallsByNumber("3", "", false, false);
        assertEquals(1, missed.size());
        assertEquals("5550009", ((CallRecord) missed.get(0)).getNumber());
    }
}
