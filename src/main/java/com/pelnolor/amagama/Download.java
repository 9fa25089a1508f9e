/*
 * Shows the remote download page in a WebView, with a share button and an options menu that each
 * move to another screen. onCreate sets the WebView client and enables JavaScript before loadUrl,
 * so the page loads with scripts on and its navigation passes through the MyAppWebViewClient
 * instance. The ids added in onCreateOptionsMenu are the cases in onOptionsItemSelected.
 */
package com.pelnolor.amagama;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

	public class Download extends Activity {

		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.download);
			// Replaces the process-wide uncaught-exception handler with one given
			// MainActivityDrawer's class, where About passes MainActivity's.
			Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,MainActivityDrawer.class));
			 SharedPreferences prefs;
				prefs = PreferenceManager.getDefaultSharedPreferences(Download.this);
			    String backgroundColor = prefs.getString("bgColor", "NULL").toString();
			    String ftsize = prefs.getString("fontSize", "NULL").toString();
			    
			final WebView webView = (WebView) findViewById(R.id.webView1);
			webView.setWebViewClient(new MyAppWebViewClient());
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setLoadsImagesAutomatically(true);
			// Scroll bars are drawn over the page content inside the padding instead of taking
			// layout space.
			webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		
			webView.loadUrl("https://www.hymnsite.example/download");
			
			// The share button opens SendtoFriend and closes this screen.
			final ImageButton share = findViewById(R.id.share);
			share.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(final View v) {
					final Intent intent = new Intent(getApplicationContext(),SendtoFriend.class);
					startActivity(intent);
					finish();
				}
			});
		}
		
		 @Override
		    public boolean onCreateOptionsMenu(final Menu menu) {
					// Ids 0, 1, 2, 4, 5 and 6 are used and 3 is skipped; each must match a case in
					// onOptionsItemSelected.
					menu.add(0, 0, 0, "Home" );
					menu.add(0, 1, 1, "Settings" );
					menu.add(0, 2, 2, "Go to portal.example");
					menu.add(0, 4, 4, "About");
					menu.add(0, 5, 5, "Contact Support");
					menu.add(0, 6, 6, "Tell a Friend");
		        return super.onCreateOptionsMenu(menu);
		    }
		    
		    /**
		     * Every handled case starts its target and finishes this activity, so Back does not
		     * return here; an id with no case returns false.
		     */
		    @Override
		    public boolean onOptionsItemSelected(final MenuItem item) {
		        // Handle item selection
		        switch (item.getItemId()) {
		        case 0:
		            startActivity(new Intent(Download.this, MainActivity.class));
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
		        case 4:
		        	startActivity(new Intent(Download.this,About.class));
					 finish();
		        return true;
		        
		        	 
		        case 5:
	        	 	  
					startActivity(new Intent(Download.this, Support.class));
					 finish();
				 return true;
		        	 		        	 
				case 6:
		        	 	  
					startActivity(new Intent(Download.this, SendtoFriend.class));
					 finish();
				 return true;
		        default:
		        return false;
		        }
		        
		    }
}
