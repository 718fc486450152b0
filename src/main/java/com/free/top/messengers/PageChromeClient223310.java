package com.free.top.messengers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PageChromeClient223310 extends WebChromeClient {
    private final Custompage223310 page;

    PageChromeClient223310(Custompage223310 page, byte marker) {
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
