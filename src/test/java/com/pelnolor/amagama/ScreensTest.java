/*
 * Exercises the secondary screens one by one under Robolectric. Most tests check which intent a
 * screen starts, reading started intents in order from the shadow, and whether the screen then
 * finishes. The crash test goes through the default uncaught handler that Download leaves
 * installed and follows the restart to the drawer.
 */
package com.pelnolor.amagama;

import static com.pelnolor.amagama.MainActivityTest.classOf;
import static com.pelnolor.amagama.MainActivityTest.menuOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** About, Download, Settings, the screens their menus open, and the crash handler. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void aboutShowsFourTabsAndItsMenuOpensItsScreens() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		for (String tab : new String[] {"About Us", "Disclaimer", "FAQ", "Help"}) {
			assertTrue(tab, shadowOf((TabHost) about.findViewById(R.id.tabHost)).getSpecByTag(tab) != null);
		}
		String text = ((TextView) about.findViewById(R.id.textView1)).getText().toString();
		// The About text must carry the book name with its version, and the year.
		assertTrue(text, text.contains("Amagama 2.0.12") && text.contains("2019"));
		about.onOptionsItemSelected(new RoboMenuItem(R.id.home));
		assertEquals(MainActivity.class, classOf(shadowOf(about).getNextStartedActivity()));
		// Item 0 opens a dialog rather than a screen, so the test looks at the latest dialog.
		about.onOptionsItemSelected(new RoboMenuItem(0));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		about.onOptionsItemSelected(new RoboMenuItem(1));
		// Items 1 and 2 start a link view, so the test compares the intent's data, not its class.
		assertEquals("http://www.ministry.example", shadowOf(about).getNextStartedActivity().getDataString());
		about.onOptionsItemSelected(new RoboMenuItem(2));
		assertEquals("http://www.hymnsite.example/support", shadowOf(about).getNextStartedActivity().getDataString());
		for (int id = 3; id <= 6; id++) {
			// Ids 3 to 6 map to the list at id minus 3: for example, id 5 gives index 2,
			// Preferrences.
			about.onOptionsItemSelected(new RoboMenuItem(id));
			assertEquals(Arrays.asList(SendtoFriend.class, Download.class, Preferrences.class, About.class).get(id - 3),
					classOf(shadowOf(about).getNextStartedActivity()));
		}
	}

	@Test
	public void rateDialogOpensTheStorePage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RateUs.app_launched(main);
		ViewGroup layout = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		// setContentView makes the app_launched layout child 0 of the content frame.
		ViewGroup buttons = (ViewGroup) layout.getChildAt(0);
		((Button) buttons.getChildAt(1)).performClick();
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(RateUs.class, classOf(rate));
		// The Rate handler dismisses the dialog after starting RateUs.
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());

		// Building RateUs from the very intent the dialog sent checks the second step: the store
		// page opens and the activity closes.
		RateUs store = Robolectric.buildActivity(RateUs.class, rate).setup().get();
		Intent page = shadowOf(store).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(RateUs.STORE, page.getDataString());
		assertTrue(RateUs.STORE.endsWith("id=" + AppVersion.packages));
		assertTrue(store.isFinishing());
	}

	@Test
	public void tellAFriendAndSupportHandOnTheirIntentsAndClose() {
		SendtoFriend friend = Robolectric.buildActivity(SendtoFriend.class).setup().get();
		Intent chooser = shadowOf(friend).getNextStartedActivity();
		// The chooser wraps the share intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(AppVersion.book));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(RateUs.STORE));
		assertTrue(friend.isFinishing());

		Support support = Robolectric.buildActivity(Support.class).setup().get();
		Intent email = shadowOf(support).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto:info@hymnsite.example", email.getDataString());
		assertTrue(support.isFinishing());
	}

	@Test
	public void downloadLoadsItsPageAndItsShareAndMenuOpenScreens() {
		Download download = Robolectric.buildActivity(Download.class).setup().get();
		assertEquals("https://www.hymnsite.example/download", shadowOf((WebView) download.findViewById(R.id.webView1)).getLastLoadedUrl());
		// The page's share button goes through SendtoFriend, just as the menu item does.
		download.findViewById(R.id.share).performClick();
		assertEquals(SendtoFriend.class, classOf(shadowOf(download).getNextStartedActivity()));
		menuOpens(Robolectric.buildActivity(Download.class).setup().get(),
				MainActivity.class, Preferrences.class, RateUs.class, About.class, Support.class, SendtoFriend.class);
	}

	@Test
	public void settingsShowTheFourSettings() {
		Preferrences settings = Robolectric.buildActivity(Preferrences.class).setup().get();
		// Exactly four entries are expected, so any new setting must be counted here too.
		assertEquals(4, settings.getPreferenceScreen().getPreferenceCount());
		for (String key : new String[] {"bgColor", "fontSize", "sorttitles", "mode"}) {
			assertTrue(key, settings.findPreference(key) != null);
		}
	}

	@Test
	public void aCrashOnDownloadRestartsAtTheDrawerWhichLeadsHome() {
		Download download = Robolectric.buildActivity(Download.class).setup().get();
		// Calls the default handler directly, which Download must have installed with
		// MainActivityDrawer as the restart screen.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("crash"));
		// The new-task flag lets the restart begin a task of its own.
		Intent restart = shadowOf(download).getNextStartedActivity();
		assertEquals(MainActivityDrawer.class, classOf(restart));
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// ShadowProcess records the kill instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		MainActivityDrawer drawer = Robolectric.buildActivity(MainActivityDrawer.class, restart).setup().get();
		// The drawer's home screen must start MainActivity and close the drawer.
		assertEquals(MainActivity.class, classOf(shadowOf(drawer).getNextStartedActivity()));
		assertTrue(drawer.isFinishing());
	}
}
