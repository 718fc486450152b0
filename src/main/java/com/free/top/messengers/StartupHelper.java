package com.free.top.messengers;

import android.app.Activity;

// Common startup tasks of a page; the pages place no ads, so there are none yet.
public class StartupHelper {
	/**
	 * Does nothing, so calling it more than once is harmless.
	 */
	public static void init(Activity activity) {
	}
}
