/*
 * Follows WebView page loads for the page. On start it sets the loading flag and shows progress,
 * and on finish or error it clears both. It titles the action bar from the first page and shows
 * dialog 0 on errors.
 */
package com.free.top.messengers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class Custompage223262WebViewClient extends WebViewClient {
    private final Custompage223262 page;

    Custompage223262WebViewClient(Custompage223262 page) {
        this.page = page;
    }

    // Web and asset pages stay in the WebView; any other link is handed to the app that shows it
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets WebView load the URL itself; a link such as mailto:someone goes on
        // to the intent below.
        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:")) {
            return false;
        }
        try {
            page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // nothing can show it
        }
        // This is true even if no app took the link, so WebView never loads it.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        page.loading = true;
        page.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // firstLoad is cleared here, so only the first finished page sets the action bar title.
        if (page.firstLoad) {
            page.firstLoad = false;
            page.getSupportActionBar().setTitle(view.getTitle());
        }
        page.loading = false;
        page.hideProgress();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        page.loading = false;
        page.hideProgress();
        page.showDialog(0);
    }
}
