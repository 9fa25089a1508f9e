/*
 * Builds an HTML form for submitting an edited hymn to a web endpoint and shows it in a WebView.
 * onCreate takes the hymn body and title from the launching intent, escapes them for single-quoted
 * attribute values, and then looks up the user record with id "1". If a record exists, its name,
 * email and cell become hidden fields; otherwise the form shows empty name and email inputs. The
 * cursor and the database manager are closed after either branch, and the page is loaded with
 * JavaScript and file access turned off.
 */
package com.pelnolor.amagama;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.pelnolor.amagama.user.UserDBManager;

public class Edit extends AppCompatActivity {

	private ListView listView;
	public String favHymn = "";
	/**
	 * Filled from the user record in onCreate; in the no-record branch myname and myemail become a
	 * single space and mycell stays null.
	 */
	public String myname,myemail,mycell,myid,full,title, from;
	private UserDBManager userDbManager;
    public String stringData;
    private SQLiteDatabase database;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit);
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// Add back button to the action bar
		toolbar.setNavigationIcon(R.drawable.ic_action_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				onBackPressed();
			}
		});
		Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,MainActivityDrawer.class));
		
		Intent intent = getIntent();
		 // The intent must carry a "hymn" string extra; if it is absent, favHymn is null and the
		 // first replace below throws NullPointerException.
		 favHymn = intent.getStringExtra("hymn");
	    from = intent.getStringExtra("from");
	    // Line breaks become &#10; so they survive inside the value attribute of the hidden body
	    // field.
	    favHymn = favHymn.replace("<br />", "&#10;");
		title = intent.getStringExtra("title");
		// Both "<br />" and CRLF breaks become the same character reference, so the body keeps its
		// breaks either way, e.g. "a<br />b\r\nc" becomes "a&#10;b&#10;c".
		favHymn = favHymn.replace("\r\n", "&#10;");
		favHymn = favHymn.replace("\u0e25\u0e01", "sh;");
		// Attribute values in the form are single-quoted. Single quotes and backticks become &#39;
		// so they cannot end the body value early.
		favHymn = favHymn.replace("\'", "&#39;");
		favHymn = favHymn.replace("`", "&#39;");
		// The title goes through escapeHtml. The body is used only as processed above. Example:
		// title "A & B" gives "A &amp; B <body> Amagama 2.0.12".
		full = escapeHtml(title) + " " + favHymn + " Amagama " + AppVersion.version;
		userDbManager = new UserDBManager(this);
		userDbManager.open2();
		
		myid = "1";
		Cursor cursor = userDbManager.fetch_first(myid,database);
		// moveToFirst returns false for an empty result, which selects the anonymous form; columns
		// 1, 2 and 3 are taken by position as name, email and cell.
		if(cursor.moveToFirst()){
		String n = cursor.getString(1);
		String s2 = cursor.getString(2);
		String s3 = cursor.getString(3);
		myname = n;
		myemail =  s2;
		mycell = s3;
		
		 // Every user value is escaped before it goes into a single-quoted attribute; the email
		 // field joins email and cell with a slash, e.g. email "x" and cell "5" give "x/5", and a
		 // null column appears as the text "null".
		 stringData = "<h3 style=\'background:#B0C4DE;\'>Hymn Editing and Submission</h3>\n\n<p>Hi <strong>"+escapeHtml(n)+"</strong>, the hymn is already updated on your device, this option is used to submit the corrected version to the administrator. To do that simply click on the submit button below</p>" +
						"<p></p>" +
						"<form action=\'http://www.hymnsite.example/app/edit.php\' method=\'post\'>\n" +
						"<input type=\'hidden\' name=\'name\' value=\'"+escapeHtml(myname)+"\' />\n</p>\n" +
						"<input type=\'hidden\' name=\'email\'  value=\'"+escapeHtml(myemail)+"/"+escapeHtml(mycell)+"\'/>\n</p>\n\n" +
						"<input type=\'hidden\' name=\'body\' value=\'"+full+"\'/></p>\n\n" +
						"<input type=\'submit\' value=\'Submit\' name=\'subm\' /><br /></form>";
		}
		else{
			
			String n = " ";
			String s2= " ";
			
			myname = n;
			myemail =  s2;
			
			
			// No record: name and email are visible text inputs for the user to fill in, while the
			// body field carries the same full value as in the other branch.
			stringData = "<h3 style=\'background:#B0C4DE;\'>Hymn Editing and Submission</h3>\n\n<p>The hymn is already updated on your device, this option is used to submit the corrected version to the administrator. To do that simply enter your name and email below and click on the submit button</p>" +
						"<p>To avoid entering your name time and again create a user account.</p>" +
						"<form action=\'http://www.hymnsite.example/app/edit.php\' method=\'post\'>\n" +
						"<p>Name<br>\n" +
						"<input type=\'text\' name=\'name\' value=\'\' />\n</p>\n" +
						"<p>Email<br>\n" +
						"<input type=\'text\' name=\'email\'  value=\'\'/>\n</p>\n\n" +
						"<input type=\'hidden\' name=\'body\' value=\'"+full+"\'/></p>\n\n" +
						"<input type=\'submit\' value=\'Submit\' name=\'subm\' /><br /></form>";	
				}
		
		// Runs after either branch; the cursor is closed before the manager that produced it.
		cursor.close();
		userDbManager.close();
		
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Edit.this);
	    final String backgroundcolor = prefs.getString("bgColor", "NULL").toString();
	    final String ftsize = prefs.getString("fontSize", "NULL").toString();
	    
			final WebView webView = (WebView) findViewById(R.id.webView1);
			webView.setWebViewClient(new MyAppWebViewClient());
			// File access and JavaScript are off for this page; the form can still submit, because
			// a plain HTML form post needs no script.
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
			webView.getSettings().setAllowFileAccess(false);
			webView.getSettings().setJavaScriptEnabled(false);
			webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
	    // With a null base URL, submitting goes to the absolute address in the form's action. The
	    // inline style fixes black text on a white background whatever colours are saved in the
	    // preferences.
	    webView.loadDataWithBaseURL(null, "<html><head><style>h1,h2,p{color:#000000;}body{background:#fff;color:#000000;}</style></head><body>" + stringData + "</body></html>", "text/html", "UTF-8", null);
	
	}

	/**
	 * TextUtils.htmlEncode encodes <, >, &, ' and ", e.g. "it's" becomes "it&#39;s"; null gives
	 * the literal word "null", not an empty string, and that word is what ends up in the form.
	 */
	private static String escapeHtml(final String s) {
		return s == null ? "null" : TextUtils.htmlEncode(s);
	}
	
	 @Override
	    public boolean onCreateOptionsMenu(final Menu menu) {
		    menu.add(0, 0, 0, "Home" );		   
		    menu.add(0, 1, 1, "Settings" );
		    menu.add(0, 2, 2, "Rate Us");
		    menu.add(0, 3, 3, "Contact Support");     
		    menu.add(0, 4, 4, "Tell a Friend");
	        return super.onCreateOptionsMenu(menu);
	    }
	    
	    /**
	     * Ids 0 to 4 match the items added above; each handled case starts its screen and finishes
	     * this one, and any other id returns false.
	     */
	    @Override
	    public boolean onOptionsItemSelected(final MenuItem item) {
	        // Handle item selection
	        switch (item.getItemId()) {
	        case 0:
	            startActivity(new Intent(Edit.this, MainActivity.class));
	            finish();
	        return true;
		        
		        case 1:
		            startActivity(new Intent(this, Preferrences.class));
		            this.finish();
		            return true;
		    case 2:
		    		startActivity(new Intent(this, RateUs.class));
		    		this.finish();
		    		return true;
		        case 3:
					Intent intent2 = new Intent(Edit.this, Support.class);   
					startActivity(intent2);
					finish();
				return true;
				 
				case 4:
					Intent intent6 = new Intent(Edit.this, SendtoFriend.class);							
					startActivity(intent6);
					finish();
				return true;
		        default:
		        return false;
	        }
	        
	    }
	 
	 
	 }
