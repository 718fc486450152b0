/*
 * Tests the pages that are reached through the launcher's list navigation. openFromList selects
 * each page's index in ActionBarHelper.PAGES on a single Custompage223262 activity and expects an
 * intent for that class. It then builds the page from that intent and checks list mode, the
 * selected entry and the loaded index.html. Each page also runs the location and rotation checks
 * from SubPagesTest. The last test checks that extras stay inside the asset folder for two of
 * these pages.
 */
package com.free.top.messengers;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopLevelPagesTest {
	// Opens each page from the launcher's navigation list: the page loads its content with its own entry selected
	static void openFromList(String... pages) throws Exception {
		// One launcher serves every page. Each selection's intent is taken off its queue before
		// the next selection.
		SherlockActivity launcher = Robolectric.buildActivity(Custompage223262.class).setup().get();
		for (String name : pages) {
			Class<? extends Activity> page = Class.forName("com.free.top.messengers." + name).asSubclass(Activity.class);
			// A page's position in ActionBarHelper.PAGES is its entry in the list, so the order of
			// PAGES has to match the list.
			int index = Arrays.asList(ActionBarHelper.PAGES).indexOf(page);
			launcher.getSupportActionBar().setSelectedNavigationItem(index);
			// The looper is idled so the navigation listener runs and starts the page before the
			// intent is read.
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(launcher).getNextStartedActivity();
			assertEquals(name, page.getName(), started.getComponent().getClassName());

			// The page is built from the launcher's own intent, so it receives exactly what the
			// list selection sent.
			SherlockActivity opened = (SherlockActivity) Robolectric.buildActivity(page, started).setup().get();
			assertEquals(name, ActionBar.NAVIGATION_MODE_LIST, opened.getSupportActionBar().getNavigationMode());
			// The opened page must select its own entry, the same index the launcher selected.
			assertEquals(name, index, opened.getSupportActionBar().getSelectedNavigationIndex());
			assertEquals("file:///android_asset/" + name + "/index.html",
					shadowOf((WebView) opened.findViewById(R.id.webView1)).getLastLoadedUrl());
			SubPagesTest.locationIsNotGranted(name, opened);
			SubPagesTest.rotationKeepsTheHistory(name);
		}
	}

	@Test
	public void pages223264To223312OpenFromTheList() throws Exception {
		openFromList("Custompage223264", "Custompage223265", "Custompage223266", "Custompage223272", "Custompage223274",
				"Custompage223275", "Custompage223276", "Custompage223278", "Custompage223279", "Custompage223280",
				"Custompage223281", "Custompage223282", "Custompage223284", "Custompage223285", "Custompage223286",
				"Custompage223292", "Custompage223293", "Custompage223294", "Custompage223295", "Custompage223300",
				"Custompage223301", "Custompage223302", "Custompage223303", "Custompage223304", "Custompage223305",
				"Custompage223306", "Custompage223307", "Custompage223308", "Custompage223309", "Custompage223310",
				"Custompage223311", "Custompage223312");
	}

	@Test
	public void pages223433To223539OpenFromTheList() throws Exception {
		openFromList("Custompage223433", "Custompage223434", "Custompage223435", "Custompage223438", "Custompage223440",
				"Custompage223441", "Custompage223445", "Custompage223457", "Custompage223462", "Custompage223465",
				"Custompage223467", "Custompage223478", "Custompage223479", "Custompage223480", "Custompage223481",
				"Custompage223482", "Custompage223483", "Custompage223485", "Custompage223486", "Custompage223487",
				"Custompage223488", "Custompage223489", "Custompage223490", "Custompage223495", "Custompage223502",
				"Custompage223508", "Custompage223509", "Custompage223512", "Custompage223513", "Custompage223514",
				"Custompage223515", "Custompage223516", "Custompage223517", "Custompage223518", "Custompage223520",
				"Custompage223521", "Custompage223524", "Custompage223525", "Custompage223526", "Custompage223529",
				"Custompage223530", "Custompage223531", "Custompage223533", "Custompage223539");
		// The two openFromList calls name 76 pages. Fixing PAGES at 77 entries makes any added or
		// removed entry fail here.
		assertEquals(77, ActionBarHelper.PAGES.length);
	}

	@Test
	public void navigationPagesOf223487And223529StayInTheirAssetFolder() throws Exception {
		SubPagesTest.extraStaysInTheAssetFolder("Custompage223487", "Custompage223529");
	}
}
