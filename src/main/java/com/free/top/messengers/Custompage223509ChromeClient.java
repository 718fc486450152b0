/*
 * Passes WebView load progress to the page's indicator and answers geolocation prompts using
 * page.geolocationEnabled.
 */
package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage223509ChromeClient extends WebChromeClient {
    private final Custompage223509 page;

    Custompage223509ChromeClient(Custompage223509 page, byte marker) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Every update under 100 calls showProgress again, e.g. 5 then 95; only 100 hides.
        if (newProgress < 100) {
            page.showProgress();
        } else {
            page.hideProgress();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Passing false for retain keeps the answer from being stored, so each request prompts
        // anew.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
