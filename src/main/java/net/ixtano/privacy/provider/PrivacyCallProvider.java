/*
 * Serves the privacycall table of call records (number, date, duration, type, name) through a
 * content provider over the shared privacy database. The static UriMatcher separates the whole
 * table from one numeric row. insert and query switch on it, delete only checks for the row form,
 * and update never consults it. The public static groupByName flag, read by query, groups results
 * by name for every caller in the process until it is reset. insert notifies observers and query
 * ties its cursor to notifications, while delete and update send none.
 */
package net.ixtano.privacy.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import net.ixtano.common.app.Logger;

public class PrivacyCallProvider extends ContentProvider
{
    public static final String TABLE_NAME = "privacycall";
    public static final String COLUMN_NUMBER = "number";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_DURATION = "duration";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_NEW = "new";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_NUMBER_TYPE = "numbertype";
    public static final String COLUMN_NUMBER_LABEL = "numberlabel";
    private static final int URI_CALLS = 1;
    private static final int URI_CALLS_ID = 2;
    private static final String AUTHORITY = "net.ixtano.privacy.provider.privacycallprovider";
    private static final UriMatcher URI_MATCHER = new UriMatcher( -1 );
    public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY + "/" + TABLE_NAME );
    private SQLiteOpenHelper mDatabaseHelper;

    static
    {
        URI_MATCHER.addURI(AUTHORITY, TABLE_NAME, URI_CALLS);
        URI_MATCHER.addURI( AUTHORITY, TABLE_NAME +"/#", URI_CALLS_ID );
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        SQLiteDatabase db = this.mDatabaseHelper
                .getWritableDatabase( );
        if ( URI_MATCHER.match( uri ) == URI_CALLS_ID )
        {
            // concatenateWhere wraps both parts, so selection type=? becomes (type=?) AND (_id=?),
            // or just _id=? when selection is empty. The Uri id is appended after the caller's
            // args, so the placeholders line up in order. Any other Uri, matched or not, deletes
            // using the caller's selection alone.
            selection = DatabaseUtils.concatenateWhere( selection, "_id=?" );
            selectionArgs = DatabaseUtils.appendSelectionArgs( selectionArgs, new String[] { uri.getPathSegments( ).get( 1 ) } );
        }
        return db.delete( TABLE_NAME, selection,
                selectionArgs );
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
        Logger.debug("database", "privacy provider insert");
        // Only the table Uri is accepted, and no columns are checked before inserting.
        switch ( URI_MATCHER.match( uri ) )
        {
            case URI_CALLS:
                break;
            default:
                throw new IllegalArgumentException(
                        "Can not insert into privacy calls " + uri );
        }
        long rowId = db.insert( TABLE_NAME, null, values );
        if ( rowId < 0 )
        {
            throw new IllegalArgumentException( "Failed to insert to " + uri );
        }
        else
        {
             Logger.debug("database", "privacycall record insert!"+rowId);
        }
        // The row Uri is the request Uri plus the new id, for example .../privacycall/8.
        Uri result = ContentUris.withAppendedId( uri, rowId );
        if ( result != null )
        {
            Logger.debug("database", "privacycall record insert!"+rowId);
        }
        getContext( ).getContentResolver( ).notifyChange( result, null );
        return result;
    }

    @Override
    public boolean onCreate( )
    {
        mDatabaseHelper = new PrivacyDatabaseHelper( getContext( ) );
        // A constructor never yields null, so this returns true.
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
            case URI_CALLS:
                break;
            case URI_CALLS_ID:
                queryBuilder.appendWhere( "_id=" );
                queryBuilder.appendWhere( uri.getPathSegments( ).get(
                        1 ) );
                break;
            default:
                throw new IllegalArgumentException( "Unknow Uri " + uri );
        }
        // DISTINCT drops rows that are identical across the projected columns.
        queryBuilder.setDistinct( true );
        Cursor cursor;
        // When the static flag is set, the query adds GROUP BY name and returns one row per name
        // value; the flag stays in effect until someone clears it.
        if(groupByName)
            cursor = queryBuilder.query( db, projection, selection, selectionArgs, "name", null, sortOrder );
        else
            cursor = queryBuilder.query( db, projection, selection, selectionArgs, null, null, sortOrder );
        if ( cursor == null )
        {

            Logger.debug("database", "privacy calls record query failed");
        }
        else {
            cursor.setNotificationUri( getContext().getContentResolver(), uri );
        }
        return cursor;
    }

    @Override
    public int update( Uri uri, ContentValues values, String selection,
            String[] selectionArgs )
    {
        SQLiteDatabase db = this.mDatabaseHelper
                .getWritableDatabase( );
        int result;
        // The where clause is fixed to _id=?, so selectionArgs must hold exactly the row id, for
        // example {"8"}. The Uri and selection parameters are not read.
        result = db
                .update(
                        TABLE_NAME,
                        values,
                        "_id=?",
                        selectionArgs );
        return result;
    }

    /**
     * Read by query on each call; because it is static, it is shared with every instance and
     * thread in the process.
     */
    public static boolean groupByName = false;
}
