/*
 * Displays one web page in an action bar activity; onCreate loads an asset page named by the
 * launching intent, restores history from a saved bundle, or falls back to a default URL from
 * string resources. Lifecycle callbacks are forwarded to LifecycleHelper, and pausing and resuming
 * also stop and start the WebView and cookie syncing. The refresh menu item doubles as a load
 * indicator: showProgress and hideProgress replace its action view, and onCreateOptionsMenu
 * restores the spinner if loading is already true. onCreate must create the cookie sync instance
 * before onPause and onResume call getInstance on it.
 */
package com.free.top.messengers;

import android.app.Dialog;
import android.content.Intent;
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

public class Custompage223481 extends SherlockActivity {

	/**
	 * Set in onCreateOptionsMenu; before that the progress methods find it null and do nothing.
	 */
	private MenuItem refreshItem;

	/**
	 * -1 stands for not yet known; onCreate resolves it through ActionBarHelper, and onStart
	 * selects that entry again on every start.
	 */
	int navigationIndex = -1;

	private int fallbackValue = -1;

	/**
	 * Static field, so a single provider serves every instance of this activity.
	 */
	private static ThemeProvider themeProvider = new ThemeProvider();

	WebView webView;

	boolean firstLoad = true;

	/**
	 * Package-visible so other code can set it; onCreateOptionsMenu checks it so that a load
	 * already under way when the menu appears keeps its spinner.
	 */
	boolean loading = false;

	boolean geolocationEnabled = false;

	/**
	 * In onCreate this one flag sets zoom controls, zoom support, overview mode and wide viewport
	 * together.
	 */
	private boolean zoomEnabled = true;

	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custompage223481);

		if (navigationIndex == -1) {
			navigationIndex = ActionBarHelper.getNavigationIndex(this);
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, false, themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setupNavigation(this, actionBar, navigationIndex);
		}

		// The singleton created here is what onPause and onResume fetch with getInstance, so it
		// must exist before they run.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage223481ChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage223481WebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// ECLAIR_MR1 is API level 7, so this branch runs from API 8, where setPluginState was
		// added.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			@SuppressWarnings("deprecation")
			WebSettings.PluginState ps = android.webkit.WebSettings.PluginState.ON;
			webView.getSettings().setPluginState(ps);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new Custompage223481DownloadListener(this));

		String webViewUrl = "";
		Intent intent = getIntent();
		if (intent != null) {
			webViewUrl = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}
		// A saved bundle overrides the extra, and the WebView's own history comes back instead of
		// a fresh load; a null or empty extra without a bundle loads the URL from resources.
		if (savedInstanceState == null && webViewUrl != null && !webViewUrl.equals("")) {
			webViewUrl = "file:///android_asset/Custompage223481" + webViewUrl;
			webView.loadUrl(webViewUrl);
		} else {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Custompage223481_webview_content));
			}
		}

		LifecycleHelper.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);

		StartupHelper.init(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Id 0 goes to DialogFactory; everything else falls back to the superclass.
		switch (id) {
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if (loading) {
			showProgress();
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
		boolean retValue = false;
		// While history exists, back moves the page back and consumes the key; otherwise default
		// handling continues on to onBackPressed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			retValue = true;
		} else {
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh counts as handled even if webView is null; other items give false only when both
		// ActionBarHelper and the superclass reject them.
		boolean retValue = true;
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					webView.reload();
				}
				break;
			default:
				if (!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) {
					retValue = false;
				}
				break;
		}
		return retValue;
	}

	@Override
	protected void onPause() {
		// LifecycleHelper is notified before the superclass pauses, and the WebView and cookie
		// sync stop afterwards; onResume runs these steps in reverse.
		LifecycleHelper.onPause(this);
		super.onPause();
		callWebViewMethod("onPause");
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
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Puts the WebView history into the bundle that onCreate later passes to restoreState.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart(this);
		ActionBar actionBar = getSupportActionBar();
		ActionBarHelper.selectNavigationItem(actionBar, navigationIndex);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop(this);
	}

	// Invokes a no-argument WebView method by name, ignoring any failure.
	private void callWebViewMethod(String name) {
		if (webView != null) {
			try {
				// Resolved by name only when called, so a WebView lacking the method leads to a
				// skipped call rather than an error.
				WebView.class.getMethod(name).invoke(webView);
			} catch (NoSuchMethodException e) {} catch (IllegalAccessException e) {} catch (InvocationTargetException e) {}
		}
	}

	/**
	 * Swaps the refresh icon for an indeterminate progress layout; hideProgress sets the action
	 * view back to null.
	 */
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

}
