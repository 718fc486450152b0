/*
 * Maps load progress onto the page's progress display and answers geolocation prompts with the
 * page's own setting.
 */
package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage223835ChromeClient extends WebChromeClient {
	private final Custompage223835 page;

	Custompage223835ChromeClient(Custompage223835 page, byte marker) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// From 0 to 100: 45 shows progress, 100 hides it.
		if (newProgress < 100) {
			page.showProgress();
		} else {
			page.hideProgress();
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Not retained, so the next request prompts again.
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
