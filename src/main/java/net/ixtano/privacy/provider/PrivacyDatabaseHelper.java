/*
 * Defines the single SQLite file, hiprivacy.db, behind the applock, file_encrypt, privacycall,
 * privacycontacts and privacysms providers, each of which builds its own instance of this helper.
 * onCreate issues CREATE TABLE IF NOT EXISTS for each of the five tables. onUpgrade only reruns
 * onCreate, so on a version change tables already on disk keep their columns and rows while
 * missing tables are added. Column changes made in these statements therefore don't reach tables
 * that already exist.
 */
package net.ixtano.privacy.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.ixtano.common.app.Logger;

public class PrivacyDatabaseHelper extends SQLiteOpenHelper
{
    private static final String DB_NAME = "hiprivacy.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open wherever an older
     * file exists.
     */
    private static final int DB_VERSION = 10;

    public PrivacyDatabaseHelper( Context context )
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate( SQLiteDatabase database )
    {
        // packname and lockstate are NOT NULL, which is why ApplockProvider fills in lockstate
        // with 0 when it is missing.
        database
                .execSQL("Create table IF NOT EXISTS applock(_id integer primary key autoincrement,packname text not null, lockstate integer not null );");
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS  privacysms"
                        + "(_id integer primary key autoincrement,"
                        + "thread_id INTEGER ,"
                        + "oID INTEGER ,"
                        + "address  TEXT,"
                        + "person INTEGER,"
                        + "date INTEGER,"
                        + "protocol INTEGER,"
                        + "read INTEGER DEFAULT 0,"
                        + "status INTEGER DEFAULT -1,"
                        + "type INTEGER,"
                        + "reply_path_present  INTEGER,"
                        + "subject  TEXT,"
                        + "body TEXT,"
                        + "service_center TEXT,"
                        + "locked INTEGER DEFAULT 0," + "seen INTEGER DEFAULT 0" + ");");
        database
                .execSQL("CREATE TABLE IF NOT EXISTS  privacycall"
                        + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "number TEXT," + "date INTEGER,"
                        + "duration INTEGER," + "type INTEGER," + "new INTEGER,"
                        + "name TEXT ," + "numbertype INTEGER,"
                        + "numberlabel TEXT" + ");");
        database
                .execSQL("CREATE TABLE IF NOT EXISTS privacycontacts"
                        + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "number TEXT," + "oper_type INTEGER,"
                        + "name TEXT" + ");");
        //file_encrypt table which store the encrypted file path 
        database
        .execSQL("CREATE TABLE IF NOT EXISTS file_encrypt" 
                +"(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "filename TEXT," 
                +"filepath TEXT);"
               );

    }

    @Override
    public void onUpgrade( SQLiteDatabase oldDb, int oldVersion, int newVersion )
    {
        Logger.debug("database", "onUpgrade");
        // Every statement in onCreate uses IF NOT EXISTS, so rerunning it leaves existing tables
        // and their data intact.
        onCreate( oldDb );
    }
}
