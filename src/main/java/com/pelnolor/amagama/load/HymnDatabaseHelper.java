/*
 * The framework calls onCreate only when no database of this name exists yet. The three tables are
 * built and the whole book is copied into ICILONGO once, so edits made later through update_difela
 * survive relaunches.
 */
package com.pelnolor.amagama.load;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelnolor.amagama.books.Icilongo_Index;

/**
 * The app's one database: the user's own hymns (OWNHYMNS), the users (USERS) and the book's table
 * (ICILONGO), which is filled from Icilongo_Index.icilongo_hymns when the database is created.
 */
public class HymnDatabaseHelper extends SQLiteOpenHelper {

    public static final String ICILONGO = "ICILONGO";

    public HymnDatabaseHelper(Context context) {
        super(context, "AMAGAMA.DB", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE OWNHYMNS (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, content TEXT)");
        db.execSQL("CREATE TABLE USERS (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, email TEXT, cell TEXT)");
        // ICILONGO's _id is not autoincrement, because the ids come from each hymn array.
        db.execSQL("CREATE TABLE " + ICILONGO + " (_id INTEGER PRIMARY KEY, title TEXT, content TEXT, number TEXT)");
        for (String[] hymn : Icilongo_Index.icilongo_hymns) {
            // Each array is bound in order as _id, title, content and number, so quotes in the
            // text need no escaping.
            db.execSQL("INSERT INTO " + ICILONGO + " (_id, title, content, number) VALUES (?, ?, ?, ?)", hymn);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
