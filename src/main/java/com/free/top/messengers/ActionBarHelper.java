package com.free.top.messengers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

import java.util.Arrays;

// The pages' action bar: the list navigation between the top-level pages, the theme's look, the title and Up.
public class ActionBarHelper {
	// The top-level pages in the navigation list; the first is the launcher page
	static final Class<?>[] PAGES = {
		Custompage223262.class,
		Custompage223264.class,
		Custompage223265.class,
		Custompage223266.class,
		Custompage223272.class,
		Custompage223274.class,
		Custompage223275.class,
		Custompage223276.class,
		Custompage223278.class,
		Custompage223279.class,
		Custompage223280.class,
		Custompage223281.class,
		Custompage223282.class,
		Custompage223284.class,
		Custompage223285.class,
		Custompage223286.class,
		Custompage223292.class,
		Custompage223293.class,
		Custompage223294.class,
		Custompage223295.class,
		Custompage223300.class,
		Custompage223301.class,
		Custompage223302.class,
		Custompage223303.class,
		Custompage223304.class,
		Custompage223305.class,
		Custompage223306.class,
		Custompage223307.class,
		Custompage223308.class,
		Custompage223309.class,
		Custompage223310.class,
		Custompage223311.class,
		Custompage223312.class,
		Custompage223433.class,
		Custompage223434.class,
		Custompage223435.class,
		Custompage223438.class,
		Custompage223440.class,
		Custompage223441.class,
		Custompage223445.class,
		Custompage223457.class,
		Custompage223462.class,
		Custompage223465.class,
		Custompage223467.class,
		Custompage223478.class,
		Custompage223479.class,
		Custompage223480.class,
		Custompage223481.class,
		Custompage223482.class,
		Custompage223483.class,
		Custompage223485.class,
		Custompage223486.class,
		Custompage223487.class,
		Custompage223488.class,
		Custompage223489.class,
		Custompage223490.class,
		Custompage223495.class,
		Custompage223502.class,
		Custompage223508.class,
		Custompage223509.class,
		Custompage223512.class,
		Custompage223513.class,
		Custompage223514.class,
		Custompage223515.class,
		Custompage223516.class,
		Custompage223517.class,
		Custompage223518.class,
		Custompage223520.class,
		Custompage223521.class,
		Custompage223524.class,
		Custompage223525.class,
		Custompage223526.class,
		Custompage223529.class,
		Custompage223530.class,
		Custompage223531.class,
		Custompage223533.class,
		Custompage223539.class,
	};

	// The page's position in the navigation list, -1 for a page not in it
	public static int getNavigationIndex(Context context) {
		// Matches the exact class only, so a subclass of a listed page gets -1.
		return Arrays.asList(PAGES).indexOf(context.getClass());
	}

	// Shows the theme's background and, on a sub-page, Up
	public static void setup(ActionBar actionBar, boolean showUp, Drawable background) {
		if (background != null) {
			actionBar.setBackgroundDrawable(background);
		}
		actionBar.setDisplayHomeAsUpEnabled(showUp);
	}

	// Lists the top-level pages in the action bar with the page's own entry selected; choosing another starts it
	public static void setupNavigation(final Activity activity, ActionBar actionBar, final int index) {
		// A page outside the list keeps its normal title and gets no list navigation.
		if (index < 0) {
			return;
		}
		String[] labels = new String[PAGES.length];
		for (int i = 0; i < PAGES.length; i++) {
			// Labels follow PAGES order, so a spinner position is also an index into PAGES.
			labels[i] = PAGES[i].getSimpleName();
		}
		// The themed context makes the spinner text match the action bar's look.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(actionBar.getThemedContext(),
				com.actionbarsherlock.R.layout.sherlock_spinner_item, labels);
		adapter.setDropDownViewResource(com.actionbarsherlock.R.layout.sherlock_spinner_dropdown_item);
		// The title is hidden because the spinner takes its place.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionBar.setListNavigationCallbacks(adapter, new ActionBar.OnNavigationListener() {
			@Override
			public boolean onNavigationItemSelected(int position, long id) {
				// Choosing the current page again, including the selection made below, does not
				// start a second copy of it.
				if (position != index) {
					activity.startActivity(new Intent(activity, PAGES[position]));
				}
				return true;
			}
		});
		// Set after the callbacks so the page's own entry shows; the index check above keeps this
		// from starting the page again.
		actionBar.setSelectedNavigationItem(index);
	}

	// Selects the page's own entry again, as when the page comes back to the front
	public static void selectNavigationItem(ActionBar actionBar, int index) {
		// Does nothing unless list navigation was set up, so pages outside PAGES are left alone.
		if (actionBar != null && index >= 0 && actionBar.getNavigationMode() == ActionBar.NAVIGATION_MODE_LIST) {
			actionBar.setSelectedNavigationItem(index);
		}
	}

	public static void setTitle(ActionBar actionBar, int titleId) {
		actionBar.setTitle(titleId);
	}

	// Up brings back the launcher page
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// CLEAR_TOP finishes the activities above an existing launcher page instead of
			// stacking a new one.
			Intent intent = new Intent(activity, PAGES[0]);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			return true;
		}
		// Other items are left for the caller to handle.
		return false;
	}
}
