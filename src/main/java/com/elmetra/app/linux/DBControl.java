/*
 * Seeds the properties table with the given values when it holds no row, opening and closing its
 * own adapter on each call. It returns false when any step inside the try throws, and true
 * otherwise.
 */
package com.elmetra.app.linux;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class DBControl {

    private static final String TAG = "ELMETRA-LINUX-APP-TPV";

    public static boolean  checkDbNettvProperties(Context context, ContentValues values)
    {
        Log.i(TAG, "NettvProperties Table Check...");
        boolean res = true;
        DBAdapter db = new DBAdapter(context.getApplicationContext());
        
        try
        {
            db.open();
            Cursor c = db.getNettvProperties();
            
            if(c != null)
            {
                // A stored row is neither overwritten nor duplicated.
                c.close();
            }
            else
            {
                // getNettvProperties gives null for an empty table, so the values are inserted here.
                Log.d(TAG, "getNettvProperties cursor return null...");
                db.insertNettvProperties(values);
            }
            
            db.close();
        }
        catch (Exception e)
        {
            Log.e(TAG, "checkDbNettvProperties Exception" + e.getMessage() );
            db.close();
            res = false;
        }

        return res;
    }

}
