/*
 * A settings screen built entirely from the preferences XML resource, whose values other screens
 * read from the default shared preferences.
 */
package com.pelnolor.amagama;

import android.os.Bundle;
import android.preference.PreferenceActivity;

	/**
	 * The settings screen: background colour, font size, title order and mode.
	 */
	public class Preferrences extends PreferenceActivity {

		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The four entries and their keys come from this resource.
			addPreferencesFromResource(R.xml.preferences);
		}
	}
