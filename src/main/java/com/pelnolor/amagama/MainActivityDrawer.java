/*
 * A screen with no layout of its own: a Home_Index fragment placed over the whole window.
 */
package com.pelnolor.amagama;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

	/**
	 * The screen that MyExceptionHandler restarts after a crash. It shows Home_Index, which leads
	 * on to MainActivity.
	 */
	public class MainActivityDrawer extends AppCompatActivity {

		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Skipped on recreation, when the restored fragment is already in place.
			if (savedInstanceState == null) {
				getFragmentManager().beginTransaction().add(android.R.id.content, new Home_Index()).commit();
			}
		}
	}
