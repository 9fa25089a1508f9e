/*
 * open2 makes its own HymnDatabaseHelper, so the tables exist by the time a query runs.
 * fetch_first then looks up one user by _id.
 */
package com.pelnolor.amagama.user;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.pelnolor.amagama.load.HymnDatabaseHelper;

/**
 * Reads the USERS table (_id, name, email, cell). Call open2 before any query.
 */
public class UserDBManager {

    private Context context;
    private SQLiteDatabase database;
    private HymnDatabaseHelper dbHelper;

    public UserDBManager(Context c) {
        context = c;
    }

    public UserDBManager open2() throws SQLException
    {
        dbHelper = new HymnDatabaseHelper(context);
        // A readable database is enough, since nothing here writes.
        database = dbHelper.getReadableDatabase();
        return this;
    }

    public void close()
    {
        dbHelper.close();
    }

    /**
     * The user whose _id is id; the cursor is not moved to it.
     */
    public Cursor fetch_first(String id, SQLiteDatabase db)
    {
        String[] columns = new String[] { "_id", "name", "email", "cell" };
        // Queries the database opened by open2 and binds the id as an argument.
        return database.query("USERS", columns, "_id = ?", new String[]{id}, null, null, null);
    }
}
