/*
 * Exercises the privacy space's screens over an in-memory phone. setUp installs PhoneStores and
 * adds Ann as the one hidden contact, so row 0 of every contacts list is Ann. Each test drives
 * activities through list rows, dialog menus and preferences. It then compares two sides: the
 * hidden data read back through CallLogDao, PrivacySmsDao and ContactResolver, and the phone's own
 * SMS and call-log stores counted through the content resolver. menu() opens a dialog from row 0
 * and picks an item. press() clicks a dialog button and then idles the main looper, so posted work
 * has run before anything is checked.
 */
package net.ixtano.privacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Collections;
import net.ixtano.geom.AppConfig;
import net.ixtano.geom.PasswordPrefs;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.CallLogDao;
import net.ixtano.privacy.data.CallLogItem;
import net.ixtano.privacy.data.CallRecord;
import net.ixtano.privacy.data.ContactResolver;
import net.ixtano.privacy.data.PhoneStores;
import net.ixtano.privacy.data.PrivacySms;
import net.ixtano.privacy.data.PrivacySmsDao;
import net.ixtano.privacy.logic.PrivacySpaceLogic;
import net.ixtano.privacy.observer.SmsHidingTest;
import net.ixtano.privacy.provider.PrivacyContactsProvider;
import net.ixtano.privacy.services.ApplockService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The privacy space: its tabs, the hidden contacts with their calls and SMS, its settings. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySpaceTest {
    /**
     * Ann's number, used for her hidden contact, call and SMS, and as the number that already
     * exists in the form tests.
     */
    private static final String ANN = "13800138000";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PhoneStores.install();
        // Ann is the only hidden contact at the start, so Bob and Cy appear after her.
        PhoneStores.addContact(app, "Ann", ANN);
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Work the button posts to the main looper runs here, before the caller checks the stores.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the space from the hidden-calls notice, then its calls tab; gives what that tab starts. */
    private Intent openCallsTabFromNotice(String privacySpacePref) {
        // commit() writes synchronously, so the logic below already sees the space setting and the
        // hang-up notice turned on ("1").
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_pref_privacy_space", privacySpacePref)
                .putString("pref_call_handup_notication", "1").commit();
        new PrivacySpaceLogic(app).notifyCallHangUp(app);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Reads the intent saved inside the content intent of the notice posted under id 999999.
        Intent notice = shadowOf(shadowOf(nm).getNotification(999999).contentIntent).getSavedIntent();
        PrivacySpaceActivity space = Robolectric.buildActivity(PrivacySpaceActivity.class, notice).setup().get();
        // The tab the space opened on must be the calls tab; its intent is then used to build that
        // tab.
        Intent tab = shadowOf(shadowOf(space.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        assertEquals(PrivacyCallsActivity.class.getName(), tab.getComponent().getClassName());
        PrivacyCallsActivity calls = Robolectric.buildActivity(PrivacyCallsActivity.class, tab).setup().get();
        // Gives what the calls tab started during setup, or null if it started nothing.
        return shadowOf(calls).getNextStartedActivity();
    }

    @Test
    public void theSpaceOpensAtTheNoticesTabWhichAsksThePasswordOnlyWhenTheSettingSaysSo() {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, PrivacySpaceActivity.class);
        // Puts the space itself in front and locks the own package, so the calls tab decides on
        // the password with the app locked.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));
        ApplockService.setAppLockState(app.getPackageName(), true);

        Intent asked = openCallsTabFromNotice("1");
        assertEquals(Locker.class.getName(), asked.getComponent().getClassName());
        // Setting "1" makes the calls tab start the Locker; setting "3" makes it start nothing.
        assertNull(openCallsTabFromNotice("3"));
        // Leaves the own package unlocked for the other tests in this class.
        ApplockService.setAppLockState(app.getPackageName(), false);
    }

    /** The hidden contacts as "name number" lines. */
    private String hidden() {
        StringBuilder all = new StringBuilder();
        // A null selection returns every hidden contact, in the resolver's order.
        for (Object row : new ContactResolver(app).queryContacts(null, null)) {
            all.append(((CallLogItem) row).getName()).append(' ').append(((CallLogItem) row).getNumber()).append('\n');
        }
        return all.toString();
    }

    /** The text of the last toast (the app's toasts are text views). */
    private static String toast() {
        // Throws if no toast was shown or if its view is not a TextView.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private PrivacyContactsActivity contacts() {
        return Robolectric.buildActivity(PrivacyContactsActivity.class).setup().get();
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row view each time, with its click
        // handlers attached.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theListShowsEachHiddenContactWithNameNumberAndType() {
        CallLogItem bob = new CallLogItem();
        bob.setName("Bob");
        bob.setNumber("5550002");
        // Type 2 is shown as "(SMS only)" in the row's type text.
        bob.setType(2);
        new ContactResolver(app).addContact(bob);

        // Bob follows Ann, so he is row 1.
        View second = row(contacts().getListView(), 1);
        assertEquals("Bob 5550002 (SMS only)", text(second, R.id.ContactName) + " " + text(second, R.id.phoneNumber)
                + " " + text(second, R.id.opera_type));
    }

    /** Hides a call and an SMS of Ann, as the observers do. */
    private void hideCallAndSms() {
        CallRecord call = new CallRecord();
        call.setNumber(ANN);
        call.setType(CallLog.Calls.INCOMING_TYPE);
        // The call is dated 1000 and the SMS 2000; the restore test checks both dates.
        call.setDate(1000);
        new CallLogDao(app).insertPrivacyCall(call);
        PrivacySms sms = new PrivacySms();
        sms.setAddress(ANN);
        sms.setBody("hi");
        // Type 1 is the inbox type in the Android SMS store, and the restored row must keep it.
        sms.setType(1);
        sms.setDate(2000);
        new PrivacySmsDao(app).insertSms(sms);
    }

    private int phoneRows(Uri uri) {
        // A null cursor from the query would throw at getCount; the cursor is closed before
        // returning.
        Cursor c = app.getContentResolver().query(uri, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    private int hiddenLeft() {
        // Zero only when no hidden call, SMS or contact remains.
        return new CallLogDao(app).queryCalls(null, null).size() + new PrivacySmsDao(app).listSms(null, null).size()
                + new ContactResolver(app).queryContacts(null, null).size();
    }

    /** Picks item which of the menu that a click (or a long press) on the first contact opens. */
    private static AlertDialog menu(PrivacyContactsActivity screen, boolean longClick, int which) {
        ListView list = screen.getListView();
        if (longClick) {
            // Both calls get row 0, Ann, as a freshly built view with position and id 0.
            screen.onItemLongClick(list, row(list, 0), 0, 0);
        } else {
            screen.onItemClick(list, row(list, 0), 0, 0);
        }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        // The latest dialog is the one the chosen item opened, or the menu itself if it opened
        // none.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theRowsDeleteIconDeletesTheContactWithItsHiddenCallsAndSms() {
        hideCallAndSms();
        // The row's own delete icon asks for confirmation; the positive button confirms.
        row(contacts().getListView(), 0).findViewById(R.id.delete_btn).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);

        assertEquals(0, hiddenLeft());
        // Deleting shows no toast and writes nothing back to the phone's SMS or call log.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, phoneRows(PhoneStores.SMS) + phoneRows(CallLog.Calls.CONTENT_URI));
    }

    @Test
    public void theDeleteMenuEitherDeletesOrFirstRestoresToThePhone() {
        hideCallAndSms();
        AlertDialog ask = menu(contacts(), false, 1);
        // Item 1 of the click menu opens a dialog whose negative button is labelled Delete; that
        // button deletes without restoring.
        assertEquals(app.getString(R.string.delete), ask.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        press(ask, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, hiddenLeft());
        assertEquals(0, phoneRows(PhoneStores.SMS) + phoneRows(CallLog.Calls.CONTENT_URI));

        // The deletion above removed Ann, so she is hidden again before the second case.
        PhoneStores.addContact(app, "Ann", ANN);
        hideCallAndSms();
        press(menu(contacts(), false, 1), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, hiddenLeft());
        // The positive button first moves the one SMS and the one call back into the phone's
        // stores, then removes them from the hidden ones.
        assertEquals(1, phoneRows(PhoneStores.SMS));
        assertEquals(1, phoneRows(CallLog.Calls.CONTENT_URI));
    }

    @Test
    public void theLongPressMenuWritesSmsDialsAndRestoresSmsOrCallsWithTheirFields() {
        hideCallAndSms();
        PrivacyContactsActivity screen = contacts();
        menu(screen, true, 0);
        Intent talk = shadowOf(screen).getNextStartedActivity();
        // Long-press item 0 opens the SMS talk screen for Ann's number.
        assertEquals(PrivacySmsTalkActivity.class.getName() + " " + ANN,
                talk.getComponent().getClassName() + " " + talk.getStringExtra("phone_num"));
        menu(screen, true, 1);
        // Item 1 dials through a "tel:" URI.
        assertEquals("tel:" + ANN, shadowOf(screen).getNextStartedActivity().getDataString());

        press(menu(screen, true, 2), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, new PrivacySmsDao(app).listSms(null, null).size());
        // The restored SMS must keep address, body, type and date, read straight from the phone's
        // SMS store.
        PrivacySms sms = (PrivacySms) new PrivacySmsDao(app).querySms(PhoneStores.SMS, null, null, false, false).get(0);
        assertEquals(ANN + " hi 1 2000", sms.getAddress() + " " + sms.getBody() + " " + sms.getType() + " " + sms.getDate());
        assertEquals(app.getString(R.string.string_import_sucessfully), toast());

        press(menu(screen, true, 3), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, new CallLogDao(app).queryCalls(null, null).size());
        // Empty name and number filters return the call log. The name comes back as Ann, and type
        // 1 equals CallLog INCOMING_TYPE.
        CallRecord call = (CallRecord) new ContactResolver(app).queryCallLogs("", "", false, false).get(0);
        assertEquals(ANN + " Ann 1 1000", call.getNumber() + " " + call.getName() + " " + call.getType() + " " + call.getDate());
        // Restoring SMS and calls leaves Ann herself hidden.
        assertEquals("Ann " + ANN + "\n", hidden());
    }

    @Test
    public void theContactMenusRestoreSmsLeavesThemInThePhoneWhileTheWatchersRun() {
        // Starts the SMS watchers, so SMS from a hidden number that land in the phone store are
        // moved into the hidden store.
        SmsHidingTest.watchSms(app);
        for (long date = 1000; date <= 2000; date += 1000) {
            app.getContentResolver().insert(PhoneStores.SMS, PhoneStores.sms(ANN, "hi", 1, date));
            // Idles after each insert, so the watcher handles one SMS before the next arrives.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, new PrivacySmsDao(app).listSms(null, null).size());

        press(menu(contacts(), true, 2), AlertDialog.BUTTON_POSITIVE);
        // The restore still ends with both SMS back in the phone, not hidden a second time by the
        // watchers.
        assertEquals(0, new PrivacySmsDao(app).listSms(null, null).size());
        assertEquals(2, phoneRows(PhoneStores.SMS));
    }

    /** Types into the form's boxes, saves, and gives the toast shown. */
    private static String save(PrivacyContactsModifyActivity form, String name, String number) {
        // Clears earlier toasts, so a save that shows no toast makes toast() throw instead of
        // reading an old one.
        ShadowToast.reset();
        ((TextView) form.findViewById(R.id.privacy_add_name_et)).setText(name);
        ((TextView) form.findViewById(R.id.privacy_add_number_et)).setText(number);
        form.findViewById(R.id.privacy_add_contacts_confirm_btn).performClick();
        return toast();
    }

    private PrivacyContactsModifyActivity form(Intent intent) {
        return Robolectric.buildActivity(PrivacyContactsModifyActivity.class, intent).setup().get();
    }

    @Test
    public void addAndEditStoreTheNameAndNumberEachInItsOwnColumn() {
        PrivacyContactsActivity screen = contacts();
        // The add button starts the form for a new contact.
        screen.findViewById(R.id.nav_add_contact_btn).performClick();
        PrivacyContactsModifyActivity add = form(shadowOf(screen).getNextStartedActivity());
        assertEquals(app.getString(R.string.add_success), save(add, "Cy", "5550003"));
        assertTrue(add.isFinishing());

        // Item 0 of the click menu opens the edit form filled in with Ann's data.
        menu(screen, false, 0);
        PrivacyContactsModifyActivity edit = form(shadowOf(screen).getNextStartedActivity());
        assertEquals("Ann", text(edit.getWindow().getDecorView(), R.id.privacy_add_name_et));
        assertEquals(app.getString(R.string.update_success), save(edit, "Anna", "5550004"));
        // Ann is renamed in place, not added as a new entry, and Cy follows her.
        assertEquals("Anna 5550004\nCy 5550003\n", hidden());
    }

    @Test
    public void theFormNamesTheEmptyBoxAndRefusesANumberAlreadyHidden() {
        // The "addnewContacts" flag opens the form for a new contact.
        PrivacyContactsModifyActivity form = form(new Intent(app, PrivacyContactsModifyActivity.class).putExtra("addnewContacts", true));
        assertEquals(app.getString(R.string.privacy_no_contact_name), save(form, "", "5550003"));
        assertEquals(app.getString(R.string.privacy_no_contact_number), save(form, "Cy", ""));
        // An error is toasted for the empty name, then for the empty number, then for Ann's
        // number, which is already hidden.
        assertEquals(app.getString(R.string.contact_number_exists_warning), save(form, "Cy", ANN));

        PhoneStores.addContact(app, "Cy", "5550003");
        CallLogItem cy = (CallLogItem) new ContactResolver(app).queryContacts("name='Cy'", null).get(0);
        // Editing Cy to Ann's number is also refused, and both contacts keep their values.
        PrivacyContactsModifyActivity edit = form(new Intent(app, PrivacyContactsModifyActivity.class).putExtra("ContactBundle", cy));
        assertEquals(app.getString(R.string.contact_number_exists_warning), save(edit, "Cy", ANN));
        assertEquals("Ann " + ANN + "\nCy 5550003\n", hidden());
    }

    private PrivacyContactsImport importScreen(Intent intent) {
        PrivacyContactsImport screen = Robolectric.buildActivity(PrivacyContactsImport.class, intent).setup().get();
        // Anything setup posts to the main looper has run before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void tick(PrivacyContactsImport screen, int position) {
        ListView list = screen.getListView();
        // Ticking is an item click on a freshly built row, with position and id equal.
        list.performItemClick(row(list, position), position, position);
    }

    @Test
    public void importFromTheCallLogAddsTheTickedNumbersButNoContactTwice() {
        // Ann's call has a cached name and date 2000; the second number has no name and date 1000.
        ContentValues annCall = PhoneStores.call(ANN, 1, 2000);
        annCall.put(CallLog.Calls.CACHED_NAME, "Ann");
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, annCall);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, PhoneStores.call("5550009", 1, 1000));
        PrivacyContactsActivity contacts = contacts();
        contacts.findViewById(R.id.nav_import_btn).performClick();
        // Item 1 of the import chooser is the call-log source.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        PrivacyContactsImport screen = importScreen(shadowOf(contacts).getNextStartedActivity());

        // Row 0 here is Ann's call. It is ticked, but Ann is already hidden, so she is not added
        // again.
        tick(screen, 0);
        ((TextView) screen.findViewById(R.id.privacy_contacts_filter_et)).setText("555");
        shadowOf(Looper.getMainLooper()).idle();
        // The filter "555" keeps only the row whose number contains it.
        assertEquals(1, screen.getListView().getAdapter().getCount());
        tick(screen, 0);
        screen.findViewById(R.id.privacy_add_contacts_confirm_btn).performClick();

        assertEquals(app.getString(R.string.privacy_import_ok), toast());
        assertTrue(screen.isFinishing());
        // A number with no cached name is saved with the number as its name.
        assertEquals("Ann " + ANN + "\n5550009 5550009\n", hidden());
    }

    @Test
    public void theAddressBookSmsSendersAndSimEachListTheirPeople() {
        // Registers the address-book and SIM providers under the authorities the import screen
        // queries.
        Robolectric.setupContentProvider(PhoneStores.PhonesStore.class, "com.android.contacts");
        Robolectric.setupContentProvider(PhoneStores.SimStore.class, "icc");
        ContentValues person = new ContentValues();
        person.put("display_name", "Dan");
        person.put("data1", "5550004");
        app.getContentResolver().insert(PrivacyContactsProvider.SYSTEM_PHONES_URI, person);
        person.clear();
        person.put("name", "Eve");
        // The SIM entry's number has a dash, and the list must show it as "5550005".
        person.put("number", "555-0005");
        app.getContentResolver().insert(AppConfig.CONTACTS_URI, person);
        app.getContentResolver().insert(PhoneStores.SMS, PhoneStores.sms("5550004", "hi", 1, 1000));

        // Indexed by import type: 0 is the address book, 2 is SMS senders and 3 is the SIM. Index
        // 1 is unused because the call log is tested above.
        String[] expected = { "Dan 5550004", null, "Dan 5550004", "Eve 5550005" };
        for (int type : new int[] { 0, 2, 3 }) {
            PrivacyContactsImport screen = importScreen(new Intent(app, PrivacyContactsImport.class).putExtra("importtype", type));
            View first = row(screen.getListView(), 0);
            // For SMS senders the number 5550004 is shown with the name Dan from the address book.
            assertEquals(expected[type], text(first, R.id.ContactName) + " " + text(first, R.id.phoneNumber));
        }
    }

    /** Opens the settings from the contacts screen's button. */
    private PrivacyPrefActivity settings() {
        PrivacyContactsActivity screen = contacts();
        screen.findViewById(R.id.nav_settings).performClick();
        return Robolectric.buildActivity(PrivacyPrefActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void settingsHoldEachPreferenceTheSpaceReadsAndShowTheVersion() {
        PrivacyPrefActivity prefs = settings();
        String[] keys = { "key_pref_privacy_space", "pref_list_sms_notice_type", "pref_list_privacy_sms_icon_type",
                "pref_notication_sms", "pref_sms_notice_ringtone", "pref_call_incoming_notice",
                "pref_list_privacy_calls_notice_icon", "string_pref_notication_calls", "pref_call_handup_notication",
                "pref_handup_notice_ringtone", "pref_enable_calloutgoing_tips", "pref_call_outgoing_tips" };
        for (String key : keys) {
            Preference pref = prefs.findPreference(key);
            assertNotNull(key, pref);
            if (pref instanceof ListPreference) {
                // An entry value that is not an integer makes Integer.valueOf throw, which fails
                // the test.
                for (CharSequence value : ((ListPreference) pref).getEntryValues()) {
                    Integer.valueOf(value.toString()); // as the code reads each choice
                }
            }
        }
        // Only checks that clicking feedback does not throw.
        prefs.findPreference("pref_feedback").performClick(prefs.getPreferenceScreen());
        prefs.findPreference("pref_device_info").performClick(prefs.getPreferenceScreen());
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.str_version) + ":1.0", text(info.getWindow().getDecorView(), R.id.tv_version_info));
        // The device-info dialog hides its negative button.
        assertEquals(View.GONE, info.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void noIconModeFromTheSettingsAsksForAKeyPasswordThenHidesOrShowsTheLauncher() {
        PrivacyPrefActivity prefs = settings();
        prefs.findPreference("pref_switch_noicon_version").performClick(prefs.getPreferenceScreen());
        Intent open = shadowOf(prefs).getNextStartedActivity();
        SwitchNoIconVerActivity mode = Robolectric.buildActivity(SwitchNoIconVerActivity.class, open).setup().get();
        mode.findViewById(R.id.switchButton).performClick();
        // Without a key password, confirming the switch starts the Locker in mode 1 to set one.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent setPassword = shadowOf(mode).getNextStartedActivity();
        assertEquals(Locker.class.getName() + " 1", setPassword.getComponent().getClassName() + " " + setPassword.getIntExtra("intentFlag", 0));

        new PasswordPrefs(app).saveKeyPassword("1234");
        ComponentName launcher = new ComponentName(app, MainEntry.class);
        mode.findViewById(R.id.switchButton).performClick();
        // With a key password set, the switch disables the launcher entry (2 is PackageManager's
        // disabled state) and finishes.
        assertEquals(2, app.getPackageManager().getComponentEnabledSetting(launcher));
        assertTrue(mode.isFinishing());
        // Rebuilt from the same intent, the screen shows the no-icon state, and switching back
        // re-enables the launcher (1 is the enabled state).
        mode = Robolectric.buildActivity(SwitchNoIconVerActivity.class, open).setup().get();
        assertEquals(app.getString(R.string.switch_no_icon_version_tip_false), text(mode.getWindow().getDecorView(), R.id.apply_current_state));
        mode.findViewById(R.id.switchButton).performClick();
        assertEquals(1, app.getPackageManager().getComponentEnabledSetting(launcher));
    }
}
