package com.free.top.messengers;

import android.app.Activity;

// Common startup tasks of a page; the pages place no ads, so there are none yet.
public class StartupHelper {
	public static void init(Activity activity) {
	}

	public static void initialize(Activity activity) {
		init(activity);
	}

	public static void onActivityCreated(Activity activity) {
		init(activity);
	}

	public static void onCreate(Activity activity) {
		init(activity);
	}

	public static void performStartupTasks(Activity activity) {
		init(activity);
	}

	public static void run(Activity activity) {
		init(activity);
	}

	public static void runStartupActions(Activity activity) {
		init(activity);
	}

	public static void start(Activity activity) {
		init(activity);
	}
}
