/*
 * Hands a plain-text message to an app the user picks, with the book name as subject and the store
 * link in the body, and then finishes.
 */
package com.pelnolor.amagama;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

	/**
	 * Shares a message naming the app and its store link, then closes.
	 */
	public class SendtoFriend extends Activity {

		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			final Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, AppVersion.book);
			share.putExtra(Intent.EXTRA_TEXT, "Try the " + AppVersion.book + " hymnal app: " + RateUs.STORE);
			// createChooser asks every time rather than reusing a default app.
			startActivity(Intent.createChooser(share, "Tell a Friend"));
			finish();
		}
	}
