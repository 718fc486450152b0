/*
 * Shows one web page screen in an ActionBarSherlock activity, loading a bundled asset named by the
 * launching intent, restored WebView state, or a URL from string resources. onCreate builds the
 * action bar and WebView, then decides what to load. onSaveInstanceState puts the WebView state
 * into the bundle that onCreate restores from on recreation. A refresh item captured when the menu
 * is built lets the progress helpers show a spinner. The pause and resume callbacks keep the
 * WebView and cookie syncing in step with the activity.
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
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage223275 extends SherlockActivity {
	/**
	 * Static, so a single ThemeProvider serves every instance; its "classic" result sets the
	 * action bar background.
	 */
	private static ThemeProvider themeProvider = new ThemeProvider();
	private MenuItem refreshMenuItem;

	@SuppressLint("SetJavaScriptEnabled") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custompage223275);

		// -1 is the not-yet-known marker; the lookup happens once and onStart reuses the stored
		// index.
		if (navigationIndex == -1) {
			navigationIndex = ActionBarHelper.getNavigationIndex(this);
		}

		// setup action bar
		ActionBar supportActionBar = getSupportActionBar();
		// If getSupportActionBar returns null, both the action bar setup and navigation are
		// skipped.
		if (supportActionBar != null) {
			ActionBarHelper.setup(supportActionBar, false, themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setupNavigation(this, supportActionBar, navigationIndex);
		}

		// Has to come before the CookieSyncManager.getInstance calls in onPause and onResume,
		// which throw IllegalStateException if no instance was created.
		CookieSyncManager.createInstance(this);

		// add the webView
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage223275ChromeClient(this, (byte) 0));

		// enable geolocation if needed
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new Custompage223275WebViewClient(this, (byte) 0));

		// webview settings
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// For package com.free.top.messengers this gives
		// /data/data/com.free.top.messengers/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// setPluginState exists only from API level 8, the one after ECLAIR_MR1, so earlier
		// devices skip it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// All four zoom and viewport settings follow zoomEnabled, so disabling zoom also drops
		// overview mode and the wide viewport.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Custompage223275DownloadListener(this));

		// check intent for navigation page data
		String page = "";
		Intent intent = getIntent();
		if (intent != null) {
			// When the extra is absent, getStringExtra returns null over the "" default; the load
			// check below treats null and empty alike.
			page = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}

		// load the navigation page, the saved state or the default content
		if (savedInstanceState == null && page != null && !page.equals("")) {
			String url = "file:///android_asset/Custompage223275" + page;
			webView.loadUrl(url);
		}
		else if (savedInstanceState != null) {
			// A saved bundle overrides any page extra, so a recreated activity restores its own
			// history instead of reloading the intent's page.
			webView.restoreState(savedInstanceState);
		}
		else {
			webView.loadUrl(getString(R.string.Custompage223275_webview_content));
		}


		// apply layout mode
		LifecycleHelper.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);

		// startup actions
		StartupHelper.init(this);

	}

	/********** variables **********/

	WebView webView;
	int navigationIndex = -1;
	private int pendingIndex = -1;
	boolean firstLoad = true;
	boolean loading = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	/********** helper functions **********/

	/** Call a WebView method using reflection. */
	private void callWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod only resolves public no-argument methods; with a null webView or any
				// failure, the call has no effect.
				WebView.class
				.getMethod(methodName)
				.invoke(webView);
			}
			catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
				// no such method, or an error.. do nothing.
			}
		}
	}

	/** Displays the indeterminate progress in the menu. */
	protected final void showRefreshProgress() {
		// This is a no-op until onCreateOptionsMenu has stored refreshMenuItem; that method shows
		// the spinner itself if loading is already true.
		if (refreshMenuItem != null) {
			refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	/** Hides the indeterminate progress in the menu. */
	protected final void hideRefreshProgress() {
		if (refreshMenuItem != null) {
			refreshMenuItem.setActionView(null);
		}
	}

	/********** activity overrides **********/

	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		// findItem returns null when neither menu has R.id.refresh, and the progress helpers then
		// do nothing.
		menuInflater.inflate(R.menu.default_options_menu, menu);

		// capture refresh menu item
		refreshMenuItem = menu.findItem(R.id.refresh);
		if (loading) {
			showRefreshProgress();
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

		// capture back button to go back one page in the browser
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			// Returning true after going back consumes the key, so the activity stays open while
			// the page has history.
			webView.goBack();

			return true;
		}

		// not handled
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		int itemId = item.getItemId();

		switch(itemId)
		{
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;

		default:
			// super.onOptionsItemSelected is tried only when ActionBarHelper.handleMenuItem
			// returns false.
			handled = ActionBarHelper.handleMenuItem(this, item)
			          || super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}

	@Override
	protected void onPause() {
		// LifecycleHelper is notified first, then the activity, WebView and cookie sync pause in
		// turn; onResume does the same steps in reverse.
		LifecycleHelper.onPause(this);
		super.onPause();

		callWebViewMethod("onPause");

		// stop syncing cookies
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();

		callWebViewMethod("onResume");

		// start saving cookies again
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored in the same bundle that onCreate passes to restoreState on recreation.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart(this);

		// select the page's own navigation entry again
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		switch (id) {
		// Id 0 is built by DialogFactory; other ids use the platform default, which yields null
		// for ids it does not know.
		case 0: dialog = DialogFactory.createDialog(this); break;
		default: dialog = super.onCreateDialog(id);
		}

		return dialog;
	}

}
