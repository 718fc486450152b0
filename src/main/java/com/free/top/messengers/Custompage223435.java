/*
 * Shows one web page screen inside an ActionBarSherlock activity. onCreate sets up the action bar
 * and a WebView with its chrome, view and download clients, then chooses what to load: the
 * intent's page extra, the saved state, or a string resource. Every later callback uses the one
 * webView field: refresh reloads it, the back key walks its history, and onSaveInstanceState
 * writes its state into the bundle that onCreate restores. Pause and resume forward to the WebView
 * and stop or start cookie syncing, which needs the CookieSyncManager created in onCreate.
 * LifecycleHelper is told of start, stop, pause, resume, destroy and back presses.
 */
package com.free.top.messengers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage223435 extends SherlockActivity {

	/**
	 * Static, so every instance of this activity shares one ThemeProvider; onCreate asks it for
	 * the "classic" action bar background.
	 */
	private static ThemeProvider themeProvider = new ThemeProvider();

	/**
	 * -1 means not yet known; onCreate then asks ActionBarHelper for it, and onStart selects that
	 * navigation item each time the activity starts.
	 */
	int navigationIndex = -1;

	private int lastState = -1;

	/**
	 * Null until onCreateOptionsMenu finds the refresh item; the progress show and hide methods do
	 * nothing while it is null.
	 */
	private MenuItem refreshItem;
	WebView webView;
	boolean firstLoad = true;
	/**
	 * Read when the options menu is built: if true then, the refresh item starts out showing the
	 * progress view.
	 */
	boolean loading = false;
	boolean geolocationEnabled = false;
	/**
	 * One flag drives all four zoom and viewport settings in onCreate, so they are always on or
	 * off together.
	 */
	private boolean zoomEnabled = true;

    // Calls a no-argument WebView method by name; failures are ignored.
    private void invokeWebViewMethod(String name) {
        if (webView == null) {
            return;
        }

        try {
            // getMethod finds only public methods taking no parameters, so only such WebView
            // methods can be called this way.
            WebView.class.getMethod(name).invoke(webView);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

	/**
	 * Replaces the refresh item with an indeterminate progress layout until hideActionBarProgress
	 * clears the action view again.
	 */
	protected final void showActionBarProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideActionBarProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(null);
	}

	@Override
	public void onBackPressed() {
		// LifecycleHelper is told before super, whose default handling may finish the activity.
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage223435);

		if (navigationIndex == -1) {
			navigationIndex = ActionBarHelper.getNavigationIndex(this);
		}
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			// The action bar is styled first, then its navigation is set up with the index found
			// just above.
			ActionBarHelper.setup(ab, false,
					themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setupNavigation(this, ab, navigationIndex);
		}

		// Must run before onPause and onResume call CookieSyncManager.getInstance(), which fails
		// if no instance was created.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage223435ChromeClient(this, (byte) 0));

		// With the field's default of false this branch is skipped.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new Custompage223435WebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Web databases are kept in the app's own data folder, whose path is built from
		// getPackageName().
		webView.getSettings().setDatabasePath(
				"/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// ECLAIR_MR1 is API level 7, so plugins are turned on only from API level 8 upward.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new Custompage223435DownloadListener(this));

		// getStringExtra returns null when the extra is absent; the null check below covers that.
		String page = "";
		Intent intent = getIntent();
		if (intent != null) {
			page = intent
					.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}

		if (savedInstanceState == null && null != page && !page.equals("")) {
			String url = "file:///android_asset/Custompage223435" + page;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage223435_webview_content));
		}

		LifecycleHelper.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
		
		// Runs last, after the layout is set up and the first load has started.
		StartupHelper.init(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Only id 0 is built here, by DialogFactory; any other id falls back to the platform
		// default.
		switch (id) {
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;

		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		menuInflater.inflate(R.menu.default_options_menu, menu);

		// Both menu resources are inflated into the same Menu before the lookup, so the refresh
		// item can come from either one.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading) {
			showActionBarProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		LifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean wasHandled;
		// When the page has history, this steps back and returns true, so the key is consumed and
		// the activity stays open. Otherwise the key goes to default handling. webView is used
		// unchecked and is set in onCreate.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			wasHandled = true;
		} else {
			wasHandled = super.onKeyDown(keyCode, event);
		}
		return wasHandled;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
		case R.id.refresh:
			// Counts as handled even when there is no WebView to reload.
			if (webView != null) {
				webView.reload();
			}
			handled = true;
			break;
		default:
			// ActionBarHelper gets the first chance; super is asked only when it returns false.
			handled = ActionBarHelper.handleMenuItem(this, item)
					|| super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	@Override
	protected void onPause() {
		// LifecycleHelper runs before super; the WebView pause and cookie sync stop follow
		// afterwards.
		LifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The reverse of onPause: super first, then the WebView and cookie sync, with
		// LifecycleHelper told last.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the WebView's state into the same bundle that onCreate later passes to
		// restoreState.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart(this);
		// Runs on every start, after super and LifecycleHelper, with the index fixed in onCreate.
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop(this);
	}
}
