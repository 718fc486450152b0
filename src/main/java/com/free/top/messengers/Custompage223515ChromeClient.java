/*
 * Mirrors the page's WebView load progress into its loading indicator and answers every
 * geolocation prompt with the page's geolocationEnabled flag.
 */
package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage223515ChromeClient extends WebChromeClient {
	private final Custompage223515 page;

	Custompage223515ChromeClient(Custompage223515 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress < 100) {
			page.showLoading();
		} else {
			page.hideLoading();
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Passing false as the retain argument means no answer is stored, so each later page is
		// asked again.
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
