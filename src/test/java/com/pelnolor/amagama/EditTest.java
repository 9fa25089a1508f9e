/*
 * Checks the Edit screen's submission form, which is read back as the HTML last loaded into its
 * WebView. open passes a title and text holding an ampersand, an apostrophe and a break, so each
 * test sees how they are escaped. A USERS row with _id 1 turns the inputs into a greeting.
 */
package com.pelnolor.amagama;

import static com.pelnolor.amagama.MainActivityTest.menuOpens;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.pelnolor.amagama.load.HymnDatabaseHelper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The submission form, with and without a stored user. */
@RunWith(RobolectricTestRunner.class)
public class EditTest {

	private static Edit open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Edit.class)
				.putExtra("title", "2 A & B").putExtra("hymn", "It's one<br />two");
		return Robolectric.buildActivity(Edit.class, intent).setup().get();
	}

	private static String form(Edit edit) {
		// Reads the HTML of the last loadDataWithBaseURL call on webView1.
		return shadowOf((WebView) edit.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void withoutAUserTheFormAsksForNameAndEmail() {
		String form = form(open());
		assertTrue(form.contains("<input type='text' name='name' value='' />"));
		assertTrue(form.contains("<input type='text' name='email'  value=''/>"));
		// The body joins the title, the text, and the book name with its version. & becomes &amp;,
		// the apostrophe becomes &#39;, and <br /> becomes the newline entity &#10;.
		assertTrue(form.contains("name='body' value='2 A &amp; B It&#39;s one&#10;two Amagama 2.0.12'"));
	}

	@Test
	public void withUserOneTheFormGreetsAndCarriesTheirDetails() {
		// Opening the helper creates all the tables first, so the USERS row exists before Edit
		// reads it.
		new HymnDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.execSQL("INSERT INTO USERS (_id, name, email, cell) VALUES (1, ?, ?, ?)", new Object[] {"O'Neil & Co", "o@x.example", "555"});
		String form = form(open());
		assertTrue(form.contains("Hi <strong>O&#39;Neil &amp; Co</strong>"));
		assertTrue(form.contains("name='name' value='O&#39;Neil &amp; Co'"));
		// Email and cell arrive in one field, joined by a slash.
		assertTrue(form.contains("name='email'  value='o@x.example/555'"));
		assertFalse(form.contains("type='text'"));
	}

	@Test
	public void menuAndBackArrow() {
		// Edit's menu must open these five screens, in this order.
		menuOpens(open(), MainActivity.class, Preferrences.class, RateUs.class, Support.class, SendtoFriend.class);

		Edit back = open();
		Toolbar toolbar = (Toolbar) back.findViewById(R.id.toolbar);
		assertTrue(toolbar.getNavigationIcon() != null);
		// The toolbar's arrow is its one ImageButton.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		assertTrue(back.isFinishing());
	}
}
