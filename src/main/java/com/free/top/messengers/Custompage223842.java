/*
 * Shows one page in a WebView under an action bar, choosing at creation between an asset page
 * named by the launching intent, the state saved before recreation, or a default address from
 * string resources. onCreate configures the WebView and its helpers, and onSaveInstanceState
 * writes the WebView's history into the bundle that onCreate later restores. The lifecycle
 * callbacks forward to LifecycleHelper and pause or resume the WebView and cookie syncing, which
 * needs the CookieSyncManager instance created in onCreate. A refresh item reloads the page and
 * can show a progress view while the loading flag is set.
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

public class Custompage223842 extends SherlockActivity {
	
private static ThemeProvider themeProvider = new ThemeProvider();

/**
 * Null until onCreateOptionsMenu runs, so the start and stop indicator methods do nothing before
 * the menu exists.
 */
private MenuItem refreshItem;

int navigationIndex = -1;
private int pendingIndex = -1;
boolean firstLoad = true;
boolean loading = false;
boolean geolocationEnabled = false;
private boolean zoomEnabled = true;

protected final void startRefreshIndicator() {
	if (refreshItem != null) refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
}

protected final void stopRefreshIndicator() {
	if (refreshItem != null) refreshItem.setActionView(null);
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	MenuInflater inflater = getSupportMenuInflater();
	inflater.inflate(R.menu.webview_options_menu, menu);
	inflater.inflate(R.menu.default_options_menu, menu);
	refreshItem = menu.findItem(R.id.refresh);
	// A load flagged before the menu existed got no spinner, because startRefreshIndicator skipped
	// the null item, so the flag is checked again here.
	if (loading) startRefreshIndicator();
	return super.onCreateOptionsMenu(menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	boolean handled = true;
	switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) webView.reload();
			break;
		default:
			// Other items go first to ActionBarHelper and then to the superclass, and false is
			// returned only when both decline them.
			if (!ActionBarHelper.handleMenuItem(this, item))
				if (!super.onOptionsItemSelected(item)) handled = false;
			break;
	}
	return handled;
}
WebView webView;
@Override
public void onBackPressed() {
	LifecycleHelper.onBackPressed(this);
	super.onBackPressed();
}
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.custompage223842);
	int theActionBarIndex = navigationIndex;
	ActionBar ab = getSupportActionBar();
	if(ab != null) {
		ActionBarHelper.setup(ab, true, 
			themeProvider.getActionBarBackground(this, "classic") 
		);
		ActionBarHelper.setTitle(ab, 
			R.string.Custompage223842_activity_title
		);
	}
	
	// Must come before onPause and onResume call CookieSyncManager.getInstance, which throws if no
	// instance has been created.
	CookieSyncManager.createInstance(this);
	webView = (WebView) findViewById(R.id.webView1);
	webView.setWebChromeClient(new Custompage223842ChromeClient(this, (byte) 0));  
	if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
	webView.setWebViewClient(new Custompage223842WebViewClient(this, (byte) 0));
	webView.getSettings().setJavaScriptEnabled(true);
	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	webView.getSettings().setLightTouchEnabled(true);			
	webView.getSettings().setDatabaseEnabled(true);
	webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
	webView.getSettings().setDomStorageEnabled(true);
	// setPluginState exists only from API 8, so it is called only when SDK_INT is above ECLAIR_MR1
	// (API 7).
	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	
	webView.getSettings().setBuiltInZoomControls(zoomEnabled);
	webView.getSettings().setSupportZoom(zoomEnabled);
	webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
	webView.getSettings().setUseWideViewPort(zoomEnabled);
	
	webView.setDownloadListener(new Custompage223842DownloadListener(this));
	String nav = "";
	Intent intent= getIntent();
    if (intent != null)
    {
        nav = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
    }
	// A fresh launch with a non-empty extra loads that asset page. A recreated activity restores
	// its saved history even when the extra is present. Otherwise the default address string is
	// loaded.
	if (savedInstanceState == null && nav != null && !nav.equals("")){
	    String url = "file:///android_asset/Custompage223842" + nav;
	    webView.loadUrl(url);
	}else{
		if (savedInstanceState != null)
		{
			webView.restoreState(savedInstanceState);
		} else
		{
			webView.loadUrl(getString(R.string.Custompage223842_webview_content));
		}
	}
	
	LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);                                 
	LifecycleHelper.setupLayout(this, contentLayout, LayoutMode.NONE);
	StartupHelper.init(this);
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first steps through the WebView history and is consumed. With no history left, the key
    // goes to the superclass's default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
        webView.goBack();
        return true;
    }
    return super.onKeyDown(keyCode, event);
}

protected Dialog onCreateDialog(int id) {
	Dialog dialog = null;
	switch (id) {
		default:
			dialog = super.onCreateDialog(id);
			break;
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;
	}
	
	return dialog;
}

@Override
protected void onDestroy() {
	LifecycleHelper.onDestroy(this);
	super.onDestroy();
}

@Override
protected void onPause() {
	LifecycleHelper.onPause(this);
	super.onPause();
	// The WebView is paused only after LifecycleHelper and the superclass have run, and cookie
	// syncing stops last. onResume restarts both right after super.onResume.
	invokeWebViewMethod("onPause");
	CookieSyncManager.getInstance().stopSync();
}

// Invokes a no-argument WebView method by name, ignoring any failure.
private void invokeWebViewMethod(String name) {
	// The method is found by reflection, so a WebView with no public method of that name throws
	// NoSuchMethodException, which is swallowed, and nothing is called.
	if(webView != null) {
		try {
			WebView.class.getMethod(name).invoke(webView);
		} catch (NoSuchMethodException e) {} 
		  catch (IllegalAccessException e) {}
		  catch (InvocationTargetException e) {}
	}
}	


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
	// The WebView's back/forward list goes into the same bundle that onCreate hands to
	// restoreState after recreation.
	webView.saveState(outState);
}

@Override
protected void onStart() {
	super.onStart();
	LifecycleHelper.onStart(this);
	// navigationIndex starts at -1 and nothing in this class changes it, so -1 is what
	// ActionBarHelper receives here.
	ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
}

@Override
protected void onStop() {
	super.onStop();
	LifecycleHelper.onStop(this);
}
}
