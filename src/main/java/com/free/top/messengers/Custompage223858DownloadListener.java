package com.free.top.messengers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class Custompage223858DownloadListener implements DownloadListener {
	private final Custompage223858 page;

	Custompage223858DownloadListener(Custompage223858 page) {
		this.page = page;
	}

	// Hands the download to the app that opens its URL
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		try {
			// Only the URL is used; user agent, disposition, mime type and length are ignored, and
			// a missing app is silent.
			page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// nothing can open it
		}
	}
}
