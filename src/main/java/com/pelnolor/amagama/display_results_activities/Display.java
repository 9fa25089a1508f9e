/*
 * onCreate first calls load to fill the four fields, then sets the window title, renders the text
 * as HTML and applies the saved colour and size. editor builds the Edit intent from the same
 * fields. A subclass changes where the hymn comes from by overriding load, and where Edit leads by
 * overriding editor.
 */
package com.pelnolor.amagama.display_results_activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.pelnolor.amagama.R;
import com.pelnolor.amagama.load.ModifyActivity;

/**
 * Shows one hymn from the extras "title", "hymn", "number" and "id", with the "bgColor" and
 * "fontSize" settings applied. Its menu item Edit opens the hymn in ModifyActivity.
 */
public class Display extends Activity {

    /**
     * These are set only by load and read by onCreate and editor.
     */
    protected String title, hymn, number, id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display);
        load(getIntent());
        // A hymn numbered 2 titled AMANZI OKUPHILA shows as the window title "2 AMANZI OKUPHILA".
        setTitle(number + " " + title);

        // The stored text breaks lines with "<br />"; text back from an editor breaks them with
        // "\r\n" or "\n".
        TextView text = findViewById(R.id.hymnText);
        // "\r\n" is replaced before "\n", because the other order would leave a stray "\r" before
        // each break.
        text.setText(Html.fromHtml(hymn.replace("\r\n", "<br />").replace("\n", "<br />")));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // "NULL" marks an unset setting, which leaves the layout's own colour and size in place.
        String backgroundColor = prefs.getString("bgColor", "NULL");
        String fontSize = prefs.getString("fontSize", "NULL");
        if (!backgroundColor.equals("NULL")) {
            findViewById(R.id.scroll).setBackgroundColor(Color.parseColor(backgroundColor));
        }
        if (!fontSize.equals("NULL")) {
            text.setTextSize(Float.parseFloat(fontSize));
        }
    }

    protected void load(Intent intent) {
        title = intent.getStringExtra("title");
        hymn = intent.getStringExtra("hymn");
        number = intent.getStringExtra("number");
        id = intent.getStringExtra("id");
    }

    /**
     * The editor of this hymn, with the extras it reads.
     */
    protected Intent editor() {
        // The title, text and number travel under the keys name, email and cell.
        return new Intent(this, ModifyActivity.class)
                .putExtra("id", id)
                .putExtra("name", title)
                .putExtra("email", hymn)
                .putExtra("cell", number);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, "Edit");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 0 is the only item that onCreateOptionsMenu adds.
        if (item.getItemId() == 0) {
            startActivity(editor());
            return true;
        }
        return false;
    }
}
