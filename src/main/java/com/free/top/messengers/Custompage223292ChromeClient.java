/*
 * Drives the page's progress indicator from WebView load progress and answers geolocation prompts
 * from the page's geolocationEnabled flag.
 */
package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage223292ChromeClient extends WebChromeClient {
	private final Custompage223292 page;

	Custompage223292ChromeClient(Custompage223292 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress < 100) {
			page.showProgress();
		} else {
			page.hideProgress();
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Passing false as the retain argument keeps the answer from being remembered, so later
		// prompts are answered again from the flag's current value.
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
