/*
 * Any link followed in a WebView loads in that same view.
 */
package com.pelnolor.amagama;

import android.webkit.WebView;
import android.webkit.WebViewClient;

	/**
	 * Keeps the pages a WebView opens inside that WebView instead of handing them to a browser.
	 */
	public class MyAppWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			// Returning true tells the WebView the load is handled here.
			view.loadUrl(url);
			return true;
		}
	}
