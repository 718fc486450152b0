/*
 * Shows one WebView page under an action bar. onCreate configures the view and loads an asset page
 * named by an intent extra, otherwise the saved WebView state, otherwise a default string
 * resource. The lifecycle callbacks forward to LifecycleHelper and pause, resume and save the
 * WebView, starting and stopping cookie syncing alongside. The refresh item exists only after
 * onCreateOptionsMenu, so the loading flag lets the menu show the progress view late. Back steps
 * through the WebView history before leaving.
 */
package com.free.top.messengers;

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

public class Custompage223878 extends SherlockActivity {

	private static ThemeProvider themeProvider = new ThemeProvider();
	WebView webView;
	int navigationIndex = -1;
	private int savedIndex = -1;
	boolean firstLoad = true;
	/**
	 * Checked when the options menu is built, so a load already under way before the menu exists
	 * still gets the progress view.
	 */
	boolean loading = false;
	/**
	 * Read once in onCreate, so changing it later does not reach the WebView settings.
	 */
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Null until onCreateOptionsMenu runs, and stays null if neither inflated menu has the refresh
	 * id. showProgress and hideProgress do nothing until then.
	 */
	private MenuItem refreshItem;

	// Calls a no-argument WebView method by name, ignoring it where unavailable
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod with no parameter types matches only a public zero-argument method. If
				// the platform lacks it, the call is skipped, and an exception thrown inside it is
				// dropped too.
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	protected final void showProgress() {
		if (refreshItem != null) {
			// hideProgress clears this action view so the normal refresh icon comes back.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage223878);

		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			ActionBarHelper.setup(bar, true, themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setTitle(bar, R.string.Custompage223878_activity_title);
		}

		// Creates the singleton that onPause and onResume fetch with getInstance. Those calls
		// would fail without it.
		CookieSyncManager.createInstance(this);
		WebView web = (WebView) findViewById(R.id.webView1);
		webView = web;
		webView.setWebChromeClient(new Custompage223878ChromeClient(this, (byte) 0));

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage223878WebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// For a package name p this yields /data/data/p/databases/.
		String databasePath = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);

		// ECLAIR_MR1 is API level 7, so plugin state is set only on API 8 and above.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Set up download listener
		webView.setDownloadListener(new Custompage223878DownloadListener(this));

		// Load the requested asset page, else the saved state, else the default content
		String page = "";
		Intent intent = getIntent();
		if (intent != null) {
			page = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}
		// A saved bundle wins over the extra: after a recreation the restored history is used even
		// if the intent still names a page.
		if (savedInstanceState == null && page != null && !page.equals("")) {
			// Open the requested asset page
			String pageUrl = "file:///android_asset/Custompage223878" + page;
			webView.loadUrl(pageUrl);
		} else if (savedInstanceState != null) {
			// Restore webview
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage223878_webview_content));
		}

		LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
		LifecycleHelper.setupLayout(this, layout, LayoutMode.NONE);

		StartupHelper.init(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result;
		switch (id) {
		case 0:
			result = DialogFactory.createDialog(this);
			break;
		default:
			result = super.onCreateDialog(id);
			break;
		}
		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this.getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		// Both menus are inflated into one Menu, so the refresh id may come from either.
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
		// Back is consumed only while the WebView has history; on the first page the key goes to
		// super and the activity can close.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bResult = true;
		switch (item.getItemId()) {
		case R.id.refresh: {
			if (webView != null) {
				webView.reload();
			}
		}
		break;
		default:
			if (!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) {
				bResult = false;
			}
		}
		return bResult;
	}

	@Override
	protected void onPause() {
		LifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		// Pairs with startSync in onResume, so cookies sync only between onResume and onPause.
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the WebView history into the bundle that onCreate later hands to restoreState.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart(this);
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop(this);
	}
}
