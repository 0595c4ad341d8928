package net.ixtano.privacy.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;

import org.robolectric.Robolectric;

/**
 * The phone's SMS store (content://sms) and call log (content://call_log/calls), which Robolectric
 * lacks: small in-memory providers with the columns the app reads, registered for a test. The
 * privacy contacts of a test are added through the app's own contacts provider.
 */
public final class PhoneStores {

    public static final Uri SMS = Uri.parse("content://sms");

    private PhoneStores() {
    }

    /** Registers both stores for the running test. */
    public static void install() {
        Robolectric.setupContentProvider(SmsStore.class, "sms");
        Robolectric.setupContentProvider(CallLogStore.class, "call_log");
    }

    /** Adds a privacy contact through the app's contacts provider and gives its row id. */
    public static int addContact(android.content.Context context, String name, String number) {
        // The contact goes in through ContactResolver, and its id is then looked up again by
        // number, so the number must find the new row.
        CallLogItem item = new CallLogItem();
        item.setName(name);
        item.setNumber(number);
        ContactResolver resolver = new ContactResolver(context);
        resolver.addContact(item);
        return resolver.getContactId(number);
    }

    public static ContentValues sms(String address, String body, int type, long date) {
        ContentValues v = new ContentValues();
        v.put("address", address);
        v.put("body", body);
        v.put("type", type);
        v.put("date", date);
        v.put("read", 0);
        v.put("status", -1);
        // All fields other than address, body, type and date get the same fixed values in every
        // row.
        v.put("thread_id", 7);
        v.put("protocol", 0);
        v.put("service_center", "+100");
        return v;
    }

    public static ContentValues call(String number, int type, long date) {
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.NUMBER, number);
        v.put(CallLog.Calls.TYPE, type);
        v.put(CallLog.Calls.DATE, date);
        // The duration and new flag are fixed; only number, type and date change from call to
        // call.
        v.put(CallLog.Calls.DURATION, 30);
        v.put(CallLog.Calls.NEW, 1);
        return v;
    }

    /** One table behind a provider; rows are filtered by the type that the uri's path names. */
    abstract static class Store extends ContentProvider {
        /**
         * Each provider instance owns its own database, so registering a store again starts it
         * empty.
         */
        private SQLiteDatabase db;

        abstract String columns();

        String typeOf(Uri uri) {
            return null;
        }

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database that is gone when the provider is.
            db = SQLiteDatabase.create(null);
            // The _id key is assigned by SQLite, so the ids returned from insert count up from 1
            // in each new store.
            db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + columns() + ")");
            return true;
        }

        private String where(Uri uri, String selection) {
            String type = typeOf(uri);
            String w = type == null ? selection : "type=" + type + (selection == null || selection.isEmpty() ? "" : " and (" + selection + ")");
            return w == null || w.isEmpty() ? null : w;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Cursor c = db.query("t", projection, where(uri, selection), args, null, null, order);
            // Registering the URI lets a caller's cursor observe later changes made under it.
            c.setNotificationUri(getContext().getContentResolver(), uri);
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = db.insert("t", null, values);
            // The notice goes out on the URI as given, without the new id, so observers registered
            // on the store's base URI are reached.
            getContext().getContentResolver().notifyChange(uri, null);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int n = db.delete("t", where(uri, selection), args);
            getContext().getContentResolver().notifyChange(uri, null);
            return n;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Update sends no change notice.
            return db.update("t", values, where(uri, selection), args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    public static class SmsStore extends Store {
        @Override
        String columns() {
            return "thread_id INTEGER, address TEXT, person INTEGER, date INTEGER, protocol INTEGER,"
                    + " read INTEGER, status INTEGER, type INTEGER, reply_path_present INTEGER,"
                    + " subject TEXT, body TEXT, service_center TEXT, locked INTEGER, seen INTEGER";
        }

        @Override
        String typeOf(Uri uri) {
            String box = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
            // Inbox maps to type 1 and sent maps to type 2; any other path, or none, adds no type
            // filter.
            return "inbox".equals(box) ? "1" : "sent".equals(box) ? "2" : null;
        }
    }

    /**
     * The base typeOf is kept, so the path of a call-log URI never filters rows; a type can come
     * only from the selection.
     */
    public static class CallLogStore extends Store {
        @Override
        String columns() {
            return "date INTEGER, duration INTEGER, name TEXT, new INTEGER, number TEXT,"
                    + " numberlabel TEXT, numbertype INTEGER, type INTEGER";
        }
    }

    /** The address book's phone numbers (com.android.contacts/data/phones). */
    public static class PhonesStore extends Store {
        @Override
        String columns() {
            return "contact_id INTEGER, display_name TEXT, data1 TEXT";
        }
    }

    /** The contacts on the SIM card (icc/adn). */
    public static class SimStore extends Store {
        @Override
        String columns() {
            return "name TEXT, number TEXT";
        }
    }
}
