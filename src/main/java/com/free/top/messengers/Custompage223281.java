/*
 * Runs a single web page in an ActionBarSherlock activity. onCreate prepares the WebView and shows
 * an asset page chosen by an intent extra, the browsing state from a saved bundle, or a URL from a
 * string resource. Lifecycle callbacks pass through LifecycleHelper and also pause or resume the
 * WebView and cookie syncing. Back uses the page history before leaving. The refresh item reloads,
 * and showLoading and hideLoading toggle a spinner in its place.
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

public class Custompage223281 extends SherlockActivity
{
	/**
	 * Obtained in onCreate; both the reflection helper and the refresh case skip work when it is
	 * null.
	 */
	WebView webView;
	/**
	 * -1 denotes unresolved; onCreate fills it in, and onStart reselects that item each time the
	 * activity starts.
	 */
	int navigationIndex = -1;
	private int savedIndex = -1;
	boolean firstLoad = true;
	/**
	 * Only read as the menu is created, so a load in progress at that moment shows the spinner
	 * immediately.
	 */
	boolean loading = false;
	/**
	 * Read a single time in onCreate; flipping it later leaves the WebView unchanged.
	 */
	boolean geolocationEnabled = false;
	private static ThemeProvider themeProvider = new ThemeProvider();
	/**
	 * Switches four zoom and viewport settings together in onCreate.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Unset until the menu exists, so the spinner methods test it for null.
	 */
	private MenuItem refreshItem;
	
	/**
	 * Finds a public no-argument WebView method by name and calls it; absence on the current
	 * platform or an exception inside it is ignored, and execution continues.
	 */
	private void invokeWebViewMethod(String method) {
		if (webView != null) {
			try {
				Method actionMethod = WebView.class.getMethod(method);
				actionMethod.invoke(webView);
				
			} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
				// Do nothing
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage223281);
		// New instances start at -1, so the lookup happens; an earlier value is preserved.
		if (navigationIndex == -1) {
			navigationIndex = ActionBarHelper.getNavigationIndex(this);
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, false, themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setupNavigation(this, actionBar, navigationIndex);
		}
		// Creates the cookie sync instance that onPause and onResume retrieve through getInstance.
		CookieSyncManager.createInstance(this);
		webView = (WebView) this.findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage223281ChromeClient(this, (byte) 0));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage223281WebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Derived from the package name, so "a.b" produces "/data/data/a.b/databases/".
		webView.getSettings().setDatabasePath("/data/data/"+getPackageName()+"/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Set only above ECLAIR_MR1, i.e. API level 8 and later.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Custompage223281DownloadListener(this));
		// When the extra is missing the result is null, not the empty default, so both are checked
		// next.
		String pagePath = "";
		Intent intent = getIntent();
		if (intent != null) {
			pagePath = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}
		if (savedInstanceState == null && (pagePath != null) && (!pagePath.equals("")) ) {
			// this activity was invoked against a specific web page only
			String url = "file:///android_asset/" + "Custompage223281" + pagePath;
			webView.loadUrl(url);
		}
		else {
			if (savedInstanceState != null) {
				// resume last browsing state
				webView.restoreState(savedInstanceState);
			}
			else {
				webView.loadUrl(getString(R.string.Custompage223281_webview_content));
			}
		}
		LinearLayout contentLayout = (LinearLayout) this.findViewById(R.id.contentLayout);
		LifecycleHelper.setupLayout(this, contentLayout, LayoutMode.NONE);
		StartupHelper.init(this);		
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;
		switch (id) {
		// Id 0 comes from DialogFactory; any other id is left to the default handling.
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
        MenuInflater inflater = getSupportMenuInflater();
        // Two resources are merged into one menu; the refresh item is searched for after both.
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
        	showLoading();
        }
        return super.onCreateOptionsMenu(menu);
    }	
    
	@Override
	protected void onDestroy() {
		LifecycleHelper.onDestroy(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back moves through page history as long as some remains; then the key falls to default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch(item.getItemId()) {
    	case R.id.refresh:
    		handled = true;
    		if (webView != null) {
    			webView.reload();
    		}
    		break;
    	default:
        	// super is reached only when ActionBarHelper returns false.
        	handled = ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
        }
		return handled;
	}

	@Override
	protected void onPause() {
		// The helper runs before the WebView pause and the cookie sync stop; onResume calls the
		// helper last.
		LifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Puts the WebView history into the bundle that onCreate later restores.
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
	
	protected final void showLoading() {
		if (refreshItem != null) {
			// Shows an indeterminate progress layout instead of the refresh icon; hideLoading
			// passes null to restore it.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideLoading() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);		
		}
	}
}
