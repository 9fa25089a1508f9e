/*
 * Drives MainActivity under Robolectric and reads the list the way a user sees it. The shared
 * helpers work as follows: setting writes a preference before an activity is built, classOf and
 * menuOpens check which screen an intent starts, rows lays the list out and reads its rows, and
 * search waits for the background filter. The expected rows follow the book's data in stored
 * order.
 */
package com.pelnolor.amagama;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.pelnolor.amagama.books.Icilongo_Index;
import com.pelnolor.amagama.display_results_activities.Display;
import com.pelnolor.amagama.display_results_activities.DisplayAdvance;
import com.pelnolor.amagama.load.HymnDatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/** The start screen: the hymn list, its search, order and taps, and the options menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	public static void setting(String key, String value) {
		// commit writes synchronously, so the value is in place for the next activity or tap in
		// the same test.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
	}

	public static Class<?> classOf(Intent intent) {
		try {
			// An intent made with an explicit class names its component, which yields the class to
			// compare.
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// An unknown class name fails the test instead of surfacing as a checked exception.
			throw new AssertionError(e);
		}
	}

	/** Picks each item of the screen's options menu in turn and checks the screen it opens. */
	public static void menuOpens(Activity activity, Class<?>... screens) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// Checking the count first catches added or removed items, not just reordered ones.
		assertEquals(screens.length, menu.size());
		for (int i = 0; i < menu.size(); i++) {
			activity.onOptionsItemSelected(menu.getItem(i));
			// getNextStartedActivity takes the oldest unread started intent, so each check sees
			// only the screen that item opened. The item title in the message names the one that
			// failed.
			assertEquals(menu.getItem(i).getTitle().toString(), screens[i], classOf(shadowOf(activity).getNextStartedActivity()));
		}
	}

	/** The rows the list shows, laid out as on a screen: each "number title". */
	private static List<String> rows(Activity activity) {
		// Runs posted work, such as setting or redrawing the adapter, before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
		// A RecyclerView makes children only for rows that fit, so the 4000 px height makes room
		// for the whole list in these tests.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.add(((TextView) row.findViewById(R.id.number)).getText() + " " + ((TextView) row.findViewById(R.id.title)).getText());
		}
		return rows;
	}

	/** Types into the search box; the filter runs on its own thread and answers on the main one. */
	private static List<String> search(Activity activity, String text) throws InterruptedException {
		List<String> before = rows(activity);
		((SearchView) activity.findViewById(R.id.autoCompleteTextView1)).setQuery(text, false);
		// Polls up to 250 times at 20 ms, about 5 seconds in all, until the rows change. A query
		// whose result equals the current rows would wait the full time.
		for (int i = 0; i < 250 && rows(activity).equals(before); i++) {
			Thread.sleep(20);
		}
		return rows(activity);
	}

	@Test
	public void launchShowsTheBookInStoredOrder() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(Arrays.asList("1 BAYETHE NKOSI", "2 AMANZI OKUPHILA", "3 ABANTWANA BENKOSI", "4 BAYAJAJA", "5 AMANDLA OMSINDISI"),
				rows(activity));
	}

	@Test
	public void alphabeticalSettingShowsTheAlphabeticalTitles() {
		setting("sorttitles", "Alphabetically");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Each title keeps its own number and text.
		assertEquals(Arrays.asList("3 ABANTWANA BENKOSI", "5 AMANDLA OMSINDISI", "2 AMANZI OKUPHILA", "4 BAYAJAJA", "1 BAYETHE NKOSI"),
				rows(activity));
		((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
		// Row 0 is hymn 3, which is array index 2, and its column 2 text is what the tap must
		// send.
		assertEquals(Icilongo_Index.icilongo_hymns[2][2], shadowOf(activity).getNextStartedActivity().getStringExtra("hymn"));
	}

	@Test
	public void searchKeepsTitlesContainingTheTextInAnyCase() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Each query's result differs from the one before it (2 rows, then 1, then none, then
		// all), which lets search stop early.
		assertEquals(Arrays.asList("1 BAYETHE NKOSI", "3 ABANTWANA BENKOSI"), search(activity, "nkosi"));
		assertEquals(Arrays.asList("4 BAYAJAJA"), search(activity, "jaja"));
		assertEquals(new ArrayList<String>(), search(activity, "nothing like it"));
		assertEquals(Icilongo_Index.icilongo_hymns.length, search(activity, "").size());
	}

	@Test
	public void tapOpensTheHymnInTheViewerOfTheMode() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		rows(activity);
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);

		// Child 1 is "2 AMANZI OKUPHILA", and its number "2" is also sent as the id.
		list.getChildAt(1).performClick();
		Intent basic = shadowOf(activity).getNextStartedActivity();
		assertEquals(Display.class, classOf(basic));
		assertEquals("AMANZI OKUPHILA", basic.getStringExtra("title"));
		assertEquals(Icilongo_Index.icilongo_hymns[1][2], basic.getStringExtra("hymn"));
		assertEquals("2", basic.getStringExtra("number"));
		assertEquals("2", basic.getStringExtra("id"));

		// Back from the viewer, the list holds each hymn once, under one divider.
		controller.pause().stop().restart().start().resume();
		assertEquals(Icilongo_Index.icilongo_hymns.length, rows(activity).size());
		assertEquals(1, list.getItemDecorationCount());

		// The adapter reads mode on each tap, so setting it now changes the viewer without
		// recreating the activity.
		setting("mode", "Advanced");
		// Child 3 is hymn 4, so Advanced sends only the table and the id "4".
		list.getChildAt(3).performClick();
		Intent advanced = shadowOf(activity).getNextStartedActivity();
		assertEquals(DisplayAdvance.class, classOf(advanced));
		assertEquals(HymnDatabaseHelper.ICILONGO, advanced.getStringExtra("table"));
		assertEquals("4", advanced.getStringExtra("id"));
	}

	@Test
	public void eachMenuItemOpensItsScreen() {
		// The classes follow the order in which the items are added, ids 0 to 5.
		menuOpens(Robolectric.buildActivity(MainActivity.class).setup().get(),
				Preferrences.class, Download.class, Support.class, SendtoFriend.class, RateUs.class, About.class);
	}
}
