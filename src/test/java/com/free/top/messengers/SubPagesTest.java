/*
 * Tests for the sub-pages, which are started by simple class name through reflection and show a
 * standard action bar with Up. startEach checks each page's navigation mode, title, Up flag and
 * loaded index.html. It then runs locationIsNotGranted and rotationKeepsTheHistory, two helpers
 * that TopLevelPagesTest and PageClientsTest also call. extraStaysInTheAssetFolder checks that a
 * NAVIGATION_PAGE extra cannot leave the page's asset folder. A separate test checks that Up
 * starts Custompage223262 with CLEAR_TOP.
 */
package com.free.top.messengers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubPagesTest {
	/**
	 * Class.forName needs the class in com.free.top.messengers, and the cast requires a
	 * SherlockActivity.
	 */
	static SherlockActivity start(String name, Intent intent) throws Exception {
		Class<? extends Activity> page = Class.forName("com.free.top.messengers." + name).asSubclass(Activity.class);
		return (SherlockActivity) Robolectric.buildActivity(page, intent).setup().get();
	}

	/**
	 * Returns the last URL given to loadUrl, or null if the page never called it.
	 */
	static String loaded(SherlockActivity page) {
		return shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	// Starts each sub-page with an intent: it loads its content and shows its title with Up
	static void startEach(String... pages) throws Exception {
		for (String name : pages) {
			SherlockActivity page = start(name, new Intent());
			ActionBar bar = page.getSupportActionBar();
			assertEquals(name, ActionBar.NAVIGATION_MODE_STANDARD, bar.getNavigationMode());
			// The title must equal the class name itself, for example "Custompage223790".
			assertEquals(name, bar.getTitle());
			// The Up flag is a bit in the display options, so it is tested with a mask.
			assertTrue(name, (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
			assertEquals("file:///android_asset/" + name + "/index.html", loaded(page));
			locationIsNotGranted(name, page);
			rotationKeepsTheHistory(name);
		}
	}

	// No page turns its geolocation flag on, so its chrome client grants no origin the location
	static void locationIsNotGranted(String name, SherlockActivity page) {
		// A one-element array lets the anonymous callback write the result. If the callback is
		// never invoked, the value stays false and the check still passes, so both an explicit
		// deny and no answer count as not granted.
		final boolean[] granted = {false};
		PageClientsTest.web(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost",
				new GeolocationPermissions.Callback() {
					@Override
					public void invoke(String origin, boolean allow, boolean retain) {
						granted[0] = allow;
					}
				});
		assertFalse(name, granted[0]);
	}

	// A page opened with a NAVIGATION_PAGE comes back from a rotation where the user had gone, with its history and the state of its window's views
	static void rotationKeepsTheHistory(String name) throws Exception {
		Class<? extends Activity> page = Class.forName("com.free.top.messengers." + name).asSubclass(Activity.class);
		// The page is started on "/next.html" to cover the case of one opened through
		// NAVIGATION_PAGE.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(page, extra("/next.html")).setup();
		ShadowWebView web = shadowOf((WebView) controller.get().findViewById(R.id.webView1));
		// Pushing the loaded URL and then other.html gives a two-entry history whose current entry
		// is other.html, so after restoring, the WebView must be able to go back.
		web.pushEntryToHistory(web.getLastLoadedUrl());
		web.pushEntryToHistory("file:///android_asset/" + name + "/other.html");
		Bundle saved = new Bundle();
		// The bundle must hold the window's view hierarchy state, which is where the WebView's
		// state is carried.
		controller.saveInstanceState(saved);
		assertTrue(name, saved.containsKey("android:viewHierarchyState"));
		// recreate destroys the activity and builds a new one from the saved state. The new
		// WebView must show other.html rather than reload next.html.
		controller.recreate();
		WebView restored = (WebView) controller.get().findViewById(R.id.webView1);
		assertEquals(name, "file:///android_asset/" + name + "/other.html", restored.getUrl());
		assertTrue(name, restored.canGoBack());
	}

	// A NAVIGATION_PAGE that steps out of the page's asset folder opens the page's own content instead
	static void extraStaysInTheAssetFolder(String... pages) throws Exception {
		for (String name : pages) {
			String folder = "file:///android_asset/" + name;
			assertEquals(folder + "/next.html", loaded(start(name, extra("/next.html"))));
			assertEquals(name, folder + "/index.html", loaded(start(name, extra("/../Custompage223262/index.html"))));
			// Backslashes are checked as well as slashes, so "..\\" must also be rejected.
			assertEquals(name, folder + "/index.html", loaded(start(name, extra("/a/..\\..\\x.html"))));
		}
	}

	static Intent extra(String page) {
		// NAVIGATION_PAGE is the key the pages read, and its value is a path beginning with "/".
		return new Intent().putExtra("com.free.top.messengers.NAVIGATION_PAGE", page);
	}

	@Test
	public void pages223790To223844StartWithTitleAndUp() throws Exception {
		startEach("Custompage223790", "Custompage223792", "Custompage223794", "Custompage223795", "Custompage223796",
				"Custompage223797", "Custompage223798", "Custompage223799", "Custompage223801", "Custompage223802",
				"Custompage223803", "Custompage223808", "Custompage223809", "Custompage223810", "Custompage223811",
				"Custompage223812", "Custompage223813", "Custompage223814", "Custompage223815", "Custompage223816",
				"Custompage223817", "Custompage223818", "Custompage223819", "Custompage223828", "Custompage223829",
				"Custompage223831", "Custompage223832", "Custompage223833", "Custompage223834", "Custompage223835",
				"Custompage223836", "Custompage223837", "Custompage223838", "Custompage223839", "Custompage223840",
				"Custompage223841", "Custompage223842", "Custompage223843", "Custompage223844");
	}

	@Test
	public void upBringsBackTheLauncherPage() throws Exception {
		SherlockActivity page = start("Custompage223790", new Intent());
		// Home is the Up item. It must start Custompage223262 with FLAG_ACTIVITY_CLEAR_TOP set.
		assertTrue(shadowOf(page).clickMenuItem(android.R.id.home));
		Intent up = shadowOf(page).getNextStartedActivity();
		assertEquals(Custompage223262.class.getName(), up.getComponent().getClassName());
		assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void navigationPagesOf223799To223840StayInTheirAssetFolder() throws Exception {
		extraStaysInTheAssetFolder("Custompage223799", "Custompage223808", "Custompage223837");
	}

	@Test
	public void pages223849To223902StartWithTitleAndUp() throws Exception {
		startEach("Custompage223849", "Custompage223850", "Custompage223851", "Custompage223852", "Custompage223857",
				"Custompage223858", "Custompage223859", "Custompage223860", "Custompage223861", "Custompage223862",
				"Custompage223863", "Custompage223864", "Custompage223865", "Custompage223866", "Custompage223867",
				"Custompage223868", "Custompage223869", "Custompage223870", "Custompage223871", "Custompage223872",
				"Custompage223873", "Custompage223874", "Custompage223875", "Custompage223876", "Custompage223877",
				"Custompage223878", "Custompage223879", "Custompage223880", "Custompage223890", "Custompage223891",
				"Custompage223892", "Custompage223894", "Custompage223895", "Custompage223896", "Custompage223897",
				"Custompage223898", "Custompage223899", "Custompage223900", "Custompage223901", "Custompage223902");
	}

	@Test
	public void navigationPagesOf223849To223895StayInTheirAssetFolder() throws Exception {
		extraStaysInTheAssetFolder("Custompage223849", "Custompage223857", "Custompage223895");
	}
}
