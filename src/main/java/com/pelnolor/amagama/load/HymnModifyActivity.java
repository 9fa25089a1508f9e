/*
 * Lets the user edit one hymn row passed in by Intent extras, then save it, save and forward it to
 * the Edit screen, or cancel. onCreate loads the extras id, name, email, cell and table into the
 * fields and text boxes, turning stored <br /> markers into line breaks. The two save listeners
 * reverse that conversion and call update_difela on the HymnDBManager, which is opened in onCreate
 * and closed in onDestroy. Save and cancel both end in returnHome, which reopens DisplayAdvance
 * with the on-screen values and finishes this activity. A help dialog appears on first use through
 * PrefAddHymn, and again from the menu.
 */
package com.pelnolor.amagama.load;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnolor.amagama.AppVersion;
import com.pelnolor.amagama.Edit;
import com.pelnolor.amagama.MainActivity;
import com.pelnolor.amagama.R;
import com.pelnolor.amagama.display_results_activities.DisplayAdvance;

public class HymnModifyActivity extends AppCompatActivity {

    private EditText titleText;
    private EditText contentText;
    private EditText numberText;
    private EditText idText;
    private Button updateBtn;
    private Button submitBtn;
    private Button cancelBtn;
    /**
     * Table name from the 'table' extra; it is passed to every update_difela call and forwarded to
     * DisplayAdvance and Edit.
     */
    private String table;
    /**
     * Row id parsed from the 'id' extra; it stays 0 if parsing fails.
     */
    private long _id;
    private HymnDBManager hymnDbManager;
    /**
     * Title as received in the 'name' extra; this value is saved and forwarded, not the edited
     * title box.
     */
    private String orinalTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     

        setContentView(R.layout.load_activity_modify_record);

        // Help shows only while the 'editAmagama' flag in the 'forEditAmagama' preferences is
        // unset (its default is true), and the flag is cleared right after.
        PrefAddHymn oneTimerest = new PrefAddHymn(this, "forEditAmagama");
        if (oneTimerest.isFirstTimeLaunch("editAmagama")) {
            showHelpDialog(this);
            oneTimerest.setFirstTimeLaunch(false, "editAmagama");
        }

        // Opened here and closed in onDestroy; both save listeners need it open.
        hymnDbManager = new HymnDBManager(this);
        hymnDbManager.open();
        titleText = findViewById(R.id.name_edittext);
        contentText = findViewById(R.id.email_edittext);
        numberText = findViewById(R.id.cell_edittext);
        idText = findViewById(R.id.id_edittext);

        updateBtn = findViewById(R.id.btn_update);
        submitBtn = findViewById(R.id.btn_delete);
        cancelBtn = findViewById(R.id.btn_cancel);

        Intent intent = getIntent();

        String id = intent.getStringExtra("id");
        String name = intent.getStringExtra("name");
        String email = intent.getStringExtra("email");
        String cell = intent.getStringExtra("cell");
        table = intent.getStringExtra("table");
        orinalTitle = name;

        // A missing or non-numeric id, e.g. 'abc', makes parseLong throw NumberFormatException,
        // which only shows a toast, so _id stays 0 and a later save targets row 0.
        try {
            _id = Long.parseLong(id);
        } catch (NumberFormatException e) {

            Toast.makeText(HymnModifyActivity.this, "problem :" + e, Toast.LENGTH_SHORT).show();
        }

        titleText.setText(name);
        // Stored text uses <br /> for breaks, and they become \r\n for editing, so 'a<br />b'
        // shows as two lines. The email extra must be non-null here.
        contentText.setText(email.replace("<br />", "\r\n"));
        numberText.setText(cell);
        idText.setText(id);

        updateBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String content = contentText.getText().toString();

