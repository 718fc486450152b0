/*
 * Drives the Custompage223842 refresh indicator from WebView load progress and answers geolocation
 * prompts with the page's geolocationEnabled flag.
 */
package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage223842ChromeClient extends WebChromeClient {
	private final Custompage223842 page;

	Custompage223842ChromeClient(Custompage223842 page, byte marker) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Called many times per load: 45 restarts the indicator, and only 100 stops it.
		if (newProgress < 100) {
			page.startRefreshIndicator();
		} else {
			page.stopRefreshIndicator();
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// The answer is not retained beyond the current page, so later pages prompt again and
		// reread geolocationEnabled.
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
