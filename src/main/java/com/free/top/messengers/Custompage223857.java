package com.free.top.messengers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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

public class Custompage223857 extends SherlockActivity {

	// Web view
	WebView	webView;

	// Index for Action bar position
	int navigationIndex = -1;

	private int savedIndex = -1;

	// Flags to define how activity functions
	boolean		firstLoad = true;
	boolean		loading = false;
	boolean		geolocationEnabled = false;
	private boolean		zoomControlsEnabled = true;
    private MenuItem		refreshItem;

	// Static class member for theme using
	private static ThemeProvider themeProvider = new ThemeProvider();

    // Replaces the refresh item with an indeterminate progress view
    protected final void showProgress() {
        // refreshItem is null until the options menu is created, so calls made before then do
        // nothing.
        if (refreshItem != null)
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }
    
    // Restores the refresh item's own view
    protected final void hideProgress() {
        if (refreshItem != null)
            refreshItem.setActionView(null);
    }
    
	// Checks that a page name does not leave the activity's asset folder
	private static boolean isAssetPagePath(String page) {
		// Only the part before the first "?" or "#" is checked, so "/a.html?p=../x" passes while
		// "/../a.html" is rejected.
		String path = page.split("[?#]", 2)[0];
		// Decoding first means an encoded "%2E%2E" segment is caught as "..", and both forward and
		// back slashes separate segments.
		for (String segment : Uri.decode(path).split("[/\\\\]")) {
			// Tabs, newlines and carriage returns are dropped before comparing, so "." followed by
			// a newline and "." still counts as "..".
			if (segment.replaceAll("[\\t\\n\\r]", "").equals(".."))
				return false;
		}
		return true;
	}

	// Calls special methods of WebView class
	private void callWebViewMethod(String name) {
	    
	    // If WebView is defined
        if (webView != null)
            try {
				// Invoke the named method by reflection
                WebView.class.getMethod(name).invoke(webView);
               
            } catch (NoSuchMethodException e) {
            	//Ignore
            } catch (IllegalAccessException e) {
				//Ignore
			} catch (InvocationTargetException e) {
				//Ignore
			}
	}
	    
	    
	@Override
	public void onBackPressed() {
		
		//Notify lifecycle helper about onBackPressed event
		LifecycleHelper.onBackPressed(this);
		
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	   	setContentView(R.layout.custompage223857);


		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, true, themeProvider.getActionBarBackground(this,
					"classic"));
			ActionBarHelper.setTitle(actionBar, R.string.Custompage223857_activity_title);
		}
		
		// The cookie sync manager instance must exist before onPause and onResume call
		// getInstance, which throws otherwise.
		CookieSyncManager.createInstance(this);

		// Find Web View
       	webView = (WebView) findViewById(R.id.webView1);
		
       	// Set WebView handlers for WebViewClient and WebChromeClient methods
		webView.setWebChromeClient(new Custompage223857ChromeClient(this, (byte) 0));

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new Custompage223857WebViewClient(this, (byte) 0));

		// Allow use Javascript and modern possibilities
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
       	webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName()
				+ "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Plugin state is only set on API levels above ECLAIR_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// One flag drives all four zoom and viewport settings, so they are always switched on or
		// off together.
		webView.getSettings().setBuiltInZoomControls(zoomControlsEnabled);
		webView.getSettings().setSupportZoom(zoomControlsEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomControlsEnabled);
		webView.getSettings().setUseWideViewPort(zoomControlsEnabled);

        webView.setDownloadListener(new Custompage223857DownloadListener(this));

		// getStringExtra returns null when the extra is absent, so this empty default is
		// overwritten and null is checked below.
		String targetPage = "";
		// If there was navigation page name passed to activity
		// add it to uri
		Intent startingIntent = getIntent();

		if (startingIntent != null) {
			targetPage = startingIntent
					.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}

		// If content has page name, show this page
		if (savedInstanceState == null && (targetPage != null) && !targetPage.equals("")
				&& isAssetPagePath(targetPage)) {
			String startingPage = "file:///android_asset/Custompage223857"
					+ targetPage;
			webView.loadUrl(startingPage);
		} else {
			// Check whether there is a saved instance state to restore page
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Custompage223857_webview_content));
            }
		}
        LifecycleHelper.setupLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);   

		StartupHelper.init(this);

	}


    @SuppressWarnings("deprecation")
    @Override
	protected Dialog onCreateDialog(int id) {

		// Choose the dialog to create by its id
		switch (id) {
		// Id 0 is the only dialog built here; every other id goes to the superclass.
		case 0:
			return DialogFactory.createDialog(this);
		default:
			return super.onCreateDialog(id);		
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu optionsMenu) {

	    MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, optionsMenu);

		// add operations from xml options menu to current options optionsMenu
		inflater.inflate(R.menu.default_options_menu, optionsMenu);

        refreshItem = optionsMenu.findItem(R.id.refresh);

        // A load that started before the menu existed could not show progress, so it is applied
        // here once refreshItem is found.
        if (loading)
            showProgress();

		
		return super.onCreateOptionsMenu(optionsMenu);
	}

	/**
	 * Called when the activity is destroyed.
	 */	
	@Override
	protected void onDestroy() {
		
		//Notify lifecycle about onDestroy event
		LifecycleHelper.onDestroy(this);
		
		super.onDestroy();
		
	}

	/**
	 * Called when certain key is pressed. The back key navigates back
	 * in the web view history when possible.
     *
     * @param keyCode the key code
     * @param event the key event
     * @return <code>true</code> if activity consumed key event, <code>false</code> otherwise
	 */		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// With no web history the case falls through to default, so the activity handles back
			// itself.
			if (webView.canGoBack()) {
				webView.goBack();
				result = true;
				break;
			}
		default:
		    result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem optionItem) {
		// Handle item selection
	    boolean menuItemPerformed = true;
		switch (optionItem.getItemId()) {
		// Refresh is reported as handled even when there is no web view.
		case R.id.refresh:
			if (webView != null)
				webView.reload();
            break;
		default:
		    // Other items go to the shared helper first, and to the superclass only if the helper
		    // declines them.
		    if (!ActionBarHelper.handleMenuItem(this, optionItem))
              menuItemPerformed = super.onOptionsItemSelected(optionItem);
		}
		return menuItemPerformed;
	}		

	@Override
	protected void onPause() {
		LifecycleHelper.onPause(this);
		super.onPause();
		
		// The web view is paused by reflection; where the method is missing or not public, the
		// call is silently skipped.
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	/**
	 * Called when activity dialog needs to be prepared to show.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();

		//Resume web view and cookie syncing activities
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();

		LifecycleHelper.onResume(this);
	}

	/**
	 * Saves the web view state into the bundle.
     *
     *@param outState the bundle to put instance state
	 */					
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The page history goes into the same bundle that onCreate later passes to restoreState.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart(this);
		// The navigation selection is reapplied on every start, not only on creation.
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop(this);
	}

	
}
