/*
 * Offers insert and delete on the file_encrypt table, which stores a file name and a file path per
 * row, through a content provider backed by the shared privacy database. A static UriMatcher tells
 * the whole table apart from one numeric row; delete and insert switch on that code, and both
 * notify content observers after writing. onCreate creates the database helper that the other
 * methods rely on. getType, query and update do no work and return null, null and 0.
 */
package net.ixtano.privacy.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.text.MessageFormat;

import net.ixtano.common.app.Logger;

public class FileEncryptProvider extends ContentProvider
{
    public static final String TABLE_NAME = "file_encrypt";
    public static final String COLUMN_FILENAME = "filename";
    public static final String COLUMN_FILEPATH = "filepath";
    private static final String AUTHORITY = "net.ixtano.privacy.provider.fileencryptprovider";
    private static final int URI_FILE_ENCRYPT = 1;
    private static final int URI_FILE_ENCRYPT_ID = 2;
    /**
     * Base Uri formed from the authority alone, without the table segment.
     */
    public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY );
    private static final UriMatcher URI_MATCHER = new UriMatcher( -1 );
    private SQLiteOpenHelper mDatabaseHelper;
    static
    {
        URI_MATCHER.addURI(AUTHORITY, TABLE_NAME, URI_FILE_ENCRYPT);
        URI_MATCHER.addURI(AUTHORITY, TABLE_NAME + "/#", URI_FILE_ENCRYPT_ID);
    }
    @Override
    public int delete( Uri uri, String selection, String[] selectionArgs )
    {
        SQLiteDatabase mDataBase = mDatabaseHelper.getWritableDatabase();
        int result = 0;
        switch(URI_MATCHER.match(uri))
        {
            case URI_FILE_ENCRYPT:
                result = mDataBase.delete( TABLE_NAME, selection, selectionArgs );
                break;
                
            case URI_FILE_ENCRYPT_ID:
                // For file_encrypt/7 with selection filename=?, the clause becomes _id=7 and
                // (filename=?), and selectionArgs fill the remaining placeholders. With no
                // selection it is just _id=7.
                String id = uri.getPathSegments( ).get( 1 );
                String where = "_id={0}";
                if(TextUtils.isEmpty(selection)) {
                    where = MessageFormat.format( where, id );
                } else {
                    where = "_id={0} and ({1})";
                    where = MessageFormat.format( where, id, selection );
                }
                result = mDataBase.delete( TABLE_NAME, where, selectionArgs );
                break;
                
            default:
                throw new IllegalArgumentException( "can not delete from uri " + uri );
                    
        }
        // Observers of the request Uri are notified even when no row matched.
        getContext( ).getContentResolver( ).notifyChange( uri, null );
        return result;
    }

    @Override
    public String getType( Uri uri )
    {
        return null;
    }

    @Override
    public Uri insert( Uri uri, ContentValues values )
    {
       SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
       switch( URI_MATCHER.match( uri )) {
           case URI_FILE_ENCRYPT:
               // Both the filename and filepath keys must be present before the row is written;
               // their values are not checked.
               if(!values.containsKey( COLUMN_FILENAME )) {
                   throw new IllegalArgumentException( "COLUMN_PACKNAME can't be null" );
               }
               if(!values.containsKey( COLUMN_FILEPATH )) {
                   throw new IllegalArgumentException( "COLUMN_FILEPATH can't be null" );
               }
               break;
           default:
               throw new IllegalArgumentException( "Can not insert into uri "+ uri );
       }
       // insert returns -1 on failure, which becomes an exception.
       long rowID = db.insert( TABLE_NAME, null, values );
       if(rowID < 0) {
           throw new IllegalArgumentException( "FileEncryptProvider Failed to insert to " + uri);
       } else {
           Logger.debug("database", "FileEncrypt record insert!");
       }
       // The new row Uri extends the request Uri, so .../file_encrypt plus row 3 gives
       // .../file_encrypt/3, and that item Uri is notified.
       Uri insertUri = ContentUris.withAppendedId( uri, rowID );
       getContext().getContentResolver().notifyChange( insertUri, null );
       return insertUri;
    }

    @Override
    public boolean onCreate( )
    {
        // This only builds the helper; SQLiteOpenHelper opens the database file on the first
        // getWritableDatabase call.
        mDatabaseHelper = new PrivacyDatabaseHelper( this.getContext( ) );
        return true;
    }

    @Override
    public Cursor query( Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder )
    {
        return null;
    }

    @Override
    public int update( Uri uri, ContentValues values, String selection,
            String[] selectionArgs )
    {
        return 0;
    }

}
