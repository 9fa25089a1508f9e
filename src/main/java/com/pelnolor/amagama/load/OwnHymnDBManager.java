/*
 * Wraps the OWNHYMNS table of the HymnDatabaseHelper database with insert, query, update and
 * delete helpers. open or open2 must run before any other call, because they create the helper and
 * the database handle that the other methods use; close releases the helper.
 */
package com.pelnolor.amagama.load;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class OwnHymnDBManager {

    private Context context;
	private SQLiteDatabase database;
    private HymnDatabaseHelper dbHelper;
    
    public OwnHymnDBManager(Context c) {
    	context = c;
    }

    /**
     * Gives a writable handle; each call creates a new helper and replaces the one held.
     */
    public OwnHymnDBManager open() throws SQLException
    {
        dbHelper = new HymnDatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }
    
    /**
     * Gives a readable handle, though SQLiteOpenHelper may still return a writable database.
     */
    public OwnHymnDBManager open2() throws SQLException
    {
        dbHelper = new HymnDatabaseHelper(context);
        database = dbHelper.getReadableDatabase();
        return this;
    }

    
    public void close() 
    {
        dbHelper.close();
    }

    public void insert_difela(String title, String content) 
    {
        ContentValues contentValue = new ContentValues();
        contentValue.put("title", title);
        contentValue.put("content", content);
        database.insert("OWNHYMNS", null, contentValue);
    }

    /**
     * This query moves the cursor to its first row, while fetch_single, fetch_next and fetch_prev
     * return theirs before the first row. On an empty table moveToFirst returns false and the
     * cursor is empty but non-null.
     */
    public Cursor fetch_difela() 
    {
        String[] columns = new String[] { "_id", "title", "content" };
        Cursor cursor = database.query("OWNHYMNS", columns, null, null, null, null, null);
        if (cursor != null) 
        {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor fetch_single(String name,SQLiteDatabase db) 
    {
        String[] columns = new String[] { "_id", "title", "content"};
        // LIKE makes % and _ in name act as wildcards, and SQLite compares ASCII letters
        // case-insensitively, so 'abide' matches 'Abide'.
        String whereClause = "title LIKE ?";
        String[] whereArgs = new String[]{name};
        Cursor cursor = database.query("OWNHYMNS", columns, whereClause, whereArgs, null, null, null);
       return cursor;
    }
    
    public Cursor fetch_next(String name,SQLiteDatabase db) 
    {
        String[] columns = new String[] { "_id", "title", "content"};
        // Matches _id against the string, so '7' finds row 7; fetch_prev runs the same query, so
        // the caller chooses the id.
        String whereClause = "_id LIKE ?";
        String[] whereArgs = new String[]{name};
        Cursor cursor = database.query("OWNHYMNS", columns, whereClause, whereArgs, null, null, null);
       return cursor;
    }
    
    public Cursor fetch_prev(String name,SQLiteDatabase db) 
    {
        String[] columns = new String[] { "_id", "title", "content"};
        String whereClause = "_id LIKE ?";
        String[] whereArgs = new String[]{name};
        Cursor cursor = database.query("OWNHYMNS", columns, whereClause, whereArgs, null, null, null);
       return cursor;
    }

    public int update_difela(long _id, String title,String content) 
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", title);
        contentValues.put("content", content);
        // Because _id is a long, concatenation only yields digits and a sign; returns the number
        // of rows changed, or 0 if none match.
        int i = database.update("OWNHYMNS", contentValues, "_id = " + _id, null);
        return i;
    }

    public void delete_difela(long _id) 
    {
        database.delete("OWNHYMNS", "_id=" + _id, null);
    }
    
    public void empty (String table){
    	
    	 // A null where clause removes every OWNHYMNS row.
    	 database.delete("OWNHYMNS",  null, null);
    }
}
