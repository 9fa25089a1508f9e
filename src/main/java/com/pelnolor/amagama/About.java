/*
 * Shows four tabs of fixed HTML text (About Us, Disclaimer, FAQ, Help) and an options menu that
 * leads to other screens or web pages. The HTML strings are instance fields, built when the
 * activity object is created, so they exist before onCreate reads them. onCreate registers the
 * tabs on the TabHost, then renders each string into the TextView of its tab. The menu handler
 * maps each item id added in onCreateOptionsMenu to a target, and most branches finish this
 * activity after starting the next screen.
 */
package com.pelnolor.amagama;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

	public class About extends Activity {

		/**
		 * Request code passed to startActivityForResult when Settings (item id 5) is chosen; no
		 * other launch in this class uses it.
		 */
		private static final int RESULT_SETTINGS = 1;
		/**
		 * Built per instance from the AppVersion constants, so the header reads, for example,
		 * "Amagama 2.0.12 by ..." with "2019" after the line break; editing AppVersion changes
		 * this text. Rendered into textView1 on the About Us tab.
		 */
		public String aboutUs = "<h1> About Amagama </h1> <p>Amagama "+AppVersion.version+" by <a href=\'http://www.ministry.example\'>Example Ministry</a> <br /> "+AppVersion.year+"</p><h2>Email:</h2>\r\n" +
				 "<a href=\"mailto:info@hymnsite.example\">info@hymnsite.example</a>\r\n<p>This software is not for sale, you can use it and share it with anyone but you  are not allowed to sell it.</p>" +
				 "<p><a href=\'http://www.hymnsite.example\'>Visit website for Updates</a></p><h2>Developers</h2>  " +
				 "<p><a href=\'https://www.linkedin.com/in/jane-doe-example\'>Jane Doe</a> <br /> " +
				 "<a href=\'https://www.linkedin.com/in/john-roe-example\'>John Roe</a></p> " +
				 "<h4>Special thanks to the following people:</h4><p><ul><li>Mary Major </li></ul><p> <strong>Soli Deo Gloria</strong></p>";
		
		/**
		 * Disclaimer tab text; the tabs, carriage returns and newlines between the fragments are
		 * only whitespace, which Html.fromHtml collapses, so the tags alone decide where lines
		 * break.
		 */
		public String disclaimer = " <h1>Disclaimer</h1>\t\t\t\t\t" +
					"<p>Software downloaded from the Example Hymnal Trust web site is provided \'as is\' without warranty of any kind," +
					"\r\n\t\t\t\t\t\teither express or implied, including, but not limited to, the implied warranties of fitness for a" +
					"\r\n\t\t\t\t\t\tpurpose, or the warranty of non-infringement.  Without limiting the foregoing, the Example Hymnal Trust makes no warranty that:</p>" +
					"\r\n\t\t\t\t\t"+
					"<br />\t\t\t\t\t\t<br />-the software will meet your requirements" +
					"\t\t\t\t\t\t<br />-the software will be uninterrupted, timely, secure or error-free"+
					"\t\t\t\t\t\t<br />-the results that may be obtained from the use of the software will be effective, accurate or reliable" +
					"\r\n\t\t\t\t\t\t<br />-the quality of the software will meet your expectations" +
					"\t\t\t\t\t\t<br />-any errors in the software obtained from Example Hymnal Trust web site will be corrected.\r\n" +
					"\t\t\t\t\t<br />\r\n\t\t\t\t" +
					"\t<p>Software and its documentation made available on the Example Hymnal Trust site:</p>" +
					"\t\t\t\t\t<br />\r\n\t\t\t\t\t\t" +
					"<br />-could include technical or other mistakes, inaccuracies or typographical errors. Example Hymnal Trust may make" +
					"\r\n\t\t\t\t\t\t\tchanges to the software or documentation made available on its web site." +
					"\r\n\t\t\t\t\t\t<br />-may be out of date, and Example Hymnal Trust makes no commitment to update such materials." +
					"\r\n\t\t\t\t\t<br />\r\n\t\t\t\t\t<p>Example Hymnal Trust assumes no responsibility for errors or ommissions in the software or documentation available" +
					"\r\n\t\t\t\t\t\tfrom its web site.</p>\r\n\t\t\t\t\t<p>In no event shall Example Hymnal Trust be liable to you or any third " +
					"" +
					"parties for any special, punitive, incidental, indirect or consequential damages of any kind, or any damages " +
					"" +
					"whatsoever, including, without limitation, those resulting from loss of use, data or profits, whether or not " +
					"" +
					"Example Hymnal Trust has been advised of the possibility of such damages, and on any theory of liability, arising out" +
					" " +
					"of or in connection with the use of this software.</p>\r\n\t\t\t\t\t<p>The use of the software downloaded " +
					"through " +
					"the Example Hymnal Trust site is done at your own discretion and risk and with agreement that you will be solely " +
					"" +
					"responsible for any damage to your computer system or loss of data that results from such activities. No advice" +
					" " +
					"or information, whether oral or written, obtained by you from Example Hymnal Trust or from the Example Hymnal Trust " +
					"" +
					"web site shall create any warranty for the software.</p>\r\n\t\t\t" +
					"<p><strong>Soli Deo Gloria</strong></p>";
		
		    /**
		     * Shown in the Help tab.
		     */
		    public String help = "<h1>Difela Hymns</h1><p>1. Use the \'Next\' and \'Previous\' buttons on the right and left margins of the screen To navigate.</p>" +
				 "<p>2. To select a specific Hymn type the name on the textbox above the list view and click on " +
				 "the particular hymn on the dropdown list that pops up.</p><p>3.To download a sample tune go to <a href=\'http://www.hymnsite.example/tunes\'>Download Tunes</a>.\r\n" +
				 "<p>4. To share the hymn with friends on Whatsapp simply click the share button located on the " +
				 "actionbar and select whatsapp on the options that pops up and then select a friend\'s contact whom you " +
				 "would like to share with. (Please note that you can only share the currenttly selected hymn that appears on " +
				 "your screen.).</p><p>5. To check for new updates and the latest patches click on the download " +
				 "option under the option menu.</p><p>6. To have a specific querry answered contact our support team " +
				 "by selecting the \'contact support\' option on the options menu.</p><p>7. To change the background color " +
				 "and the font size of the text select the \'Settings\' menu on the option menu.</p>" +
				 "<p><strong>Soli Deo Gloria</strong></p>";
		    
		    /**
		     * FAQ tab text, rendered into textView3; the support address here is plain text, not
		     * an anchor, so it is not clickable the way the links in the other tabs are.
		     */
		    public String faq = "<h1>Difela Hymns</h1><h2>Why are hymns not opening when i select them?</h2>" +
				 "<p>Ususally this problem is caused by an error in the database for those users using the advanced " +
				 "mode, to fix the problem simply uninstall the app and re-install it.</p><h2>Why can\'t i access the " +
				 "editing section?</h2><p>It's because you have not yet added your user name on the users section.\r\n" +
				 "<h2>Why are some of the hymns missing?</h2>We are aware that some of the hymns are missing, please " +
				 "send us the missing hymns at info@hymnsite.example</p><h2>How do i correct the spelling errors?</h2>" +
				 "<p>To correct the spelling errors use the editing section found on the " +
				 "ActionBar, use that to save on your local device as well as to send the edited version to us.</p><p><strong>Soli Deo Gloria</strong></p>";
	
		/**
		 * Order matters: setContentView must run before any findViewById, and TabHost.setup() must
		 * run before addTab, because a TabHost taken from a layout has no tab widget or content
		 * frame wired up until setup is called.
		 */
		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.about);
			// Sets the default handler for uncaught exceptions on every thread that has none of
			// its own, built with this activity and MainActivity's class; any later call, such as
			// the ones in Download, Edit and Home_Index, replaces it.
			Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,MainActivity.class));
			final TabHost abouttabhost = findViewById(R.id.tabHost);
			abouttabhost.setup();
			// Each TabSpec pairs a tag with a content view id from the about layout; tabs appear
			// in the order added, so About Us is tab 0 and is the one shown first.
			final TabSpec abouttab = abouttabhost.newTabSpec("About Us");
			abouttab.setContent(R.id.tab1); 
			abouttab.setIndicator("About Us");
			abouttabhost.addTab(abouttab);
			final TabSpec disclaimertab = abouttabhost.newTabSpec("Disclaimer");
			disclaimertab.setContent(R.id.tab2);
        	disclaimertab.setIndicator("Disclaimer");
        	abouttabhost.addTab(disclaimertab);
        	final TabSpec fqstab = abouttabhost.newTabSpec("FAQ");
        	fqstab.setContent(R.id.tab3);
        	fqstab.setIndicator("FAQ");
        	abouttabhost.addTab(fqstab);
        	final TabSpec hltab = abouttabhost.newTabSpec("Help");
        	hltab.setContent(R.id.tab4);
        	hltab.setIndicator("Help");
        	abouttabhost.addTab(hltab);

			// Links inside open only because of the movement method set below.
			final TextView aboutText = findViewById(R.id.textView1);
			// All four TextViews get the same padding, given in pixels, and a text size of 16
			// scaled pixels.
			aboutText.setPadding(10, 10, 10, 10);
			aboutText.setTextSize(16f);
			aboutText.setText(Html.fromHtml(aboutUs));		
			aboutText.setMovementMethod(LinkMovementMethod.getInstance());
			
			final TextView disclaimerText = findViewById(R.id.textView2);
			disclaimerText.setPadding(10, 10, 10, 10);
			disclaimerText.setTextSize(16f);
			disclaimerText.setText(Html.fromHtml(disclaimer));		
			disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
			
			final TextView faqText = findViewById(R.id.textView3);
			faqText.setPadding(10, 10, 10, 10);
			faqText.setTextSize(16f);
			faqText.setText(Html.fromHtml(faq));		
			faqText.setMovementMethod(LinkMovementMethod.getInstance());
			
			final TextView helpText = findViewById(R.id.textView4);
			helpText.setPadding(10, 10, 10, 10);
			helpText.setTextSize(16f);
			helpText.setText(Html.fromHtml(help));		
			helpText.setMovementMethod(LinkMovementMethod.getInstance());
			
		}
			
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
		    getMenuInflater().inflate(R.menu.activity_main_actions, menu);
			// Each item's id is also its order value; onOptionsItemSelected matches on these ids,
			// so changing an id here means changing its case there too.
			menu.add(0, 0, 0, "Rate Us" );
			menu.add(0, 1, 1, "Christian Teachings" );
			menu.add(0, 2, 2, "Contact Support");
			menu.add(0, 3, 3, "Tell a Friend");
			menu.add(0, 4, 4, "Download Updates");
			menu.add(0, 5, 5, "Settings");
			menu.add(0, 6, 6, "About");
			// Returning the superclass result keeps the default behaviour of showing the menu.
			return super.onCreateOptionsMenu(menu);
		}
		
		  /**
		   * Each handled case returns true to consume the selection; any id without a case falls
		   * through to return false, so default handling runs.
		   */
		  @Override
		    public boolean onOptionsItemSelected(final MenuItem item) {
		        // Handle item selection

		        switch (item.getItemId()) {
		        // Home goes back to MainActivity and finishes this screen so it is not left on the
		        // back stack.
		        case R.id.home:
		            startActivity(new Intent(About.this, MainActivity.class));
		            finish();
		        	return true;
		        	
		        case 0:
		        	// RateUs.app_launched gets this activity as its context; this screen stays
		        	// open.
		        	RateUs.app_launched(About.this);
		        return true;
				case 1:
					// Ids 1 and 2 hand a web address to whatever app handles ACTION_VIEW, normally
					// a browser, and this activity stays open underneath; startActivity throws
					// ActivityNotFoundException if no app can view the URI.
					Uri uri = Uri.parse("http://www.ministry.example");
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
		        return true;
				case 2:
					 Uri sp = Uri.parse("http://www.hymnsite.example/support");
					 startActivity(new Intent(Intent.ACTION_VIEW, sp));
		        return true;
		        
				case 3:
	        	 	  
					startActivity(new Intent(About.this, SendtoFriend.class));
					 finish();
				 return true;
		        	 		        	 
				case 4:
		        	 	  
					startActivity(new Intent(About.this, Download.class));
					 finish();
				 return true;
		        	 
		        case 5:
		        	startActivityForResult(new Intent(About.this, Preferrences.class),RESULT_SETTINGS);
		        	 finish();
		        	 return true;
		        	 
		        case 6:
		        	// Starts a fresh About and finishes this one, which rebuilds the tabs with the
		        	// first tab selected.
		        	startActivity(new Intent(About.this,About.class));
					 finish();
		        	 return true;
		        	 
				}
		        return false;
			}

}
