/*
 * Presents one WebView page in an action-bar activity. onCreate styles the bar, sets up
 * JavaScript, storage, plugins and zoom on the WebView, and installs this page's chrome, page and
 * download clients. It then shows saved state, an intent extra or a string resource, in that order
 * of choice. Lifecycle callbacks report to LifecycleHelper, and pausing or resuming also halts or
 * restarts the WebView and cookie syncing. The refresh item reloads and shows a spinner while
 * loading, and the back key goes back through WebView history before exiting.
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
import java.lang.reflect.Method;

public class Custompage223818 extends SherlockActivity {
	
	private static ThemeProvider themeProvider = new ThemeProvider();

	/**
	 * Selected in the action bar by ActionBarHelper each time onStart runs.
	 */
	int navigationIndex = -1;
	
	private int lastIndex = -1;
	
	/**
	 * Set only in onCreateOptionsMenu; the null checks cover calls made before the menu exists.
	 */
	private MenuItem refreshItem;

	WebView webView;

	boolean firstLoad = true;
	/**
	 * If already true when the menu is built, the spinner is shown at once.
	 */
	boolean loading = false;
	boolean geolocationEnabled = false;

	private boolean zoomEnabled = true;
	
	/**
	 * Finds a public no-argument WebView method by name and invokes it; a missing method or a
	 * failing call is swallowed, so the call simply has no effect.
	 */
	private void invokeWebMethod(String name) {
		
		if (webView != null) {
			try {
				
				Method m = WebView.class.getMethod(name);
				m.invoke(webView);

			} 
			catch(NoSuchMethodException nsme) { }
			catch(IllegalAccessException iae) { }
			catch(InvocationTargetException ite) { }
		}
	}
	
	protected final void showProgress() {
		if (refreshItem != null) {
			// The refresh item shows an indeterminate progress layout until hideProgress sets
			// null.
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
		// Let Android handle the back button as normal.
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.custompage223818);
    	ActionBar actionBar = getSupportActionBar();
    	if (actionBar != null) {
	    	ActionBarHelper.setup(actionBar, true, themeProvider.getActionBarBackground(this, "classic"));
	    	ActionBarHelper.setTitle(actionBar, R.string.Custompage223818_activity_title);
    	}
    	
 	    // Has to precede the CookieSyncManager.getInstance calls in onPause and onResume.
 	    CookieSyncManager.createInstance(Custompage223818.this);
	        webView = (WebView)findViewById(R.id.webView1);
	        webView.setWebChromeClient(new Custompage223818ChromeClient(this));
	        if(geolocationEnabled){        
	         webView.getSettings().setGeolocationEnabled(true);
	        }
	        webView.setWebViewClient(new Custompage223818WebViewClient(this));
	        webView.getSettings().setJavaScriptEnabled(true);
	        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	        webView.getSettings().setLightTouchEnabled(true);
	        webView.getSettings().setDatabaseEnabled(true);
	        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
	        webView.getSettings().setDomStorageEnabled(true);
	        // Applies from API level 8 onward.
	        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1)
	        {
	         webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	        }
	            	        // Zoom controls, zoom support, overview mode and wide viewport all
	            	        // follow this one flag.
	            	        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		        webView.getSettings().setSupportZoom(zoomEnabled);
		        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		        webView.getSettings().setUseWideViewPort(zoomEnabled);
	        
	        webView.setDownloadListener(new Custompage223818DownloadListener(this));

	        String page = "";
	        Intent intent = getIntent();
	        if (intent != null) {
		        page = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
	        }

	        // Saved state is used only when no fresh non-empty extra applies; with neither, the
	        // string resource URL loads. A null extra skips the first branch.
	        if (savedInstanceState == null && page != null && !page.equals("")) {
	        	// Navigation page was specified in the intent. Append the page to
	        	// the base URL.
		        page = "file:///android_asset/Custompage223818" + page;
		        webView.loadUrl(page);
	        }
	        else if (savedInstanceState != null) {
		        webView.restoreState(savedInstanceState);
	        }
	        else {
		        webView.loadUrl(getString(R.string.Custompage223818_webview_content));
	        }
	    
        LifecycleHelper.setupLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);
        
        StartupHelper.init(this);
    }

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {

			case 0:
				dialog = DialogFactory.createDialog(this);
				break;

			default :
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
    	if (loading)
    	{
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
		// When the WebView can go back, back navigates within it; otherwise default handling
		// finishes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
		{
			webView.goBack();
			handled = true;
		}
		else
		{
			 handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
    	boolean isHandled = true;
    	
    	switch (item.getItemId()) {

	    	case R.id.refresh:
	    		if (webView != null) {
	    			webView.reload();
	    		}
		    	break;

	    	// super runs only if ActionBarHelper returns false.
	    	default :
	    		// If the ActionBarHelper didn't handle it, try the default
            	// implementation
	    		isHandled = ActionBarHelper.handleMenuItem(this, item) || 
	    				    super.onOptionsItemSelected(item);
	    		break;
    	}
    	
    	return isHandled;
	}

	@Override
	protected void onPause() {
		LifecycleHelper.onPause(this);
		super.onPause();
		// After the activity pauses, the WebView pauses and cookie syncing stops; onResume undoes
		// this in reverse.
		invokeWebMethod("onPause");
    	CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog prepareDialog) {
		super.onPrepareDialog(id, prepareDialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {		
		super.onSaveInstanceState(outState);
		// WebView history goes into the bundle that onCreate passes to restoreState.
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
}
