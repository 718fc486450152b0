/*
 * Sends WebView load progress to the page's loading indicator and answers geolocation prompts with
 * page.geolocationEnabled, not retained, so each request asks again.
 */
package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage223513ChromeClient extends WebChromeClient {
	private final Custompage223513 page;

	Custompage223513ChromeClient(Custompage223513 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Every update below 100 calls showLoading again, e.g. 45 then 90; reaching 100 calls
		// hideLoading.
		if (newProgress < 100) {
			page.showLoading();
		} else {
			page.hideLoading();
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
