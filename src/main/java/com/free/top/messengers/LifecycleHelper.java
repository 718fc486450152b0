package com.free.top.messengers;

import android.app.Activity;
import android.widget.LinearLayout;

// Tells a page's layout and lifecycle to the parts that take part in it; with LayoutMode.NONE, the only mode, none do.
public class LifecycleHelper {
	/**
	 * Every method here does nothing, so callers may invoke them in any order and any number of
	 * times.
	 */
	public static void setupLayout(Activity activity, LinearLayout layout, LayoutMode mode) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onBackPressed(Activity activity) {
	}
}
