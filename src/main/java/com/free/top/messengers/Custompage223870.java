/*
 * An Android screen built around a single WebView that shows one of three things: a bundled asset
 * page named by an intent extra, history restored from a saved state, or a default URL taken from
 * a string resource. onCreate sets up the action bar, the WebView settings, its clients and a
 * download listener. Lifecycle events are forwarded to LifecycleHelper, and cookie sync runs only
 * between onResume and onPause. The Back key walks the WebView history before the activity's own
 * handling. The refresh menu item reloads the page and can show a progress spinner through
 * showProgress and hideProgress, with the loading flag covering menus built after a load has
 * started.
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

public class Custompage223870 extends SherlockActivity {

	int navigationIndex = -1;
	
	private int cachedIndex = -1;
	
	boolean firstLoad = true;
	/**
	 * Read when the options menu is built: if true then, the refresh item starts out showing the
	 * progress view. Package-private, so other classes in this package can set it.
	 */
	boolean loading = false;
	/**
	 * Read only in onCreate, so changing it after the WebView is configured has no effect.
	 */
	boolean geolocationEnabled = false;
	/**
	 * Drives four WebView settings together in onCreate: built-in zoom controls, zoom support,
	 * overview mode and wide viewport.
	 */
	private boolean zoomEnabled = true;
	
	/**
	 * Assigned in onCreateOptionsMenu and null until then, which is why showProgress and
	 * hideProgress check it first.
	 */
	private MenuItem refreshItem = null;

	/**
	 * Static, so a single ThemeProvider is shared by every instance of this activity.
	 */
	private static ThemeProvider themeProvider = new ThemeProvider();

	/**
	 * Assigned in onCreate; onKeyDown and onSaveInstanceState use it without a null check, so they
	 * depend on onCreate having run.
	 */
	WebView webView;
	
	// Calls a no-argument WebView method by name, ignoring it if unavailable
	private void invokeWebViewMethod(String methodName) {
		// Returns early if called before onCreate has found the view.
		if (webView == null) return;
		
		try {
			// getMethod finds only public methods, inherited ones included. A missing method, an
			// access failure or an exception thrown inside the method is caught below and dropped,
			// so the caller continues either way.
			Method onPauseMethod = WebView.class.getMethod(methodName);
			onPauseMethod.invoke(webView);
		} catch (NoSuchMethodException e) {
			
		} catch (IllegalAccessException e) {
			
		} catch (InvocationTargetException e) {
			
		}
	}
	
	protected final void showProgress() {
		// Before the menu exists this does nothing; the spinner is applied later through the
		// loading check in onCreateOptionsMenu.
		if (refreshItem != null) {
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
	public void onBackPressed() {
		// The helper is notified before the default handling, which may finish the activity.
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before the findViewById calls below, which search this layout.
		setContentView(R.layout.custompage223870);

		int navigationIndex = this.navigationIndex;
		
		ActionBar actionBar  = getSupportActionBar();
		
		if (actionBar != null) {
		
			// Setup and title are applied only when an action bar exists.
			ActionBarHelper.setup(actionBar, true, themeProvider.getActionBarBackground(this, "classic"));
		
	        ActionBarHelper.setTitle(actionBar, R.string.Custompage223870_activity_title);
		}
	
		// Creates the CookieSyncManager singleton that onPause and onResume later fetch with
		// getInstance.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage223870ChromeClient(this, (byte) 0));
		
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);	
		}
		
		webView.setWebViewClient(new Custompage223870WebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Builds the web database location from the package name so it points inside the app's
		// private data directory.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true); // enable web storage API
		
		// Plugin state is set only on API levels above ECLAIR_MR1 (7), that is, 8 and up.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}		
		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled); 
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new Custompage223870DownloadListener(this));
		
		Intent intent = getIntent();
		String assetName = "";
		
		if (intent != null) {
			// getStringExtra returns null when the extra is absent, so assetName can be null here
			// even though it starts as "".
			assetName = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}
		
		if (savedInstanceState == null && assetName != null && !assetName.equals("")) {
			String urlAddr = "file:///android_asset/Custompage223870" + assetName;
			webView.loadUrl(urlAddr);
		}			
		else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} 
		else {	
			webView.loadUrl(getString(R.string.Custompage223870_webview_content));
		}
			
		LifecycleHelper.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);	
		
		StartupHelper.init(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		// Id 0 builds its dialog through DialogFactory; any other id is handed to the framework.
		switch(id) {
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
		// Both menu resources are inflated into the same menu, with the WebView items first.
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		
		// findItem returns null if neither menu defines this id, and showProgress tolerates that.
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
		// Back steps through the WebView history first. Only when there is no earlier page does
		// the key fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh counts as handled even when webView is null. Other items go first to
		// ActionBarHelper, then to the superclass.
		boolean retVal = true;

		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
						webView.reload();
			}
			break;
		default:
			retVal = ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
		}
		return retVal;
	}
	
	@Override
	protected void onPause() {
		// The helper runs before the superclass, and the WebView is paused and cookie sync stopped
		// afterwards; onResume performs the same steps in reverse order.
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
		
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the WebView history into the bundle that onCreate later passes to restoreState.
		webView.saveState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart(this);
		// Runs on every start, so the navigation selection is reapplied whenever the activity
		// becomes visible again.
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop(this);
	}

}
