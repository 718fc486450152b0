/*
 * Starts whichever activity the manifest marks as the launcher, and checks that it is
 * Custompage223262. Its action bar must use list navigation with item 0 selected. Its WebView must
 * have loaded that page's bundled index.html, and a refresh view must exist in the window.
 */
package com.free.top.messengers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherPageTest {
	@Test
	public void launcherPageShowsItsEntryContentAndRefresh() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Resolving through the package manager tests the manifest entry itself rather than a
		// class named in code.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> page = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		SherlockActivity activity = (SherlockActivity) Robolectric.buildActivity(page, intent).setup().get();
		// Idling the main looper runs work posted during setup before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Custompage223262.class, page);
		ActionBar bar = activity.getSupportActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
		assertEquals(0, bar.getSelectedNavigationIndex());
		assertEquals("file:///android_asset/Custompage223262/index.html",
				shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
		// The lookup starts from the decor view, so it covers the whole window and not only the
		// content layout.
		assertNotNull(activity.getWindow().getDecorView().findViewById(R.id.refresh));
	}
}
