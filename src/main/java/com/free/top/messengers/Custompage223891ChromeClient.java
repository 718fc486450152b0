/*
 * Passes WebView load progress and geolocation prompts to the owning page: progress drives its
 * indicator, and each prompt is answered from the page's geolocationEnabled flag.
 */
package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage223891ChromeClient extends WebChromeClient {
    private final Custompage223891 page;

    Custompage223891ChromeClient(Custompage223891 page, byte marker) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // A value below 100, such as 42, shows the indicator; only 100 hides it.
        if (newProgress < 100) {
            page.showProgressIndicator();
        } else {
            page.hideProgressIndicator();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Because retain is false the answer is not stored, so every later prompt rereads the
        // flag.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
