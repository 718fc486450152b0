/*
 * Relays a WebView's load progress and geolocation prompts to its page activity, calling
 * showProgressIndicator while progress is below 100 and hideProgressIndicator at 100.
 */
package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage223467ChromeClient extends WebChromeClient {
	private final Custompage223467 page;

	Custompage223467ChromeClient(Custompage223467 page, byte marker) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress < 100) {
			page.showProgressIndicator();
		} else {
			page.hideProgressIndicator();
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Answers from page.geolocationEnabled; false means the choice is not retained, so each
		// later request from an origin is asked again.
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
