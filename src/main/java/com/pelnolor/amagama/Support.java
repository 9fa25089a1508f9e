/*
 * Starts an email to support with the book name and version as subject, then finishes so it never
 * stays on the back stack.
 */
package com.pelnolor.amagama;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

	/**
	 * Opens an email to the support address that the About tab gives, then closes.
	 */
	public class Support extends Activity {

		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// ACTION_SENDTO with a mailto URI is offered only to email apps.
			final Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:info@hymnsite.example"));
			email.putExtra(Intent.EXTRA_SUBJECT, AppVersion.book + " " + AppVersion.version + " support");
			startActivity(email);
			finish();
		}
	}
