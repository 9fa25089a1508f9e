/*
 * The activity never shows a window of its own, because it hands STORE to whatever app views the
 * link and ends at once. app_launched builds its prompt in code, with no layout resource, and
 * sends a yes back through this same activity so the store link is opened in one place.
 */
package com.pelnolor.amagama;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

	/**
	 * Opens the app's store page, then closes. app_launched asks first, in a dialog.
	 */
	public class RateUs extends Activity {

		/**
		 * The store page of this app, also shared by SendtoFriend.
		 */
		public static final String STORE = "https://play.google.com/store/apps/details?id=" + AppVersion.packages;

		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Finishing right after the hand-off keeps this screen off the back stack, so Back
			// returns to the screen that opened it.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)));
			finish();
		}

		/**
		 * Asks the user to rate the app; Rate opens RateUs, No Thanks only closes the dialog.
		 */
		public static void app_launched(final Context a) {
			final Dialog dialog = new Dialog(a);
			dialog.setTitle("Rate " + AppVersion.book);

			LinearLayout layout = new LinearLayout(a);
			layout.setOrientation(LinearLayout.VERTICAL);
			TextView tv = new TextView(a);
			tv.setText("If you enjoy using " + AppVersion.book + ", please take a moment to rate it. Thanks for your support!");
			tv.setPadding(10, 10, 10, 10);
			layout.addView(tv);

			// The layout's children are the text, then Rate, then No Thanks, so Rate sits at index
			// 1.
			Button rate = new Button(a);
			rate.setText("Rate " + AppVersion.book);
			rate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// The activity starts from the context the dialog was shown on, and the dialog
					// is dismissed afterwards.
					a.startActivity(new Intent(a, RateUs.class));
					dialog.dismiss();
				}
			});
			layout.addView(rate);

			Button later = new Button(a);
			later.setText("No, Thanks");
			later.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			layout.addView(later);

			dialog.setContentView(layout);
			dialog.show();
		}
	}
