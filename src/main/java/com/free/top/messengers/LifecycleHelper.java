package com.free.top.messengers;

import android.app.Activity;
import android.widget.LinearLayout;

// Tells a page's layout and lifecycle to the parts that take part in it; with LayoutMode.NONE, the only mode, none do.
public class LifecycleHelper {
	public static void attach(Activity activity, LinearLayout layout, LayoutMode mode) {
	}

	public static void attachContent(Activity activity, LinearLayout layout, LayoutMode mode) {
		attach(activity, layout, mode);
	}

	public static void attachLayout(Activity activity, LinearLayout layout, LayoutMode mode) {
		attach(activity, layout, mode);
	}

	public static void applyLayout(Activity activity, LinearLayout layout, LayoutMode mode) {
		attach(activity, layout, mode);
	}

	public static void initLayout(Activity activity, LinearLayout layout, LayoutMode mode) {
		attach(activity, layout, mode);
	}

	public static void onActivityCreate(Activity activity, LinearLayout layout, LayoutMode mode) {
		attach(activity, layout, mode);
	}

	public static void onCreate(Activity activity, LinearLayout layout, LayoutMode mode) {
		attach(activity, layout, mode);
	}

	public static void setupContent(Activity activity, LinearLayout layout, LayoutMode mode) {
		attach(activity, layout, mode);
	}

	public static void setupContentLayout(Activity activity, LinearLayout layout, LayoutMode mode) {
		attach(activity, layout, mode);
	}

	public static void setupLayout(Activity activity, LinearLayout layout, LayoutMode mode) {
		attach(activity, layout, mode);
	}

	public static void onStart(Activity activity) {
	}

	public static void activityStarted(Activity activity) {
		onStart(activity);
	}

	public static void handleStart(Activity activity) {
		onStart(activity);
	}

	public static void notifyStart(Activity activity) {
		onStart(activity);
	}

	public static void onActivityStart(Activity activity) {
		onStart(activity);
	}

	public static void onActivityStarted(Activity activity) {
		onStart(activity);
	}

	public static void onStarted(Activity activity) {
		onStart(activity);
	}

	public static void onResume(Activity activity) {
	}

	public static void activityResumed(Activity activity) {
		onResume(activity);
	}

	public static void handleResume(Activity activity) {
		onResume(activity);
	}

	public static void notifyResume(Activity activity) {
		onResume(activity);
	}

	public static void onActivityResume(Activity activity) {
		onResume(activity);
	}

	public static void onActivityResumed(Activity activity) {
		onResume(activity);
	}

	public static void onResumed(Activity activity) {
		onResume(activity);
	}

	public static void onPause(Activity activity) {
	}

	public static void activityPaused(Activity activity) {
		onPause(activity);
	}

	public static void handlePause(Activity activity) {
		onPause(activity);
	}

	public static void notifyPause(Activity activity) {
		onPause(activity);
	}

	public static void onActivityPause(Activity activity) {
		onPause(activity);
	}

	public static void onActivityPaused(Activity activity) {
		onPause(activity);
	}

	public static void onPaused(Activity activity) {
		onPause(activity);
	}

	public static void onStop(Activity activity) {
	}

	public static void activityStopped(Activity activity) {
		onStop(activity);
	}

	public static void handleStop(Activity activity) {
		onStop(activity);
	}

	public static void notifyStop(Activity activity) {
		onStop(activity);
	}

	public static void onActivityStop(Activity activity) {
		onStop(activity);
	}

	public static void onActivityStopped(Activity activity) {
		onStop(activity);
	}

	public static void onStopped(Activity activity) {
		onStop(activity);
	}

	public static void onDestroy(Activity activity) {
	}

	public static void activityDestroyed(Activity activity) {
		onDestroy(activity);
	}

	public static void handleDestroy(Activity activity) {
		onDestroy(activity);
	}

	public static void notifyDestroy(Activity activity) {
		onDestroy(activity);
	}

	public static void onActivityDestroy(Activity activity) {
		onDestroy(activity);
	}

	public static void onActivityDestroyed(Activity activity) {
		onDestroy(activity);
	}

	public static void onDestroyed(Activity activity) {
		onDestroy(activity);
	}

	public static void onBackPressed(Activity activity) {
	}

	public static void backPressed(Activity activity) {
		onBackPressed(activity);
	}

	public static void handleBackPressed(Activity activity) {
		onBackPressed(activity);
	}

	public static void notifyBackPressed(Activity activity) {
		onBackPressed(activity);
	}

	public static void onActivityBackPressed(Activity activity) {
		onBackPressed(activity);
	}

	public static void onBack(Activity activity) {
		onBackPressed(activity);
	}
}
