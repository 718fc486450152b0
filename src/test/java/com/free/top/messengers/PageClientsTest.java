/*
 * Robolectric tests that drive each page activity's WebView callbacks directly. Each test takes
 * the WebViewClient, WebChromeClient or DownloadListener that the activity set on its
 * ShadowWebView and calls it with made-up URLs, errors and progress values. It then checks the
 * activity's loading flags, whether a visible ProgressBar is in the window, which intent was
 * started, which dialog or subtitle was shown, and what the WebView was told to load. The static
 * helpers start, web, spinning and startedBy are also used by SubPagesTest, so changing them
 * affects those tests too.
 */
package com.free.top.messengers;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageClientsTest {
	/**
	 * Robolectric's setup() runs create, start, postCreate, resume and visible, so the page's
	 * views, clients and menu exist before a test touches them.
	 */
	static <T extends SherlockActivity> T start(Class<T> page) {
		return Robolectric.buildActivity(page).setup().get();
	}

	static ShadowWebView web(SherlockActivity page) {
		// The cast assumes R.id.webView1 is a WebView. The shadow records the clients the page set
		// and every load, reload and goBack call.
		return shadowOf((WebView) page.findViewById(R.id.webView1));
	}

	// Whether the refresh item shows its spinner
	static boolean spinning(SherlockActivity page) {
		// Queued main-looper tasks run first, so the search sees the window as it is after the
		// callback that was just called.
		shadowOf(Looper.getMainLooper()).idle();
		return find(page.getWindow().getDecorView()) != null;
	}

	/**
	 * Depth-first search of the view tree that returns the first ProgressBar whose isShown() is
	 * true, meaning it and all its ancestors are visible. It returns null when there is none. Any
	 * visible ProgressBar in the decor counts, not only the one in the refresh item.
	 */
	private static ProgressBar find(View view) {
		if (view instanceof ProgressBar && view.isShown()) {
			return (ProgressBar) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ProgressBar found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static Intent startedBy(SherlockActivity page) {
		// getNextStartedActivity removes the intent it returns, so each intent is read once, and
		// null means nothing was started since the last read.
		return shadowOf(page).getNextStartedActivity();
	}

	@Test
	public void loadingShowsTheSpinnerAndAnErrorShowsDialog0() {
		Custompage223272 page = start(Custompage223272.class);
		WebView view = page.webView;
		WebViewClient client = web(page).getWebViewClient();
		// onPageStarted must set the loading field and show the spinner, and onPageFinished must
		// clear both.
		client.onPageStarted(view, "file:///android_asset/Custompage223272/index.html", null);
		assertTrue(page.loading);
		assertTrue(spinning(page));
		client.onPageFinished(view, "file:///android_asset/Custompage223272/index.html");
		assertFalse(page.loading);
		assertFalse(spinning(page));

		// Progress also drives the spinner: 40 shows it and 100 hides it.
		web(page).getWebChromeClient().onProgressChanged(view, 40);
		assertTrue(spinning(page));
		web(page).getWebChromeClient().onProgressChanged(view, 100);
		assertFalse(spinning(page));

		client.onPageStarted(view, "http://localhost/missing", null);
		// An error after a page start must hide the spinner and show the dialog with id 0.
		// getLastShownDialogId returns an Integer, so the expected value is boxed.
		client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "not found", "http://localhost/missing");
		assertFalse(spinning(page));
		assertEquals(Integer.valueOf(0), shadowOf(page).getLastShownDialogId());
	}

	@Test
	public void webLinksStayAndOtherLinksAndDownloadsAreHandedOn() {
		Custompage223264 page = start(Custompage223264.class);
		WebViewClient client = web(page).getWebViewClient();
		// Returning false lets the WebView load http(s) and asset URLs itself, which is why no
		// intent is started.
		assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://localhost/page.html"));
		assertFalse(client.shouldOverrideUrlLoading(page.webView, "file:///android_asset/Custompage223264/next.html"));
		assertNull(startedBy(page));

		// For a mailto link the client returns true and starts an ACTION_VIEW intent whose data is
		// the same URL.
		assertTrue(client.shouldOverrideUrlLoading(page.webView, "mailto:someone@localhost"));
		Intent mail = startedBy(page);
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertEquals("mailto:someone@localhost", mail.getDataString());

		// Only the URL is checked. It goes out unchanged as the data of an ACTION_VIEW intent.
		web(page).getDownloadListener().onDownloadStart("http://localhost/file.zip", "agent", "attachment", "application/zip", 10);
		Intent download = startedBy(page);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://localhost/file.zip", download.getDataString());
	}

	@Test
	public void refreshReloadsBackWalksHistoryAndTheExtraOpensAnAssetPage() throws Exception {
		Custompage223262 page = start(Custompage223262.class);
		// clickMenuItem returns true only if the page handled the item, and the refresh item must
		// reload the WebView exactly once.
		assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
		assertEquals(1, web(page).getReloadInvocations());

		// When the WebView reports it can go back, the back key must be consumed, with onKeyDown
		// returning true, and turned into a single goBack.
		web(page).setCanGoBack(true);
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, web(page).getGoBackInvocations());

		Intent intent = new Intent().putExtra("com.free.top.messengers.NAVIGATION_PAGE", "/about.html");
		Custompage223262 opened = Robolectric.buildActivity(Custompage223262.class, intent).setup().get();
		assertEquals("file:///android_asset/Custompage223262/about.html", web(opened).getLastLoadedUrl());
		SubPagesTest.locationIsNotGranted("Custompage223262", opened);
		SubPagesTest.rotationKeepsTheHistory("Custompage223262");
	}

	@Test
	public void pages223482To223486KeepWebLinksAndHandOnOthers() throws Exception {
		for (String name : new String[] {"Custompage223482", "Custompage223483", "Custompage223485", "Custompage223486"}) {
			SherlockActivity page = SubPagesTest.start(name, new Intent());
			WebView view = (WebView) page.findViewById(R.id.webView1);
			WebViewClient client = web(page).getWebViewClient();
			assertFalse(client.shouldOverrideUrlLoading(view, "http://localhost/"));
			assertNull(startedBy(page));
			// The name is the assertion message, so a failure shows which of the four pages broke.
			// Each started intent is read right away so the next check starts with an empty queue.
			assertTrue(name, client.shouldOverrideUrlLoading(view, "acct:someone@localhost"));
			assertEquals("acct:someone@localhost", startedBy(page).getDataString());
			assertTrue(client.shouldOverrideUrlLoading(view, "tel:123"));
			assertEquals("tel:123", startedBy(page).getDataString());

			// its download listener only hands on what an app can open
			web(page).getDownloadListener().onDownloadStart("http://localhost/file.zip", "agent", "attachment", "application/zip", 10);
			assertNull(startedBy(page));

			// a link that no app handles stays on the page; an account link goes to the WebView
			shadowOf(page.getApplication()).checkActivities(true);
			assertTrue(name, client.shouldOverrideUrlLoading(view, "unknown:123"));
			assertFalse(name, client.shouldOverrideUrlLoading(view, "acct:someone@localhost"));
			// This is reset before the next page in the loop, which expects intents to be recorded
			// without a resolvable activity.
			shadowOf(page.getApplication()).checkActivities(false);
		}
	}

	@Test
	public void page223521LoadsEveryLinkItselfAndIgnoresErrors() throws Exception {
		Custompage223521 page = start(Custompage223521.class);
		WebViewClient client = web(page).getWebViewClient();
		// This page loads even a mailto link in its own WebView: the client returns true, the URL
		// is the last one loaded, and no intent is started.
		assertTrue(client.shouldOverrideUrlLoading(page.webView, "mailto:someone@localhost"));
		assertEquals("mailto:someone@localhost", web(page).getLastLoadedUrl());
		assertNull(startedBy(page));

		client.onPageStarted(page.webView, "http://localhost/", null);
		assertTrue(page.loading);
		assertTrue(spinning(page));
		// No dialog is expected on error. The loading state only ends at onPageFinished, which
		// also clears firstLoad.
		client.onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "not found", "http://localhost/");
		assertNull(shadowOf(page).getLastShownDialogId());
		client.onPageFinished(page.webView, "http://localhost/");
		assertFalse(page.loading);
		assertFalse(page.firstLoad);
		assertFalse(spinning(page));

		// the chrome client shows the progress as subtitle until the page is loaded
		for (String name : new String[] {"Custompage223521", "Custompage223524", "Custompage223525", "Custompage223526"}) {
			SherlockActivity loading = SubPagesTest.start(name, new Intent());
			// The view passed in is the first page's WebView. Only the subtitle of the activity
			// whose chrome client is called is checked: "Loading 40%" at 40, and null at 100.
			web(loading).getWebChromeClient().onProgressChanged(page.webView, 40);
			assertEquals(name, "Loading 40%", loading.getSupportActionBar().getSubtitle());
			web(loading).getWebChromeClient().onProgressChanged(page.webView, 100);
			assertNull(name, loading.getSupportActionBar().getSubtitle());
		}
	}

	@Test
	public void page223529ShowsDocumentsInAViewerAndErrorsInDialog0() throws Exception {
		Custompage223529 page = start(Custompage223529.class);
		WebViewClient client = web(page).getWebViewClient();
		// Each viewer page is started fresh, so its started-intent queue holds only what this
		// iteration causes.
		for (String name : new String[] {"Custompage223529", "Custompage223530", "Custompage223531", "Custompage223533"}) {
			SherlockActivity viewer = SubPagesTest.start(name, new Intent());
			// the viewer shows the document, so the WebView doesn't load it too
			assertTrue(name, web(viewer).getWebViewClient().shouldOverrideUrlLoading(page.webView, "http://www.files.example/document.pdf"));
			// The expected data is the viewer address with embedded=true and the document URL
			// appended as is, without encoding, as the url parameter.
			assertEquals("http://docs.google.com/viewer?embedded=true&url=http://www.files.example/document.pdf",
					startedBy(viewer).getDataString());
			// any other link is loaded once, by the client itself
			assertTrue(name, web(viewer).getWebViewClient().shouldOverrideUrlLoading(page.webView, "http://localhost/next.html"));
		}

		// Starting a page sets the action bar subtitle to that URL.
		client.onPageStarted(page.webView, "http://localhost/", null);
		assertEquals("http://localhost/", page.getSupportActionBar().getSubtitle());
		// An error must show dialog 0, retitle the activity "Error", and load inline HTML
		// containing the shown message, which is read back through getLastLoadData.
		client.onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "not found", "http://localhost/");
		assertEquals(Integer.valueOf(0), shadowOf(page).getLastShownDialogId());
		assertEquals("Error", page.getTitle().toString());
		assertTrue(web(page).getLastLoadData().data.contains("This page cannot be accessed."));
	}
}
