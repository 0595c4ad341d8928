/*
 * Stores privacy contacts, a name and a number per row, in the privacycontacts table of the shared
 * privacy database and exposes them through a content provider. A static UriMatcher sorts requests
 * into the whole table or one numeric row, and delete, insert, query and update switch on that
 * code, rejecting anything else. onCreate builds the database helper that the other methods open
 * on demand. Writes notify content observers, and query registers its cursor for its Uri, so
 * cursors over this table can refresh after changes.
 */
package net.ixtano.privacy.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import net.ixtano.common.app.Logger;

public class PrivacyContactsProvider extends ContentProvider
{
    public static final String TABLE_NAME = "privacycontacts";
    public static final String COLUMN_NUMBER = "number";
    public static final String COLUMN_DISPLAY_NAME = "display_name";
    public static final String COLUMN_OPER_TYPE = "oper_type";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_HAS_PHONE_NUMBER = "has_phone_number";
    public static final String COLUMN_CONTACT_ID = "contact_id";
    public static final String COLUMN_DATA1 = "data1";
    private static final int URI_CONTACTS = 1;
    private static final int URI_CONTACTS_ID = 2;
    private static final String AUTHORITY = "net.ixtano.privacy.provider.contactsprovider";
    private static final UriMatcher URI_MATCHER = new UriMatcher( -1 );
    public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY
            + "/" + TABLE_NAME );
    /**
     * Uris of the platform contacts provider and its phone data, offered as constants for callers;
     * nothing in this class queries them.
     */
    public static final Uri SYSTEM_CONTACTS_URI = Uri.parse( "content://"
            + "com.android.contacts" + "/" + "contacts" );
    public static final Uri SYSTEM_PHONES_URI = Uri.parse( "content://"
            + "com.android.contacts" + "/" + "data/phones" );
    private SQLiteOpenHelper mDatabaseHelper;
    static
    {
        URI_MATCHER.addURI(AUTHORITY, TABLE_NAME, URI_CONTACTS);
        URI_MATCHER.addURI(AUTHORITY, TABLE_NAME + "/#", URI_CONTACTS_ID);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        SQLiteDatabase db = this.mDatabaseHelper
                .getWritableDatabase( );
        int result = 0;
        switch ( URI_MATCHER.match( uri ) )
        {
            case URI_CONTACTS:
                result = db.delete( TABLE_NAME, selection,
                        selectionArgs );
                break;
            case URI_CONTACTS_ID:
                // Segment 1 is the numeric id matched by #. For contacts/4 with selection
                // number=?, the clause is _id=4 and (number=?); otherwise it is just _id=4.
                String where = uri.getPathSegments( ).get( 1 );
                if ( TextUtils.isEmpty( selection ) )
                    where = "_id=" + where;
                else
                    where = "_id=" + where + " and (" + selection + ")";
                result = db.delete( TABLE_NAME, where,
                        selectionArgs );
                break;
            default:
                throw new IllegalArgumentException( "can not delete from uri "
                        + uri );
        }
        // Notification goes to the request Uri whether or not rows were removed.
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
        SQLiteDatabase db = this.mDatabaseHelper
                .getWritableDatabase( );
        switch ( URI_MATCHER.match( uri ) )
        {
            case URI_CONTACTS:
                // Both the name and number keys must be present before inserting; their values are
                // not checked.
                if ( !values.containsKey( COLUMN_NAME ) )
                    throw new IllegalArgumentException(
                            "COLUMN_NAME can't be null" );
                if ( !values.containsKey( COLUMN_NUMBER ) )
                    throw new IllegalArgumentException(
                            "COLUMN_NAME can't be null" );

                break;
            default:
                throw new IllegalArgumentException( "Can not insert into uri "
                        + uri );
        }
        // insert returns -1 on failure, which becomes an exception.
        long rowId = db.insert( TABLE_NAME, null, values );
        if ( rowId < 0 )
        {
            throw new IllegalArgumentException( "Failed to insert to " + uri );
        }
        else
        {
            Logger.debug("database", "privacy contact record insert!");
        }
        // The returned Uri is CONTENT_URI plus the id, for example .../privacycontacts/6, and that
        // item Uri is notified.
        Uri result = ContentUris.withAppendedId( CONTENT_URI, rowId );
        getContext( ).getContentResolver( ).notifyChange( result, null );
        return result;
    }

    @Override
    public boolean onCreate( )
    {
        mDatabaseHelper = new PrivacyDatabaseHelper( getContext( ) );
        // Always true, since a constructor never yields null.
        return mDatabaseHelper != null;
    }

    @Override
    public Cursor query( Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder )
    {
        SQLiteDatabase db = this.mDatabaseHelper
                .getWritableDatabase( );
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder( );
        int match = URI_MATCHER.match( uri );
        queryBuilder.setTables( TABLE_NAME );
        switch ( match )
        {
            case URI_CONTACTS:
                break;
            case URI_CONTACTS_ID:
                // appendWhere builds _id=<digits> as the base clause, and the builder ANDs it with
                // the caller's selection.
                queryBuilder.appendWhere( "_id=" );
                queryBuilder.appendWhere( uri.getPathSegments( ).get(
                        1 ) );
                break;
            default:
                throw new IllegalArgumentException( "Unknow Uri " + uri );
        }
        Cursor cursor = queryBuilder.query( db,
                projection, selection, selectionArgs, null, null, sortOrder );
        // A null cursor is only logged and handed back; otherwise the cursor watches the request
        // Uri for notifyChange calls.
        if ( cursor == null )
        {
            Logger.debug("database", "privacy cotacts record query failed");
        }
        else
        cursor.setNotificationUri( getContext( ).getContentResolver( ),
                uri );
        return cursor;
    }

    @Override
    public int update( Uri uri, ContentValues values, String selection,
            String[] selectionArgs )
    {
        int match = URI_MATCHER.match( uri );
        SQLiteDatabase db = this.mDatabaseHelper
                .getWritableDatabase( );
        int result = 0;
        switch ( match )
        {
            // An update through the table Uri changes nothing and reports 0 rows, yet still
            // notifies observers below.
            case URI_CONTACTS:
                result = 0;
                break;
            case URI_CONTACTS_ID:
                try
                {
                    // The row is selected only by the Uri id bound to _id=?, so selection and
                    // selectionArgs are ignored. Any exception is logged and reported as 0 rows.
                    String where = "_id=?";
                    String id = uri.getPathSegments( ).get( 1 );
                    result = db
                            .update( TABLE_NAME, values, where,
                                    new String[]
                                    { id } );
                }
                catch ( Exception e )
                {
                    Logger.debug("database", "update pricacy contacts record" +
                             "  exception" +e.toString()); 
                    result = 0;
                }
                break;
            default:
                throw new IllegalArgumentException( "can not update the uri "
                        + uri );
        }
        // Observers of the request Uri are notified for both matched cases, whatever the row
        // count.
        getContext( ).getContentResolver( ).notifyChange( uri, null );
        return result;
    }
}
