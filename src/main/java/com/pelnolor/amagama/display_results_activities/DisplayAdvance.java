/*
 * A database-backed viewer: load reads the row itself instead of taking the text from the intent.
 * editor adds the table, so the editor addresses the same row.
 */
package com.pelnolor.amagama.display_results_activities;

import android.content.Intent;
import android.database.Cursor;

import com.pelnolor.amagama.load.HymnDBManager;
import com.pelnolor.amagama.load.HymnModifyActivity;

/**
 * Shows row "id" of the table "table" as it stands in the database, so saved edits show. Its
 * menu item Edit opens the hymn in HymnModifyActivity.
 */
public class DisplayAdvance extends Display {

    private String table;

    @Override
    protected void load(Intent intent) {
        // The intent carries only the table and the _id, and the three shown fields come from the
        // query.
        table = intent.getStringExtra("table");
        id = intent.getStringExtra("id");
        HymnDBManager dbManager = new HymnDBManager(this).open();
        Cursor cursor = dbManager.fetch_difela(table, id);
        if (cursor.moveToFirst()) {
            // Columns 1 to 3 are title, content and number, in the order fetch_difela requests
            // them.
            title = cursor.getString(1);
            hymn = cursor.getString(2);
            number = cursor.getString(3);
        }
        cursor.close();
        dbManager.close();
    }

    @Override
    protected Intent editor() {
        return super.editor().setClass(this, HymnModifyActivity.class).putExtra("table", table);
    }
}
