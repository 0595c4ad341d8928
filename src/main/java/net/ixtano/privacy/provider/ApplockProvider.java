/*
 * Exposes the applock table of the shared privacy database through a content provider, mapping
 * content URIs onto SQLite operations. A static UriMatcher sorts each incoming URI into either the
 * whole table or a single row addressed by a trailing numeric id, and every operation switches on
 * that code. onCreate builds the database helper that all other methods open on demand through
 * getWritableDatabase, so the framework must call it before any query or change. Writes call
 * notifyChange, and query registers its cursor for the same URI, so cursors held by callers can
 * refresh after inserts, updates and deletes.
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

import java.text.MessageFormat;

import net.ixtano.common.app.Logger;

public class ApplockProvider extends ContentProvider
{
    public static final String TABLE_NAME = "applock";
    public static final String COLUMN_PACKNAME = "packname";
    public static final String COLUMN_LOCKSTATE = "lockstate";
    /**
     * Match codes that URI_MATCHER returns and that the methods below switch on.
     */
    private static final int URI_APPLOCK = 1;
    private static final int URI_APPLOCK_ID = 2;
    private static final int URI_APPLOCK_PACKNAME = 3;
    private static final String AUTHORITY = "net.ixtano.privacy.provider.applockprovider";
    /**
     * -1 is UriMatcher.NO_MATCH, the code returned for a URI that matches no registered pattern;
     * each switch sends that code to its default branch, which throws.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher( -1 );
    public static final Uri CONTENT_URI = Uri.parse( "content://" + AUTHORITY + "/" + TABLE_NAME );
    private SQLiteOpenHelper mDatabaseHelper;

    static
    {
        URI_MATCHER.addURI(AUTHORITY, TABLE_NAME, URI_APPLOCK);
        // The # wildcard matches only a run of digits, so an id taken from such a URI is numeric;
        // applock/5, for example, gives path segments [applock, 5].
        URI_MATCHER.addURI(AUTHORITY, TABLE_NAME + "/#", URI_APPLOCK_ID);
    }

    @Override
    public int delete( Uri uri, String selection, String[] selectionArgs )
    {
        SQLiteDatabase db = this.mDatabaseHelper
                .getWritableDatabase();
        int result = 0;
        switch ( URI_MATCHER.match( uri ) )
        {
            case URI_APPLOCK:
                result = db.delete( TABLE_NAME, selection,
                        selectionArgs );
                break;
            case URI_APPLOCK_ID:
                // Segment 0 is the table name and segment 1 holds the digits matched by #. With id
                // 5 and selection lockstate=1 the clause becomes _id=5 and (lockstate=1). The id
                // is passed as a String, so MessageFormat inserts it without number formatting,
                // and the caller's selection is an argument rather than part of the pattern, so
                // its quotes are left untouched.
                String id = uri.getPathSegments( ).get( 1 );
                if ( TextUtils.isEmpty( selection ) )
                    selection = MessageFormat.format( "_id={0}", id );
                else
                    selection = MessageFormat.format( "_id={0} and ({1})", id,
                            selection );
                result = db.delete( TABLE_NAME, selection,
                        selectionArgs );
                break;
            default:
                throw new IllegalArgumentException( "can not delete from uri "
                        + uri );
        }
        // Observers of the URI that was passed in are notified even when no row was removed.
        getContext( ).getContentResolver( ).notifyChange( uri, null );
        return result;
    }

    @Override
    public String getType( Uri uri )
    {
        String result = null;
        switch ( URI_MATCHER.match( uri ) )
        {
            case URI_APPLOCK:
                // Directory type for the whole table, item type for a single row.
                result = "vnd.android.cursor.dir/apps";
                break;
            case URI_APPLOCK_ID:
                result = "vnd.android.cursor.item/apps";
                break;
            default:
                throw new IllegalArgumentException( "Unknow uri" );
        }
        return result;
    }

    @Override
    public Uri insert( Uri uri, ContentValues values )
    {
        SQLiteDatabase db = this.mDatabaseHelper
                .getWritableDatabase( );
        switch ( URI_MATCHER.match( uri ) )
        {
            case URI_APPLOCK:
                // packname is required. lockstate is set to 0 when absent because the schema
                // declares both columns NOT NULL. The default is put into the caller's own
                // ContentValues object.
                if ( !values.containsKey( COLUMN_PACKNAME ) )
                    throw new IllegalArgumentException(
                            "COLUMN_PACKNAME can't be null" );
                if ( !values.containsKey( COLUMN_LOCKSTATE ) )
                    values.put( COLUMN_LOCKSTATE, Integer.valueOf( 0 ) );
                break;
            default:
                throw new IllegalArgumentException( "Can not insert into uri "
                        + uri );
        }
        // SQLiteDatabase.insert returns -1 on failure, which is turned into an exception rather
        // than a null Uri.
        long rowId = db.insert( TABLE_NAME, null, values );
        if ( rowId < 0 )
            throw new IllegalArgumentException( "Failed to insert to " + uri );
        else
            Logger.debug("database", "applock record insert!");
        // The new row's Uri is built from CONTENT_URI, so row 12 gives .../applock/12, and
        // observers of that item Uri are notified.
        Uri result = ContentUris.withAppendedId( CONTENT_URI, rowId );
        getContext( ).getContentResolver( ).notifyChange( result, null );
        return result;
    }

    @Override
    public boolean onCreate( )
    {
        mDatabaseHelper = new PrivacyDatabaseHelper( this.getContext( ) );
         Logger.debug("database", "SQLiteAccessHelper onCreate");
        return true;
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
            case URI_APPLOCK:
                break;
            case URI_APPLOCK_ID:
                // The two appendWhere calls build _id=<digits> as the builder's base clause, and
                // SQLiteQueryBuilder combines it with the caller's selection using AND.
                queryBuilder.appendWhere( "_id=" );
                queryBuilder.appendWhere( uri.getPathSegments( ).get(
                        1 ) );
                break;
            case URI_APPLOCK_PACKNAME:
                queryBuilder.appendWhere( "packname=" );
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
             Logger.debug("database", "app lock record query failed");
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
            case URI_APPLOCK:
                result = db.update( TABLE_NAME, values,
                        selection, selectionArgs );
            Logger.debug("database", "update app lock record" + result);
                break;
            case URI_APPLOCK_ID:
               
                try
                {
                    // Only the id from the Uri selects the row, bound as a parameter; the caller's
                    // selection and selectionArgs play no part. Any exception from the update is
                    // logged and reported as 0 rows changed.
                    result = db.update( TABLE_NAME, values,
                            "_id=?", new String[] { uri.getPathSegments( ).get(
                                    1 ) } );
                }
                catch ( Exception e )
                {
                     Logger.debug("database", "update app lock record" +
                     "  exception" +e.toString()); 
                    result = 0;
                }
                break;
            default:
                throw new IllegalArgumentException( "can not update the uri "
                        + uri );
        }
        // Observers of the request Uri are told of a change whatever the row count.
        getContext( ).getContentResolver( ).notifyChange( uri,
                null );
        return result;
    }

}