                String number = numberText.getText().toString();
                // Reverses the conversion in onCreate; only \r\n pairs become <br />, so 'a\r\nb'
                // saves as 'a<br />b'.
                String quotesfilter = content.replace("\r\n", "<br />");
                // Saves under orinalTitle, the title the screen opened with, not the text in
                // titleText.
                hymnDbManager.update_difela(table, _id, orinalTitle, quotesfilter, number);
                Toast.makeText(HymnModifyActivity.this, table + " saved Successfully...", Toast.LENGTH_SHORT).show();
                returnHome();
            }
        });

        // Saves the hymn, then opens the editor to submit it
        submitBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String content = contentText.getText().toString();

                String number = numberText.getText().toString();
                String quotesfilter = content.replace("\r\n", "<br />");
                hymnDbManager.update_difela(table, _id, orinalTitle, quotesfilter, number);
                Toast.makeText(HymnModifyActivity.this, table + " saved Successfully...", Toast.LENGTH_SHORT).show();
                // Edit receives the saved text with its <br /> markers; a number of '12' and a
                // title of 'Abide' give the title '12 Abide'.
                Intent intent = new Intent(HymnModifyActivity.this, Edit.class);
                intent.putExtra("title", number + " " + orinalTitle);
                intent.putExtra("hymn", quotesfilter);
                intent.putExtra("from", "From Amagama-Hymnal-" + table + "- " + AppVersion.version);
                startActivity(intent);
                // Finishing removes this editor from the back stack, so Back from Edit does not
                // return here.
                finish();

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                returnHome();
            }
        });

    }

    /**
     * Content goes out as currently shown, with \r\n breaks rather than <br />, and the id comes
     * from the id box rather than _id. This activity finishes after starting DisplayAdvance.
     */
    public void returnHome() {
        String content = contentText.getText().toString();
        String number = numberText.getText().toString();
        String id = idText.getText().toString();
        Intent home_intent = new Intent(HymnModifyActivity.this, DisplayAdvance.class)
                .putExtra("title", orinalTitle)
                .putExtra("hymn", content)
                .putExtra("number", number)
                .putExtra("id", id)
                .putExtra("table", table);
        startActivity(home_intent);
        finish();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fav_help, menu);
        return true;
    }

    /**
     * Returning false for unhandled items lets the default menu handling run.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.fav_help_button:
                showHelpDialog(this);
                return true;

            case android.R.id.home:
                onBackPressed();
                showHelpDialog(this);
                return true;

            default:
                return false;
        }
    }

    /**
     * Static so that other screens can show the same help with any Context. It is built in code as
     * a vertical layout holding an HTML-rendered TextView and a Close button.
     */
    public static void showHelpDialog(Context a) {
        final Dialog dialog = new Dialog(a);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.setTitle("Help");

        LinearLayout quotesLayout = new LinearLayout(a);
        quotesLayout.setOrientation(LinearLayout.VERTICAL);
        quotesLayout.setBackgroundResource(R.color.floralwhite);
        TextView tv = new TextView(a);
        tv.setMovementMethod(new ScrollingMovementMethod());

        // Escaped tags such as &lt;br /&gt; show the markup as text for users to type. The
        // unescaped <i> and <strong> render the examples.
        tv.setText(Html.fromHtml("<html><head>"
                + "<style>h1,h2,p{color:#000000;}"
                + "body{background:#fff;color:#000000;}"
                + "</style></head>"
                + "<body>"
                + "*This option allows you to edit hymn contents instantly, by clicking the 'save' button you only get to save the hymn on your phone but it is never sent to us for corrections, to also submit it click on the 'Save and Submit' button."
                + "<br /><br />"
                + " *Use the following options below to break a new line at the end of the sentence: "
                + "(ignore the '=')<br />"
                + "<ul> <li>Single line = &lt;br /&gt;</li>\n"
                + "<li>Two lines =&lt;br /&gt;&lt;br /&gt;</li></ul>"
                + "<br /><br />"
                + " *Use the following HTML tags to Italize or make certain words Bold<br />"
                + "<ul> <li>Italic=  &lt;i&gt;<i>Example Word</i>&lt;/i&gt;</li>\n"
                + "<li>Bold=  &lt;strong&gt;<strong>Example Word</strong>&lt;/strong&gt;</li></ul>"
                + "<br /><br />Soli Deo Gloria</body></html>"));

        // Replaces the ScrollingMovementMethod set above; LinkMovementMethod extends it, so the
        // text still scrolls.
        tv.setMovementMethod(LinkMovementMethod.getInstance());


        tv.setPadding(10, 10, 10, 10);
        quotesLayout.addView(tv);
        Button closeBtn = new Button(a);
        closeBtn.setText("Close");
        // Close is the way out, because setCancelable(false) stops the Back key from dismissing
        // the dialog.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        quotesLayout.addView(closeBtn);

        dialog.setContentView(quotesLayout);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity; MainActivity is then started in its
        // place.
        super.onBackPressed();

        startActivity(new Intent(this, MainActivity.class));
        finish();


    }

    @Override
    protected void onDestroy() {
        // Releases the database opened in onCreate.
        hymnDbManager.close();
        super.onDestroy();
    }

}
