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
        SQLiteDatabase localSQLiteDatabase = this.mDatabaseHelper
                .getWritableDatabase( );
        if ( URI_MATCHER.match( uri ) == URI_CALLS_ID )
        {
            selection = DatabaseUtils.concatenateWhere( selection, "_id=?" );
            selectionArgs = DatabaseUtils.appendSelectionArgs( selectionArgs, new String[] { uri.getPathSegments( ).get( 1 ) } );
        }
        int i = localSQLiteDatabase.delete( TABLE_NAME, selection,
                selectionArgs );
        return i;
    }

    @Override
    public String getType( Uri uri )
    {
        return null;
    }

    @Override
    public Uri insert( Uri uri, ContentValues values )
    {
        SQLiteDatabase localSQLiteDatabase = this.mDatabaseHelper
                .getWritableDatabase( );
        Logger.debug("database", "privacy provider insert");
        switch ( URI_MATCHER.match( uri ) )
        {
            case URI_CALLS:
                break;
            default:
                throw new IllegalArgumentException(
                        "Can not insert into privacy calls " + uri );
        }
        long rowId = localSQLiteDatabase.insert( TABLE_NAME, null, values );
        if ( rowId < 0 )
        {
            throw new IllegalArgumentException( "Failed to insert to " + uri );
        }
        else
        {
             Logger.debug("database", "privacycall record insert!"+rowId);
        }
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
        return mDatabaseHelper != null;
    }

    @Override
    public Cursor query( Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder )
    {
        SQLiteDatabase localSQLiteDatabase = this.mDatabaseHelper
                .getWritableDatabase( );
        SQLiteQueryBuilder localSQLiteQueryBuilder = new SQLiteQueryBuilder( );
        int i = URI_MATCHER.match( uri );
        localSQLiteQueryBuilder.setTables( TABLE_NAME );
        switch ( i )
        {
            case URI_CALLS:
                break;
            case URI_CALLS_ID:
                localSQLiteQueryBuilder.appendWhere( "_id=" );
                localSQLiteQueryBuilder.appendWhere( uri.getPathSegments( ).get(
                        1 ) );
                break;
            default:
                throw new IllegalArgumentException( "Unknow Uri " + uri );
        }
        localSQLiteQueryBuilder.setDistinct( true );
        Cursor localCursor;
        if(groupByName)
            localCursor = localSQLiteQueryBuilder.query( localSQLiteDatabase, projection, selection, selectionArgs, "name", null, sortOrder );
        else
            localCursor = localSQLiteQueryBuilder.query( localSQLiteDatabase, projection, selection, selectionArgs, null, null, sortOrder );
        if ( localCursor == null )
        {

            Logger.debug("database", "privacy calls record query failed");
        }
        else {
            localCursor.setNotificationUri( getContext().getContentResolver(), uri );
        }
        return localCursor;
    }

    @Override
    public int update( Uri uri, ContentValues values, String selection,
            String[] selectionArgs )
    {
        SQLiteDatabase localSQLiteDatabase = this.mDatabaseHelper
                .getWritableDatabase( );
        int result;
        result = localSQLiteDatabase
                .update(
                        TABLE_NAME,
                        values,
                        "_id=?",
                        selectionArgs );
        return result;
    }

    public static boolean groupByName = false;
}
