/*
 * Serves an in-memory calls table under the CallLog authority, so code that queries or deletes
 * through the content resolver reaches this table. register creates the provider, whose onCreate
 * builds the table, then inserts one call per given type. types reads back what is left, so a test
 * can see which calls were removed.
 */
package net.ixtano.privacy.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

/** The system call log for the clean tests: a table of calls with the columns the cleaner reads. */
public class CallLogStore extends ContentProvider {
    private SQLiteDatabase db;

    public static CallLogStore register(int... types) {
        // setupContentProvider runs onCreate, so db exists before the inserts below.
        CallLogStore store = Robolectric.setupContentProvider(CallLogStore.class, CallLog.AUTHORITY);
        for (int i = 0; i < types.length; i++) {
            ContentValues v = new ContentValues();
            v.put(CallLog.Calls.NUMBER, "555" + i);
            v.put(CallLog.Calls.TYPE, types[i]);
            // Each call gets number "555" plus its index and a date equal to its index, so the
            // first call is the oldest. For example, register(1, 3) stores 5550 dated 0 and 5551
            // dated 1.
            v.put(CallLog.Calls.DATE, i);
            store.db.insert("calls", null, v);
        }
        return store;
    }

    /** The types of the calls left, in insertion order. */
    public List<Integer> types() {
        List<Integer> left = new ArrayList<>();
        // Ordering by _id gives insertion order, because each insert takes the next row id.
        try (Cursor c = db.query("calls", new String[] { CallLog.Calls.TYPE }, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                left.add(c.getInt(0));
            }
        }
        return left;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // The column names equal the CallLog.Calls NUMBER, TYPE and DATE constants, so register
        // and resolver queries use the same columns.
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, type INTEGER, date INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The URI is ignored, so every query and delete runs on the calls table.
        return db.query("calls", projection, selection, args, null, null, sort);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("calls", selection, args);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts through the resolver add nothing and return null, so rows come only from
        // register.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
