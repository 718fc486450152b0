package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ChromeClient223862 extends WebChromeClient {
	private final Custompage223862 page;

	ChromeClient223862(Custompage223862 page) {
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
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
