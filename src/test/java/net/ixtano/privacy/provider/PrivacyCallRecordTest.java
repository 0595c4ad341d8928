/*
 * Checks that deleting a hidden-call record by the URI its insert returned removes that row and
 * leaves an identical twin in place.
 */
package net.ixtano.privacy.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hidden calls' records: the provider declared in the manifest keeps and drops them. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyCallRecordTest {

    @Test
    public void theAddressOfOneRecordDeletesThatRecordAlone() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(PrivacyCallProvider.COLUMN_NUMBER, "13800138000");
        values.put(PrivacyCallProvider.COLUMN_NAME, "Alice");
        values.put(PrivacyCallProvider.COLUMN_TYPE, 1);
        // Unlike the encrypted-file table, inserts go straight to the provider's base URI with no
        // table segment.
        Uri first = resolver.insert(PrivacyCallProvider.CONTENT_URI, values);
        Uri second = resolver.insert(PrivacyCallProvider.CONTENT_URI, values);

        assertEquals(1, resolver.delete(first, null, null));
        // Only the _id column is requested, so getLong(0) reads the id, and try-with-resources
        // closes the cursor.
        try (Cursor left = resolver.query(PrivacyCallProvider.CONTENT_URI, new String[] { "_id" }, null, null, null)) {
            assertEquals(1, left.getCount());
            left.moveToFirst();
            // The survivor carries the second insert's id, which shows the delete matched by id
            // and not by the values both rows share.
            assertEquals(ContentUris.parseId(second), left.getLong(0));
        }
    }
}
