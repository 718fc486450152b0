/*
 * Maps load progress onto the page's loading indicator and answers geolocation prompts with the
 * page's own setting.
 */
package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage223839ChromeClient extends WebChromeClient {
	private final Custompage223839 page;

	Custompage223839ChromeClient(Custompage223839 page, byte marker) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// From 0 to 100: 45 shows the indicator, 100 hides it.
		if (newProgress < 100) {
			page.showLoadingIndicator();
		} else {
			page.hideLoadingIndicator();
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Not retained, so the next request prompts again.
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
