/*
 * Shows one web page inside a WebView, with the shared action bar, navigation and options menu
 * around it. onCreate sets up the view and attaches this page's chrome, web and download clients.
 * It then picks what to load: an asset path named by the launching intent, the history saved in a
 * previous instance's bundle, or a URL from a string resource. The lifecycle callbacks forward to
 * LifecycleHelper and pause or resume both the WebView and cookie syncing. The refresh menu item
 * also serves as the progress slot that showProgress and hideProgress fill once
 * onCreateOptionsMenu has found it.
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

public class Custompage223295 extends SherlockActivity {
    
	/**
	 * Static, so all instances share it; it is used only to get the action bar background for the
	 * "classic" key.
	 */
	private static ThemeProvider themeProvider = new ThemeProvider();
	/**
	 * Stays null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing if
	 * they are called before the menu exists.
	 */
	private MenuItem refreshItem;
	
	WebView webView;
	/**
	 * -1 means not looked up yet; onCreate fills it in and onStart passes it to
	 * selectNavigationItem.
	 */
	int navigationIndex = -1;
    private int initialValue = -1;
    boolean firstLoad = true;
    
    /**
     * Executes a method on the web view.
     * @param methodName Name of the method to execute.
     */
    private void invokeWebView(String methodName) {
    	if (webView != null) {
			try {
				// Looks up a public no-argument method by name through reflection. If the WebView
				// has no such method, or the call throws, the exception is caught and nothing else
				// happens.
				WebView.class.getMethod(methodName)
							 .invoke(webView);
			} catch (NoSuchMethodException | IllegalAccessException
					| InvocationTargetException ex) {
				// Failures are ignored.
			}
		}
	}
    
    /**
	 * Show the progress indicator in the action bar
	 */
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

    
	/**
	 * Hide the progress indicator in the action bar
	 */
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
	@Override
	public void onBackPressed() {
		// Runs before super.onBackPressed, which by default finishes the activity.
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}
	
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		
			setContentView(R.layout.custompage223295);
	
			if (navigationIndex == -1) {
				navigationIndex = ActionBarHelper.getNavigationIndex(this);
			}
			
			ActionBar supportActionBar = getSupportActionBar();
			if (supportActionBar != null) {
				ActionBarHelper.setup(supportActionBar, false,
								  themeProvider.getActionBarBackground(this, "classic"));
				ActionBarHelper.setupNavigation(this, supportActionBar, navigationIndex);
			}
			
			// Must come before the CookieSyncManager.getInstance calls in onPause and onResume.
			CookieSyncManager.createInstance(this);
			webView = (WebView) findViewById(R.id.webView1);
			webView.setWebChromeClient(new Custompage223295ChromeClient(this));
			
			if (geolocationEnabled) {
				webView.getSettings().setGeolocationEnabled(true);
			}
			
			webView.setWebViewClient(new Custompage223295WebViewClient(this));
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.getSettings().setLightTouchEnabled(true);
			webView.getSettings().setDatabaseEnabled(true);
	    	// Built from the package name; for example, package com.free.top.messengers gives
	    	// /data/data/com.free.top.messengers/databases/.
	    	webView.getSettings().setDatabasePath("/data/data/"+getPackageName() +"/databases/");
			
			webView.getSettings().setDomStorageEnabled(true);

			// ECLAIR_MR1 is API level 7, so the plugin state is set only on API 8 and above.
			if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1){
				webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			}
			
			// A single flag drives all four zoom and viewport settings; it starts true.
			webView.getSettings().setBuiltInZoomControls(zoomEnabled);
			webView.getSettings().setSupportZoom(zoomEnabled);
			webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
			webView.getSettings().setUseWideViewPort(zoomEnabled);
				
			webView.setDownloadListener(new Custompage223295DownloadListener(this));
			
			String navigationPage = "";
			Intent intent = getIntent();
			if (intent != null) {
				// getStringExtra returns null when the extra is missing, so navigationPage can be
				// null here as well as empty.
				navigationPage = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
			}
	
			if (savedInstanceState == null && navigationPage != null && !navigationPage.equals("")) {
				String fileUrl = "file:///android_asset/Custompage223295" + navigationPage;
				webView.loadUrl(fileUrl);
			} else {
				if (savedInstanceState != null)
				{
					// When the activity is recreated, the saved history wins and any intent extra
					// is ignored.
					webView.restoreState(savedInstanceState);
				}
				else
				{
					webView.loadUrl(getString(R.string.Custompage223295_webview_content));
				}
			}	
	
			LifecycleHelper.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout),
							  LayoutMode.NONE);
			StartupHelper.init(this);
		}
	
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        
        switch (id) {       
           // Id 0 is the only dialog built here; other ids go to super, whose default returns
           // null.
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
		
		// Both menu files are inflated into the same menu. If neither has a refresh item, findItem
		// returns null and the progress calls do nothing.
		refreshItem = menu.findItem(R.id.refresh);
		// showProgress calls made before the menu existed had no item to change, so the spinner is
		// put in place here if loading is already true.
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
    
    // Event handler for handling back button click 
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       boolean handled = false;

       // The back key first steps back through the WebView history. Only when there is nothing to
       // go back to does it fall through to super, which lets the activity close.
       if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
          webView.goBack();
          handled = true;
       } else {
    	  handled = super.onKeyDown(keyCode, event);
       }
       
       return handled;
    }

    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for refresh and for items that ActionBarHelper handles; anything else returns
		// super's answer.
		boolean retVal = true;
		switch(item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;
		default:
			if (!ActionBarHelper.handleMenuItem(this, item)) {
				retVal = super.onOptionsItemSelected(item);
			}
			break;
		}
		return retVal;
	};

    @Override
    protected void onPause() {
    	LifecycleHelper.onPause(this);
    	super.onPause();
    	invokeWebView("onPause");
    	// Cookie syncing stops while paused; onResume starts it again after resuming the WebView.
    	CookieSyncManager.getInstance().stopSync();
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
       super.onPrepareDialog(id, dialog);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	invokeWebView("onResume");
    	CookieSyncManager.getInstance().startSync();
    	LifecycleHelper.onResume(this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// Writes the WebView's back/forward list into the same bundle that onCreate later passes
    	// to restoreState.
    	webView.saveState(outState);
    }
    
    @Override
    protected void onStart() {      
        super.onStart();
        LifecycleHelper.onStart(this);
        // Selects the navigation item again each time the activity starts, so the action bar shows
        // this page after returning to it.
        ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
    }   
    
    @Override
    protected void onStop() {
    	super.onStop();
    	LifecycleHelper.onStop(this);	
    }
    
   
    /**
     * Starts false and nothing in this class sets it.
     */
    boolean loading = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
   
}
