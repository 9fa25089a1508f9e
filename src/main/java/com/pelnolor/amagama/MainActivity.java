/*
 * Puts the Icilongo_Index fragment into the container, then maps each options item id to one
 * activity. The ids that onCreateOptionsMenu assigns are exactly the cases that
 * onOptionsItemSelected switches on, so the two methods must change together.
 */
package com.pelnolor.amagama;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.pelnolor.amagama.books.Icilongo_Index;

	/**
	 * The start: shows the hymn list, and its options menu opens the screens no other screen
	 * reaches from here.
	 */
	public class MainActivity extends AppCompatActivity {

		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_main);
			// A recreated activity gets its fragment back from the saved state, so adding it again
			// would stack a second list.
			if (savedInstanceState == null) {
				getSupportFragmentManager().beginTransaction().add(R.id.container, Icilongo_Index.newInstance()).commit();
			}
		}

		@Override
		public boolean onCreateOptionsMenu(final Menu menu) {
			// Ids 0 to 5 are the cases below, and the order argument keeps the items in this
			// order.
			menu.add(0, 0, 0, "Settings");
			menu.add(0, 1, 1, "Download Updates");
			menu.add(0, 2, 2, "Contact Support");
			menu.add(0, 3, 3, "Tell a Friend");
			menu.add(0, 4, 4, "Rate Us");
			menu.add(0, 5, 5, "About");
			return super.onCreateOptionsMenu(menu);
		}

		@Override
		public boolean onOptionsItemSelected(final MenuItem item) {
			switch (item.getItemId()) {
			case 0:
				startActivity(new Intent(this, Preferrences.class));
				return true;
			case 1:
				startActivity(new Intent(this, Download.class));
				return true;
			case 2:
				startActivity(new Intent(this, Support.class));
				return true;
			case 3:
				startActivity(new Intent(this, SendtoFriend.class));
				return true;
			case 4:
				startActivity(new Intent(this, RateUs.class));
				return true;
			case 5:
				startActivity(new Intent(this, About.class));
				return true;
			default:
				return false;
			}
		}
	}
