/*
 * Shows one web page inside an activity with an action bar. onCreate sets up the WebView and
 * chooses a bundled asset, restored history or a string-resource URL to display. The lifecycle
 * callbacks then pause and resume the WebView and cookie syncing with the activity.
 * onSaveInstanceState writes WebView history into the bundle that onCreate restores from. The back
 * key walks web history before leaving, and a refresh menu item reloads the page, with
 * showProgress and hideProgress able to put a spinner in that item.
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
import java.lang.reflect.Method;

public class Custompage223834 extends SherlockActivity {
	/**
	 * Stays -1 unless changed, and onStart hands it to ActionBarHelper.selectNavigationItem.
	 */
	int navigationIndex = -1;
	/**
	 * Assigned in onCreate. onKeyDown and onSaveInstanceState use it without a null check, so they
	 * rely on onCreate having run first.
	 */
	WebView webView;
	/**
	 * Set only in onCreateOptionsMenu; before then both progress methods do nothing.
	 */
	private MenuItem refreshItem;
	private int pageIndex = -1;
	boolean firstLoad = true;
	/**
	 * Checked when the menu is built so that a load already running shows the spinner at once.
	 */
	boolean loading = false;
	boolean geolocationEnabled = false;
	/**
	 * Drives built-in zoom, zoom support, overview mode and wide viewport together in onCreate.
	 */
	private boolean zoomControlsEnabled = true;
	/**
	 * Static, so one provider serves every instance of this activity.
	 */
	private static ThemeProvider themeProvider = new ThemeProvider();
	
	// Calls a no-argument WebView method by name, if present.
	private void callWebViewMethod(final String name) {
        // Looks up a public no-argument WebView method by name. A missing method or an exception
        // thrown by the call is caught and ignored, and a null webView skips the lookup.
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (final NoSuchMethodException e) {
                // No such method. Just omit.
            } catch (final IllegalAccessException e) {
                // Ignored.
            } catch (final InvocationTargetException e) {
                // Ignored.
            }
        }
    }

	protected final void showProgress() {
		if (refreshItem != null) {
			// Replaces the refresh icon with an indeterminate progress layout; this is a no-op
			// until the menu exists.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
		if (refreshItem != null) {
			// Clearing the action view brings back the item's normal icon.
			refreshItem.setActionView(null);
		}
	}
	
	@Override
	public void onBackPressed () {
		LifecycleHelper.onBackPressed(this);
	    super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage223834);
		int navigationIndex = this.navigationIndex;
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, true, themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setTitle(actionBar, R.string.Custompage223834_activity_title);
		}
		// ---web view---
		CookieSyncManager.createInstance(this);
		// The CookieSyncManager created just above is the one onPause and onResume fetch with
		// getInstance, so it must be created before they run.
		webView = (WebView)findViewById(R.id.webView1);
		final Custompage223834ChromeClient webChromeClient = new Custompage223834ChromeClient(this, (byte) 0);
		webView.setWebChromeClient(webChromeClient);
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new Custompage223834WebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Resolves to /data/data/<package>/databases/ for WebView database storage.
		String databasePath = "/data/data/" + this.getPackageName()
				+ "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		
		// Only API level 8 and later, above ECLAIR_MR1, call setPluginState.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		// zoomControlsEnabled is true, so all four of these settings are turned on together.
		webView.getSettings().setBuiltInZoomControls(zoomControlsEnabled);
        webView.getSettings().setSupportZoom(zoomControlsEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomControlsEnabled);
        webView.getSettings().setUseWideViewPort(zoomControlsEnabled);
        webView.setDownloadListener(new Custompage223834DownloadListener(this));
        
		// getStringExtra returns null if the extra is missing, which the null check below handles
		// in the same way as an empty value.
		String contentURL = "";
		final Intent intent = getIntent();
		if(intent != null)
			contentURL = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		if (savedInstanceState == null && contentURL != null && !contentURL.equals("")) {
			webView.loadUrl("file:///android_asset/Custompage223834" + contentURL);
		} else if (savedInstanceState != null) {
			// Saved state wins over the extra, and the restored history is shown instead.
			webView.restoreState(savedInstanceState);
		} else {
			// The remaining case is a fresh start with no extra, which loads the URL from the
			// string resource.
			webView.loadUrl(getString(R.string.Custompage223834_webview_content));
		}
		
		LifecycleHelper.setupLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);

		StartupHelper.init(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Id 0 comes from DialogFactory; any other id falls through to super.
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
		final MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if(loading) {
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
        boolean handled = false;
        // Back is consumed when the WebView can go back a page. Otherwise super gets the key as
        // usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        }
        return handled || super.onKeyDown(keyCode, event);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isConsumed = false;
		switch (item.getItemId()) {
		case R.id.refresh:
			// Refresh reports itself consumed whether or not webView exists.
			if (webView != null) webView.reload();
			isConsumed = true;
			break;
		default:
			// Other items are offered to ActionBarHelper first and reach super only if it declines
			// them.
			isConsumed = ActionBarHelper.handleMenuItem(this, item);
			if(!isConsumed) isConsumed = super.onOptionsItemSelected(item);
		    break;
		}
		return isConsumed;
	}
	
	@Override
	protected void onPause() {
		// Pause order runs LifecycleHelper, super, the WebView, then cookie sync. onResume runs
		// nearly the reverse order.
		LifecycleHelper.onPause(this);
		super.onPause();
		// Pauses the WebView through reflection, then stops cookie syncing until onResume restarts
		// it.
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
		// Puts WebView history into the same bundle that onCreate hands to restoreState.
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
