/*
 * open makes a helper and a writable database. fetch_difela and update_difela each address one row
 * by _id, and close releases the helper. The table name is spliced into the query while the id is
 * bound as an argument, so the id needs no quoting.
 */
package com.pelnolor.amagama.load;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and updates the rows (_id, title, content, number) of a book's table. Call open before
 * any query.
 */
public class HymnDBManager {

    private Context context;
    private SQLiteDatabase database;
    private HymnDatabaseHelper dbHelper;

    public HymnDBManager(Context c) {
        context = c;
    }

    public HymnDBManager open() throws SQLException
    {
        dbHelper = new HymnDatabaseHelper(context);
        // Writable, because update_difela writes through the same handle.
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close()
    {
        dbHelper.close();
    }

    /**
     * The row of the given table whose _id is id; the cursor is not moved to it.
     */
    public Cursor fetch_difela(String table, String id)
    {
        String[] columns = new String[] { "_id", "title", "content", "number" };
        // When no row has that _id, the cursor is empty.
        return database.query(table, columns, "_id = ?", new String[]{id}, null, null, null);
    }

    public int update_difela(String table, long _id, String title, String content, String number)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", title);
        contentValues.put("content", content);
        contentValues.put("number", number);
        // Returns the number of rows changed: 1 for a matching _id, 0 when none matches.
        return database.update(table, contentValues, "_id = ?", new String[]{String.valueOf(_id)});
    }
}
