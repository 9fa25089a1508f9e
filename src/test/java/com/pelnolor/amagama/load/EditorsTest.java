/*
 * Drives the hymn viewers, the editors and the stores behind them through Robolectric. Each test
 * opens a viewer from an intent and presses the viewer's Edit item. It then builds the editor from
 * the intent the viewer started and checks the database row and the intents that follow. Hymn text
 * is stored with <br /> between lines; the editors show \r\n and the viewers show \n. The settings
 * and classOf helpers come from MainActivityTest.
 */
package com.pelnolor.amagama.load;

import static com.pelnolor.amagama.MainActivityTest.classOf;
import static com.pelnolor.amagama.MainActivityTest.setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnolor.amagama.Edit;
import com.pelnolor.amagama.R;
import com.pelnolor.amagama.display_results_activities.Display;
import com.pelnolor.amagama.display_results_activities.DisplayAdvance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The hymn viewers, the two editors and the database behind them. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

	/**
	 * Points the intent at the given class so its extras reach that activity, then runs it through
	 * create, start and resume.
	 */
	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/** Opens the viewer's Edit item and starts the editor it asks for. */
	private static Activity edit(Display viewer) {
		// The viewer answers the menu item with id 0 by starting the editor; the shadow keeps that
		// intent instead of launching it.
		viewer.onOptionsItemSelected(new RoboMenuItem(0));
		Intent intent = shadowOf(viewer).getNextStartedActivity();
		// asSubclass throws ClassCastException if the started class is not an Activity.
		return Robolectric.buildActivity(classOf(intent).asSubclass(Activity.class), intent).setup().get();
	}

	private static String text(Activity viewer) {
		return ((TextView) viewer.findViewById(R.id.hymnText)).getText().toString();
	}

	/**
	 * Reads column 2, the hymn text, of the given id in the ICILONGO table. The result of
	 * moveToFirst is not checked, so an id with no row makes getString throw.
	 */
	private static String stored(String id) {
		HymnDBManager db = new HymnDBManager(RuntimeEnvironment.getApplication()).open();
		Cursor row = db.fetch_difela(HymnDatabaseHelper.ICILONGO, id);
		row.moveToFirst();
		String content = row.getString(2);
		row.close();
		db.close();
		return content;
	}

	/**
	 * The id also serves as the hymn number.
	 */
	private static Intent hymn(String id, String title, String text) {
		return new Intent().putExtra("id", id).putExtra("title", title).putExtra("hymn", text).putExtra("number", id);
	}

	@Test
	public void viewerShowsTheBreaksWithTheSettings() {
		setting("bgColor", "#C0C0C0");
		setting("fontSize", "22");
		// Both the <br /> and the \r\n end up as plain \n, so three lines show.
		Display viewer = start(Display.class, hymn("1", "BAYETHE NKOSI", "one<br />two\r\nthree"));
		assertEquals("one\ntwo\nthree", text(viewer));
		assertEquals(22f, ((TextView) viewer.findViewById(R.id.hymnText)).getTextSize(), 0.01f);
		// The setting "#C0C0C0" becomes the opaque colour 0xFFC0C0C0.
		assertEquals(0xFFC0C0C0, ((ColorDrawable) viewer.findViewById(R.id.scroll).getBackground()).getColor());
	}

	@Test
	public void modifySaveStoresTheTextAndReturnsToTheViewer() {
		Activity editor = edit(start(Display.class, hymn("1", "BAYETHE NKOSI", "old one<br />old two")));
		assertEquals(ModifyActivity.class, editor.getClass());
		EditText text = (EditText) editor.findViewById(R.id.email_edittext);
		assertEquals("old one\r\nold two", text.getText().toString());
		// Both \r\n and a bare \n are stored as <br />, giving three stored lines from this input.
		text.setText("new one\r\nnew two\nnew three");
		editor.findViewById(R.id.btn_update).performClick();

		assertEquals("new one<br />new two<br />new three", stored("1"));
		Intent back = shadowOf(editor).getNextStartedActivity();
		assertEquals(Display.class, classOf(back));
		// ModifyActivity sends the new text back in the intent, so a Display built from it shows
		// the edited lines.
		assertEquals("new one\nnew two\nnew three", text(start(Display.class, back)));
	}

	@Test
	public void hymnModifySaveShowsInAdvancedMode() {
		// DisplayAdvance loads the hymn by table and id instead of taking its text from extras.
		Intent row = new Intent().putExtra("table", HymnDatabaseHelper.ICILONGO).putExtra("id", "2");
		Activity editor = edit(start(DisplayAdvance.class, row));
		assertEquals(HymnModifyActivity.class, editor.getClass());
		((EditText) editor.findViewById(R.id.email_edittext)).setText("saved one\r\nsaved two");
		editor.findViewById(R.id.btn_update).performClick();

		assertEquals("saved one<br />saved two", stored("2"));
		Intent back = shadowOf(editor).getNextStartedActivity();
		assertEquals(DisplayAdvance.class, classOf(back));
		// Unlike ModifyActivity, HymnModifyActivity closes itself after saving.
		assertTrue(editor.isFinishing());
		// The same row intent is reopened, so the text shown here comes from the database, not
		// from an extra.
		assertEquals("saved one\nsaved two", text(start(DisplayAdvance.class, row)));
	}

	@Test
	public void saveAndSubmitOpensTheFormAndCancelReturns() {
		Intent row = new Intent().putExtra("table", HymnDatabaseHelper.ICILONGO).putExtra("id", "3");
		Activity editor = edit(start(DisplayAdvance.class, row));
		((EditText) editor.findViewById(R.id.email_edittext)).setText("fixed one\r\nfixed two");
		// The delete button saves first and then opens the Edit form. The form's title joins the
		// number and the stored title, here "3 ABANTWANA BENKOSI".
		editor.findViewById(R.id.btn_delete).performClick();
		assertEquals("fixed one<br />fixed two", stored("3"));
		Intent form = shadowOf(editor).getNextStartedActivity();
		assertEquals(Edit.class, classOf(form));
		assertEquals("3 ABANTWANA BENKOSI", form.getStringExtra("title"));
		assertEquals("fixed one<br />fixed two", form.getStringExtra("hymn"));

		Activity plain = edit(start(Display.class, hymn("4", "BAYAJAJA", "a<br />b")));
		plain.findViewById(R.id.btn_delete).performClick();
		assertEquals(Edit.class, classOf(shadowOf(plain).getNextStartedActivity()));
		// Cancel goes back to Display with the text in editor form: "a<br />b" comes back as
		// "a\r\nb".
		plain.findViewById(R.id.btn_cancel).performClick();
		Intent viewer = shadowOf(plain).getNextStartedActivity();
		assertEquals(Display.class, classOf(viewer));
		assertEquals("a\r\nb", viewer.getStringExtra("hymn"));
	}

	@Test
	public void helpShowsByItselfOnTheFirstVisitOnly() {
		// Opening the first editor shows the help dialog by itself.
		edit(start(Display.class, hymn("1", "BAYETHE NKOSI", "a")));
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		Activity second = edit(start(DisplayAdvance.class, new Intent().putExtra("table", HymnDatabaseHelper.ICILONGO).putExtra("id", "1")));
		// The latest dialog is still the first one, so opening a second editor of the other kind
		// does not show help again. The first-visit mark is shared by both editors.
		assertSame(help, ShadowDialog.getLatestDialog());
		// The help item always opens a new dialog, even after the first visit.
		second.onOptionsItemSelected(new RoboMenuItem(R.id.fav_help_button));
		assertNotSame(help, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void hymnModifyWithABadIdShowsTheProblem() {
		// The id "x" is not a valid row id. The editor reports this in a toast that starts with
		// "problem :" and stays open.
		HymnModifyActivity editor = start(HymnModifyActivity.class, new Intent().putExtra("id", "x").putExtra("name", "T")
				.putExtra("email", "a").putExtra("cell", "1").putExtra("table", HymnDatabaseHelper.ICILONGO));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("problem :"));
		assertFalse(editor.isFinishing());
	}

	@Test
	public void ownHymnsStore() {
		OwnHymnDBManager own = new OwnHymnDBManager(RuntimeEnvironment.getApplication()).open();
		own.insert_difela("First", "one");
		own.insert_difela("Second", "two");
		// The cursor is read without moveToFirst, so fetch_difela returns it already on its first
		// row, the one titled First.
		Cursor all = own.fetch_difela();
		assertEquals(2, all.getCount());
		assertEquals("First", all.getString(1));
		long id = all.getLong(0);

		// "second" finds the row titled "Second", so the title search ignores case.
		Cursor byTitle = own.fetch_single("second", null);
		assertTrue(byTitle.moveToFirst());
		assertEquals("two", byTitle.getString(2));
		// The update returns the number of rows changed, which is one here.
		assertEquals(1, own.update_difela(id, "First", "changed"));
		Cursor byId = own.fetch_next(String.valueOf(id), null);
		assertTrue(byId.moveToFirst());
		assertEquals("changed", byId.getString(2));

		own.delete_difela(id);
		assertEquals(1, own.fetch_difela().getCount());
		// empty clears the whole OWNHYMNS table, so no rows are left.
		own.empty("OWNHYMNS");
		assertEquals(0, own.fetch_difela().getCount());
		own.close();
	}
}
