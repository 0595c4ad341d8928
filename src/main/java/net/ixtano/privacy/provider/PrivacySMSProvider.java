/*
 * Keeps private SMS messages in the privacysms table of the shared privacy database and serves
 * them through a content provider. A static UriMatcher splits requests into the whole table or one
 * numeric row, and delete, insert and query switch on that code. insert requires the main message
 * fields and notifies observers. query registers its cursor for change notifications and can group
 * by sender through the public static groupByPerson flag, while update changes nothing and returns
 * 0. onCreate creates the database helper that the other methods depend on.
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

public class PrivacySMSProvider extends ContentProvider
{
    public static final String TABLE_NAME = "privacysms";
    public static final String COLUMN_THREAD_ID = "thread_id";
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_PERSON = "person";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_PROTOCOL = "protocol";
    public static final String COLUMN_READ = "read";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_REPLY_PATH_PRESENT = "reply_path_present";
    public static final String COLUMN_SUBJECT = "subject";
    public static final String COLUMN_BODY = "body";
    public static final String COLUMN_SERVICE_CENTER = "service_center";
    public static final String COLUMN_LOCKED = "locked";
    public static final String COLUMN_SEEN = "seen";
    /**
     * SQLite matches column names without regard to case, so oid addresses the schema's oID
     * column.
     */
    public static final String COLUMN_OID = "oid";
    private static final int URI_SMS = 1;
    private static final int URI_SMS_ID = 2;
    private static final String AUTHORITY = "net.ixtano.privacy.provider.smsprovider";
    private static final UriMatcher URI_MATCHER = new UriMatcher( -1 );
    public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY
            + "/" + TABLE_NAME );
    /**
     * Uris of the platform SMS provider, offered as constants; this class never reads them.
     */
    public static final Uri SMS_URI = Uri.parse( "content://sms" );
    public static final Uri SMS_INBOX_URI = Uri.parse( "content://sms//inbox" );
    public static final Uri SMS_SENT_URI = Uri.parse( "content://sms//sent" );
    private SQLiteOpenHelper mDatabaseHelper;

    static
    {

        URI_MATCHER.addURI(AUTHORITY, TABLE_NAME, URI_SMS);
        URI_MATCHER.addURI(AUTHORITY, TABLE_NAME + "/#", URI_SMS_ID);

    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        SQLiteDatabase db = this.mDatabaseHelper
                .getWritableDatabase( );
        int result = 0;
        switch ( URI_MATCHER.match( uri ) )
        {
            case URI_SMS:
                result = db.delete( TABLE_NAME, selection,
                        selectionArgs );
                break;
            case URI_SMS_ID:
                // For privacysms/9 with selection read=?, the clause is _id=9 and (read=?);
                // otherwise it is _id=9. The id is all digits because # matched it.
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
            case URI_SMS:
                // address, body, read, status and type must all be present as keys. read and
                // status have schema defaults, but callers must still supply them here.
                if ( !values.containsKey( COLUMN_ADDRESS ) )
                    throw new IllegalArgumentException(
                            "COLUMN_ADDRESS can't be null" );
                if ( !values.containsKey( COLUMN_BODY ) )
                    throw new IllegalArgumentException(
                            "COLUMN_BODY can't be null" );
                if ( !values.containsKey( COLUMN_READ ) )
                    throw new IllegalArgumentException(
                            "COLUMN_READ can't be null" );
                if ( !values.containsKey( COLUMN_STATUS ) )
                    throw new IllegalArgumentException(
                            "COLUMN_STATUS can't be null" );
                if ( !values.containsKey( COLUMN_TYPE ) )
                    throw new IllegalArgumentException(
                            "COLUMN_TYPE can't be null" );
                break;
            default:
                throw new IllegalArgumentException(
                        "Can not insert into privacy sms " + uri );
        }
        // A return of -1 from insert signals failure and becomes an exception.
        long rowId = db.insert( TABLE_NAME, null, values );
        if ( rowId < 0 )
            throw new IllegalArgumentException( "Failed to insert to " + uri );
        else
            Logger.debug("database", "privacysms record insert!");
        // The returned Uri is CONTENT_URI plus the row id, for example .../privacysms/15, and that
        // item Uri is notified.
        Uri result = ContentUris.withAppendedId( CONTENT_URI, rowId );
        getContext( ).getContentResolver( ).notifyChange( result, null );
        return result;
    }

    @Override
    public boolean onCreate( )
    {
        mDatabaseHelper = new PrivacyDatabaseHelper( getContext( ) );
        // True in every case, as a constructor never yields null.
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
            case URI_SMS:
                break;
            case URI_SMS_ID:
                // appendWhere forms _id=<digits>, which the builder ANDs with the caller's
                // selection.
                queryBuilder.appendWhere( "_id=" );
                queryBuilder.appendWhere( uri.getPathSegments( ).get(
                        1 ) );
                break;
            default:
                throw new IllegalArgumentException( "Unknow Uri " + uri );
        }
        // DISTINCT removes rows that are identical across the projected columns.
        queryBuilder.setDistinct( true );
        Cursor cursor;
        // groupByPerson is static, so setting it affects every query in the process until it is
        // cleared. When set, the query adds GROUP BY person and returns one row per person value.
        // For columns that aren't aggregated, SQLite takes the value from an arbitrary row in each
        // group.
        if ( groupByPerson )
            cursor = queryBuilder.query( db,
                    projection, selection, selectionArgs, "person", null,
                    sortOrder );
        else
            cursor = queryBuilder.query( db,
                    projection, selection, selectionArgs, null, null, sortOrder );
        // A null cursor is logged and returned; otherwise the cursor watches the request Uri.
        if ( cursor == null )
        {
            Logger.debug("database", "privacy sms record query failed");
        }
        else
        {
            cursor.setNotificationUri( getContext( )
                    .getContentResolver( ), uri );
        }
        return cursor;
    }

    @Override
    public int update( Uri uri, ContentValues values, String selection,
            String[] selectionArgs )
    {
        // Writes nothing and reports 0 rows for any Uri, with no notification.
        int result = 0;
        return result;
    }

    /**
     * Read on each query; because it is static, it is shared by all instances and threads.
     */
    public static boolean groupByPerson = false;
}
