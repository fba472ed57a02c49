/*
 * Stores app launch properties in one SQLite table of a local database, with every value kept as
 * nullable text. A caller builds the adapter and must call open before any insert, query or
 * delete, because those use the handle that open sets. It calls close when done. The nested helper
 * creates the table on first open and, when the version constant rises, drops and recreates it.
 */
package com.elmetra.app.linux;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter
{  
    private static final String TAG = "ELMETRA-LINUX-APP-TPV";
    private static final String DATABASE_NAME = "nettvapp.db"; // Change DB name here for your application.
    private static final int DATABASE_VERSION = 1; 

    //-----------------------------------------------------------------------

    private static final String TABLE_NETTV_PROPERTIES = "T_APP_PROPERTIES";

    /**
     * Each flag column holds text rather than a boolean, so readers convert it themselves. IF NOT
     * EXISTS lets the statement run again without failing on an existing table.
     */
    private static final String CREATE_NETTV_PROPERTIES_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NETTV_PROPERTIES + " (id integer primary key autoincrement, "
                + "app_id text null," 
                + "requires_authentication text null," 
                + "preview_supported text null,"
                + "pincode_api_supported text null," 
                + "pincode_locked text null,"
                + "reuse_activity text null,"
                		+ "multiscreen_app_name text null,"
                + "broadcaster_hbbtv text null"
                + ");";

    //-----------------------------------------------------------------------

    private final Context context;
    private DatabaseHelper dbHelper;
    /**
     * Null until open runs; the insert, query and delete methods all use it directly.
     */
    private SQLiteDatabase db;

    public DBAdapter(Context ctx)
    {
        this.context = ctx;
        dbHelper = new DatabaseHelper(context);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            db.execSQL(CREATE_NETTV_PROPERTIES_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");

            // The old table and its rows are discarded before onCreate rebuilds the empty schema,
            // so an upgrade never carries data across.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NETTV_PROPERTIES);
            onCreate(db);
        }
    }

    //---opens the database---
    public DBAdapter open() throws SQLException 
    {
        Log.i(TAG, "Open DBAdapter...");
        // The first call creates the database file and runs onCreate; a failure to open reaches
        // the caller as an exception.
        db = dbHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---    
    public void close() 
    {
        Log.i(TAG, "Close DBAdapter...");
        dbHelper.close();
    }

    //---inserts a properties row into the database---
    public long insertNettvProperties(ContentValues initialValues) 
    {
        // Returns the new row id, or -1 when SQLite rejects the row; keys in the values must match
        // the column names.
        return db.insert(TABLE_NETTV_PROPERTIES, null, initialValues);
    }

    // Returns null when the query failed or the table is empty
    public Cursor getNettvProperties() 
    {    

        Cursor c = null;

        try {  
            c = db.rawQuery("SELECT * FROM " + TABLE_NETTV_PROPERTIES , null);  
        } 
        catch (SQLiteException e) {  
            Log.e(this.getClass().getSimpleName(), "Could not create or Open the database");  
        } 

        // A failed query and an empty result both come back as null, so a non-null cursor always
        // holds at least one row; an empty cursor is closed first.
        if (c != null && c.getCount() == 0) {
            c.close();
            return null;
        }
        return c;
    } 

    //---deletes all properties rows---
    public void deleteNettvProperties() {

        try{
            // Removes every row but keeps the table; a failure is only logged, and the caller gets
            // no sign of it.
            db.execSQL("DELETE FROM " + TABLE_NETTV_PROPERTIES);
        }
        catch(SQLiteException SQLe)  {

            Log.e("SQLiteException", SQLe.getMessage());
        }
    } 
}
