/*
 * Passes WebView load progress to its Custompage223433 page, showing the action bar progress below
 * 100 (for example at 40) and hiding it at 100. Each geolocation prompt gets the page's
 * geolocationEnabled flag and is not remembered.
 */
package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage223433ChromeClient extends WebChromeClient {
	private final Custompage223433 page;

	Custompage223433ChromeClient(Custompage223433 page, byte marker) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress < 100) {
			page.showActionBarProgress();
		} else {
			page.hideActionBarProgress();
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
