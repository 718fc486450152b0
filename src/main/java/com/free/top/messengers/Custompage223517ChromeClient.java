/*
 * Drives the page's progress indicator from WebView load progress and answers every geolocation
 * prompt with the page's geolocationEnabled flag, without storing that answer.
 */
package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage223517ChromeClient extends WebChromeClient {
    private final Custompage223517 page;

    Custompage223517ChromeClient(Custompage223517 page) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // A value such as 40 shows the indicator; only 100 hides it, so it can reappear whenever
        // progress is reported below 100.
        if (newProgress < 100) {
            page.showProgressIndicator();
        } else {
            page.hideProgressIndicator();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
