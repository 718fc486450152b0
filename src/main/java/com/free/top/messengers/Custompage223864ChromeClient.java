/*
 * Relays WebView events to the owning page: progress 30 calls showRefreshProgress, 100 calls
 * hideRefreshProgress, and geolocation prompts get geolocationEnabled.
 */
package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage223864ChromeClient extends WebChromeClient {
	private final Custompage223864 page;

	Custompage223864ChromeClient(Custompage223864 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress < 100) {
			page.showRefreshProgress();
		} else {
			page.hideRefreshProgress();
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Retain is false, so the answer is not kept for later requests.
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
