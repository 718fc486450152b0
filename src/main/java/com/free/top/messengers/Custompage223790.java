/*
 * Shows one page in a WebView under an action bar that carries a fixed title. onCreate themes the
 * bar, configures the WebView, then shows the asset page named by an intent extra, the saved
 * WebView state, or a URL from a string resource. The pause and resume callbacks keep the WebView
 * and cookie syncing in step with the activity, and LifecycleHelper hears of each lifecycle event.
 * The loading flag and refreshItem tie page loads to the menu, where the refresh item shows a
 * progress view while a load runs.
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

public class Custompage223790 extends SherlockActivity {
	
	WebView webView;

	private static ThemeProvider themeProvider = new ThemeProvider();
	/**
	 * Stays -1 in this class because onCreate never assigns it, yet onStart still passes it to
	 * selectNavigationItem.
	 */
	int navigationIndex = -1;
	private int pageIndex = -1;
	boolean firstLoad = true;
	/**
	 * Checked when the menu is built, so a load already in progress still shows on the fresh
	 * refresh item.
	 */
	boolean loading = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Null until onCreateOptionsMenu runs, hence the checks in showProgress and hideProgress.
	 */
	private MenuItem refreshItem;

	/**
	 * Calls a public no-argument WebView method by name through reflection. A missing method, an
	 * access failure or an exception from the call itself is swallowed, leaving the call a no-op.
	 * Example: "onResume" finds WebView.onResume() and invokes it on webView.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				Method m = WebView.class.getMethod(name);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	protected final void showProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(null);
	}

	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
		
		// Call original implementation
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage223790);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// The bar is set up only when the theme supplies one; its title comes from this page's
			// string resource.
			ActionBarHelper.setup(actionBar,
					true,
					themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setTitle(actionBar,
					R.string.Custompage223790_activity_title);
		}

		// The sync manager has to exist before onResume and onPause fetch it with getInstance.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage223790ChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new Custompage223790WebViewClient(this)); 
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// Enable plugins (API > 7)
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// Enable pinch to zoom
		webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		webView.getSettings().setSupportZoom(this.zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(
				this.zoomEnabled);
		webView.getSettings().setUseWideViewPort(
				this.zoomEnabled);

		// Handle downloads started from the page
		webView.setDownloadListener(new Custompage223790DownloadListener(this));
		
		// Webview content
		String navigationPage = "";
		// If intent is not null, try to gather extra
		Intent intent = getIntent();
        // navigationPage is empty without an intent and null when the extra is missing; either way
        // the default content below is used.
        if (intent != null)
			navigationPage = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");

    	if (savedInstanceState == null && navigationPage != null && !navigationPage.equals("")) {
	        final String pageUrl = "file:///android_asset/Custompage223790" + navigationPage;
	    	webView.loadUrl(pageUrl);
    	} else {
	        if (savedInstanceState != null)
				webView.restoreState(savedInstanceState);
			else
				webView.loadUrl(getString(R.string.Custompage223790_webview_content));
    	}
    	
		// Set up the content layout
		LifecycleHelper.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
		
		StartupHelper.init(this);
	}
	
	@Override
	protected Dialog onCreateDialog(final int id) {
	    Dialog dialog = null;
	
	    switch (id) {
	        case 0 :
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
		// Shows progress at once if loading was set before this menu was created.
		if (loading)
			showProgress();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		LifecycleHelper.onDestroy(this);
		
		// Call original implementation
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back walks the page history first; only with no earlier page does it fall through to
	    // normal back handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }

	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null)
					webView.reload();
				break;
			default:
				// Items other than refresh go to ActionBarHelper, then to the superclass; false
				// comes back only if neither handles them.
				if (!ActionBarHelper.handleMenuItem(this, item))
					if (!super.onOptionsItemSelected(item))
						return false;
		}
	    return true;	
	}

	@Override
	protected void onPause() {
		LifecycleHelper.onPause(this);
		
		// Call original implementation
		super.onPause();
		// Pausing the WebView and stopping cookie sync here undoes what onResume started.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Call original implementation
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		// Call original implementation
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		
		LifecycleHelper.onResume(this);
	}

	/**
	 * Saves the webView state; onCreate restores it from the bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle saveState) {
		super.onSaveInstanceState(saveState);
		webView.saveState(saveState);
	}

	@Override
	protected void onStart() {
		// Call original implementation
		super.onStart();
		
		
		LifecycleHelper.onStart(this);
	
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
	}

	@Override
	protected void onStop() {
		// Call original implementation
		super.onStop();
		
		// The helper runs after the superclass call here, the opposite of onPause and onDestroy.
		LifecycleHelper.onStop(this);
	}
}
