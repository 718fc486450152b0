/*
 * Turns each WebView download into an ACTION_VIEW intent started from the page activity, so
 * another app receives the URL and this code never writes the file itself.
 */
package com.free.top.messengers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class Custompage223445DownloadListener implements DownloadListener {
    private final Custompage223445 page;

    Custompage223445DownloadListener(Custompage223445 page) {
        this.page = page;
    }

    // Hands the download to the app that opens its URL
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            // If no installed app handles the URL, the exception is caught and the download simply
            // does not happen.
            page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // nothing can open it
        }
    }
}
