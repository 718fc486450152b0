/*
 * Passes WebView events on to the owning page: progress under 100 shows its indicator, 100 hides
 * it, and location prompts follow its geolocationEnabled flag.
 */
package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage223265ChromeClient extends WebChromeClient {
    private final Custompage223265 page;

    Custompage223265ChromeClient(Custompage223265 page) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress < 100) {
            page.showProgress();
        } else {
            page.hideProgress();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The false means the answer is not retained, so the next request asks again.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
