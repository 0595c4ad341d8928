/*
 * Checks, under Robolectric, that the encrypted-file provider inserts rows and deletes them either
 * by an id URI or by a filename selection. Two rows with the same values stay separate, and the
 * URI that insert returns works directly for delete.
 */
package net.ixtano.privacy.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The records of encrypted files: the provider declared in the manifest keeps and drops them. */
@RunWith(RobolectricTestRunner.class)
public class FileEncryptRecordTest {

    @Test
    public void insertsAndDeletesEncryptedFileRecords() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The table URI is the provider's base URI with the table name appended, and record ids
        // are appended to it in turn.
        Uri table = Uri.withAppendedPath(FileEncryptProvider.CONTENT_URI, FileEncryptProvider.TABLE_NAME);
        ContentValues values = new ContentValues();
        values.put(FileEncryptProvider.COLUMN_FILENAME, "a.txt.hilock");
        values.put(FileEncryptProvider.COLUMN_FILEPATH, "/sdcard/a.txt.hilock");
        long first = ContentUris.parseId(resolver.insert(table, values));
        // The same values inserted twice give two rows with different ids, so duplicates are not
        // merged.
        long second = ContentUris.parseId(resolver.insert(table, values));

        assertEquals(1, resolver.delete(ContentUris.withAppendedId(table, first), null, null));
        // By now the first row is gone, so the filename selection matches only the second row and
        // the count is 1.
        assertEquals(1, resolver.delete(table, "filename=?", new String[] { "a.txt.hilock" }));
        // The selection above already removed the second id, so deleting it again finds nothing
        // and returns 0.
        assertEquals(0, resolver.delete(ContentUris.withAppendedId(table, second), null, null));
    }

    @Test
    public void theAddressOfAnInsertedRecordDeletesIt() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(FileEncryptProvider.COLUMN_FILENAME, "b.txt.hilock");
        values.put(FileEncryptProvider.COLUMN_FILEPATH, "/sdcard/b.txt.hilock");
        Uri record = resolver.insert(Uri.withAppendedPath(FileEncryptProvider.CONTENT_URI, FileEncryptProvider.TABLE_NAME), values);

        assertEquals(1, resolver.delete(record, null, null));
    }
}
