/*
 * Edits one hymn in the HymnDatabaseHelper.ICILONGO table, using the same layout and Intent extras
 * (id, name, email, cell) as HymnModifyActivity, with a single onClick that switches on the button
 * id. onCreate fills the text boxes and opens a HymnDBManager, which onDestroy closes. Update
 * converts line breaks to <br />, writes the row and returns to Display. The btn_delete button
 * sends the edited text to Edit without writing it, and cancel returns to Display unchanged. A
 * plain-text help dialog is shown on first use and from the menu.
 */
package com.pelnolor.amagama.load;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnolor.amagama.AppVersion;
import com.pelnolor.amagama.Edit;
import com.pelnolor.amagama.MainActivity;
import com.pelnolor.amagama.R;
import com.pelnolor.amagama.display_results_activities.Display;

public class ModifyActivity extends Activity implements View.OnClickListener {

    private EditText titleText;
    private EditText contentText;
    private EditText numberText;
    private EditText idText;
    private Button updateBtn;
    private Button submitBtn;
    private Button cancelBtn;
    /**
     * Parsed from the 'id' extra with no catch, so that extra must be a decimal long.
     */
    private long _id;
    private HymnDBManager hymnDbManager;
    /**
     * Title from the 'name' extra; it is saved and forwarded in place of anything typed in the
     * title box.
     */
    private String orinalTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Modify Record");
        setContentView(R.layout.load_activity_modify_record);

        PrefAddHymn oneTimerest = new PrefAddHymn(this, "forEditAmagama");
    	// Uses the same 'forEditAmagama' file and 'editAmagama' key as HymnModifyActivity, so help
    	// shown by either screen is not shown automatically by the other.
    	if (oneTimerest.isFirstTimeLaunch("editAmagama")) {
    		showHelpDialog(this);
    		oneTimerest.setFirstTimeLaunch(false, "editAmagama");
    	}
        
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

        orinalTitle = name;
        _id = Long.parseLong(id);

        titleText.setText(name);
        // Shows stored <br /> markers as \r\n line breaks; the email extra must be non-null.
        contentText.setText(email.replace("<br />", "\r\n"));
        numberText.setText(cell);
        idText.setText(id);

        // All three buttons go to onClick below, which tells them apart by view id.
        updateBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                String content = contentText.getText().toString();

                String number = numberText.getText().toString();
                // Order matters. "\r\n" goes first so its "\n" is not converted a second time:
                // "a\r\nb" becomes "a<br />b", not two breaks. Then come the "&#10;" entity and
                // any bare "\n".
                String quotesfilter = content.replace("\r\n","<br />").replace("&#10;","<br />").replace("\n","<br />");
                // The table is fixed to ICILONGO here and is not taken from the Intent.
                hymnDbManager.update_difela(HymnDatabaseHelper.ICILONGO, _id, orinalTitle, quotesfilter, number);
                
                returnHome();
                break;

            case R.id.btn_delete:
                 // Only \r\n is converted on this path, and nothing is written to the database
                 // before handing off to Edit. The title extra joins number and original title, so
                 // '5' and 'Hymn' give '5 Hymn'.
                 content = contentText.getText().toString();
                number = numberText.getText().toString();
                quotesfilter = content.replace("\r\n","<br />");
                Intent intenter =new Intent(ModifyActivity.this,Edit.class);
            	intenter.putExtra("title",number+" "+orinalTitle);
            	intenter.putExtra("hymn",quotesfilter);
               intenter.putExtra("from", "From Amagama " + AppVersion.version);
            	startActivity(intenter);
            	// Finished so that Back from Edit skips this editor.
            	finish();
                break;

            case R.id.btn_cancel:
                returnHome();
                break;
        }

    }

    /**
     * Unlike the HymnModifyActivity version, this help shows plain text, so the <br /> examples
     * appear literally rather than being rendered.
     */
    public static void showHelpDialog(Context a) {
        final Dialog dialog = new Dialog(a);
        dialog.setTitle("Help");

        LinearLayout quotesLayout = new LinearLayout(a);
        quotesLayout.setOrientation(LinearLayout.VERTICAL);
        quotesLayout.setBackgroundResource(R.color.darkgray);
        TextView tv = new TextView(a);
        tv.setBackgroundResource(R.color.silver);
        // The size is in scaled pixels, the unit that setTextSize(float) uses.
        tv.setTextSize(16);
               

        tv.setText("*This option allows you to edit hymn contents instantly, by clicking the 'save' button you only get to save the hymn on your phone but it is never sent to us for corrections, to also submit it click on the 'Save and Submit' button."+
                "\r\n\r\n *Use the following options below to break a new line at the end of the sentence: "+
               "(ignore the '=>' symbols.)\r\n\r\n "+
                    "-Single line => <br />\n"+
                    "-Two lines => <br /> <br />\r\n\r\n"+
                    "Soli Deo Gloria");
        // Width in pixels, not dp.
        tv.setWidth(240);
        tv.setPadding(10, 10, 10, 10);
        quotesLayout.addView(tv);
        Button closeBtn = new Button(a);
        closeBtn.setBackgroundResource(R.drawable.top_button);
        closeBtn.setText("Close");
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        quotesLayout.addView(closeBtn);

        dialog.setContentView(quotesLayout);
        dialog.show();
}

    /**
     * Sends the on-screen content, with \r\n breaks, to Display. FLAG_ACTIVITY_CLEAR_TOP closes
     * the activities above an existing Display in the task; this method does not call finish()
     * itself, and it passes no table extra.
     */
    public void returnHome() {
        String content = contentText.getText().toString();
        String number = numberText.getText().toString();
        
        String id = idText.getText().toString();
        Intent home_intent = new Intent(getApplicationContext(), Display.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home_intent.putExtra("title", orinalTitle);
        home_intent.putExtra("hymn", content);
        home_intent.putExtra("number", number);
        home_intent.putExtra("id", id);
        startActivity(home_intent);
    }
    
    public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.fav_help, menu);
		return true;
	}
    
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
			// Returning false lets unhandled items fall through to the default handling.
			return false;
		}
	}
    
    @Override
    public void onBackPressed() {
      // The default back handling finishes this activity; MainActivity is then opened in its
      // place.
      super.onBackPressed();

       startActivity(new Intent(this, MainActivity.class));
		finish();
       
      
   }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate.
        hymnDbManager.close();
        super.onDestroy();
    }
}
