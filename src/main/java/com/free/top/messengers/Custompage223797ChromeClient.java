/*
 * Forwards WebView load progress and geolocation prompts to the host page's progress indicator and
 * geolocationEnabled setting.
 */
package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage223797ChromeClient extends WebChromeClient {
    private final Custompage223797 page;

    Custompage223797ChromeClient(Custompage223797 page, byte marker) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // A value of 99 still shows the indicator; it is hidden only at 100.
        if (newProgress < 100) {
            page.showProgress();
        } else {
            page.hideProgress();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The decision comes from page.geolocationEnabled, and retain false means each later
        // prompt asks again.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
