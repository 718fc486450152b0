/*
 * Command-line entry point that starts one page activity in Robolectric and reports what it shows.
 * main passes the optional page name through the "page" system property, because the Robolectric
 * runner creates the Screen test itself. Screen starts either the manifest's MAIN/LAUNCHER
 * activity or the named class and brings it to visible. It then prints the action bar state, the
 * WebView's last URL and whether a refresh item exists, and saves the window as a PNG under
 * target. The process exits with 0 on success and 1 on failure.
 */
package com.free.top.messengers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;


import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

// Starts the app in Robolectric as Android does: the manifest's MAIN/LAUNCHER activity, or the page named as argument.
public class StartApp {
	public static void main(String[] args) {
		// The property is set before JUnitCore creates the Robolectric runner, which reads it.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		if (args.length > 0) {
			// With no argument the property stays unset and Screen falls back to the launcher
			// activity.
			System.setProperty("page", args[0]);
		}
		Result result = new JUnitCore().run(Screen.class);
		if (!result.wasSuccessful()) {
			// Only the first failure's stack trace is printed.
			System.out.println(result.getFailures().get(0).getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * NATIVE graphics mode makes draw() fill the Bitmap with real pixels, so the saved PNG shows
	 * the screen.
	 */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Screen {
		@Test
		public void start() throws Exception {
			android.content.Context context = RuntimeEnvironment.getApplication();
			Intent intent;
			String page = System.getProperty("page");
			if (page == null) {
				// Limiting the query to this package means only this app's launcher activity can
				// match. The manifest must declare one, because its class name is read on the next
				// line.
				intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
				ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
				intent.setClassName(context, launcher.activityInfo.name);
			} else {
				// The argument is a simple class name in this package, for example
				// "Custompage223790".
				intent = new Intent().setClassName(context, "com.free.top.messengers." + page);
			}
			// asSubclass throws ClassCastException for a class that is not an Activity, and the
			// later cast also requires a SherlockActivity.
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			SherlockActivity activity = (SherlockActivity) Robolectric.buildActivity(cls, intent).create().start().resume().visible().get();
			shadowOf(android.os.Looper.getMainLooper()).idle();

			com.actionbarsherlock.app.ActionBar bar = activity.getSupportActionBar();
			System.out.println("Activity: " + cls.getSimpleName());
			// In list mode the selected index is also used as a position in ActionBarHelper.PAGES
			// to print that entry's class.
			if (bar.getNavigationMode() == com.actionbarsherlock.app.ActionBar.NAVIGATION_MODE_LIST) {
				System.out.println("Navigation entries: " + bar.getNavigationItemCount());
				System.out.println("Selected entry: " + bar.getSelectedNavigationIndex() + " ("
						+ ActionBarHelper.PAGES[bar.getSelectedNavigationIndex()].getSimpleName() + ")");
			} else {
				System.out.println("Title: " + bar.getTitle() + ((bar.getDisplayOptions() & com.actionbarsherlock.app.ActionBar.DISPLAY_HOME_AS_UP) != 0 ? " (with Up)" : ""));
			}
			WebView webView = (WebView) activity.findViewById(R.id.webView1);
			System.out.println("WebView URL: " + shadowOf(webView).getLastLoadedUrl());
			System.out.println("Refresh item: " + (activity.getWindow().getDecorView().findViewById(R.id.refresh) != null));

			View decor = activity.getWindow().getDecorView();
			// Math.max keeps each side at least 1, because createBitmap rejects a zero width or
			// height when the decor has not been laid out.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			// The file is target/start-<simple class name>.png, and mkdirs creates target if it is
			// missing.
			File png = new File("target", "start-" + cls.getSimpleName() + ".png");
			png.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(png);
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Screen saved: " + png.getPath());
		}
	}
}
