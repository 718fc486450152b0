/*
 * Reports load progress and geolocation requests from a Custompage223280 WebView back to that
 * activity.
 */
package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage223280ChromeClient extends WebChromeClient {
	private final Custompage223280 page;

	Custompage223280ChromeClient(Custompage223280 page, byte marker) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress runs from 0 to 100, so 40 shows loading and 100 hides it.
		if (newProgress < 100) {
			page.showLoading();
		} else {
			page.hideLoading();
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// The answer follows geolocationEnabled and is not retained, so the next request asks
		// again.
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
