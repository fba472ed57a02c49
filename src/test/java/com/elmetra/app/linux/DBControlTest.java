/*
 * Checks how the nettv properties table is seeded and read. DBControl's check adds a row only
 * while the table is empty. DBAdapter's query gives null rather than an empty cursor, and its
 * delete removes every row.
 */
package com.elmetra.app.linux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBControlTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Both columns are stored as strings, so the lock flag is the text "true" or "false", not a
     * boolean.
     */
    private static ContentValues properties(String appId, String pincodeLocked) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("pincode_locked", pincodeLocked);
        return values;
    }

    @Test
    public void seedsAnEmptyTableOnceAndKeepsTheStoredRow() {
        // The second call still reports true even though its row is not stored, because seeding
        // skips a table that already has a row.
        assertTrue(DBControl.checkDbNettvProperties(context, properties("first", "true")));
        assertTrue(DBControl.checkDbNettvProperties(context, properties("second", "false")));

        DBAdapter db = new DBAdapter(context).open();
        Cursor c = db.getNettvProperties();
        // One row, not two, and its values come from the first call.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("first", c.getString(c.getColumnIndex("app_id")));
        assertEquals("true", c.getString(c.getColumnIndex("pincode_locked")));
        c.close();
        db.close();
    }

    @Test
    public void givesNullForAnEmptyTableAndDeleteEmptiesIt() {
        DBAdapter db = new DBAdapter(context).open();
        // This passes only if the table is empty at the start of this test.
        assertNull(db.getNettvProperties());

        db.insertNettvProperties(properties("first", "true"));
        db.insertNettvProperties(properties("second", "false"));
        assertNotNull(db.getNettvProperties());

        db.deleteNettvProperties();
        assertNull(db.getNettvProperties());
        db.close();
    }
}
