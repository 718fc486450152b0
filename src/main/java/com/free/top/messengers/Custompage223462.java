/*
 * Shows one page of content in a WebView inside an activity with a Sherlock action bar and list
 * navigation. onCreate sets up the bar and the WebView, then loads one of three things: an asset
 * page named by the launching intent, a saved WebView state, or the default URL from a string
 * resource. The lifecycle callbacks pass each step to LifecycleHelper and pause or resume the
 * WebView and cookie syncing along with the activity. The refresh menu item reloads the page and
 * is also where the progress spinner appears.
 */
package com.free.top.messengers;

import android.annotation.SuppressLint;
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

public class Custompage223462 extends SherlockActivity {
    /**
     * A single ThemeProvider is shared by every instance of this activity. onCreate uses it only
     * for the "classic" action bar background.
     */
    private static ThemeProvider themeProvider = new ThemeProvider();

	boolean firstLoad = true;
	/**
	 * Read when the options menu is built. If it is true then, the spinner replaces the refresh
	 * item at once. This class never changes it.
	 */
	boolean loading = false;
	boolean geolocationEnabled = false;
	

	
	/**
	 * -1 means not yet known. onCreate fills it in once, and onStart uses it to reselect this
	 * page.
	 */
	int navigationIndex = -1;
	private int pageIndex = -1;
	
	/**
	 * onCreate applies this one value to four WebView settings: zoom controls, zoom support,
	 * overview mode and wide viewport.
	 */
	private boolean zoomEnabled = true;

	
	/**
	 * Null until onCreateOptionsMenu runs, which is why the show and hide methods check it first.
	 */
	private MenuItem refreshItem; 
	
	WebView webView;
	

	
	// Utility method for finding and calling a webView method by name; failures are ignored
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod matches only public methods that take no arguments, which fits onPause
				// and onResume.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);			
			} catch (NoSuchMethodException e) {					
			} catch (IllegalAccessException e) {                
			} catch (InvocationTargetException e) {
			}
		}
	}

	
	protected final void showProgressIndicator() {
		// Swaps the refresh button for the progress layout. hideProgressIndicator undoes this by
		// clearing the action view.
		if (refreshItem != null) 
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}
	
	protected final void hideProgressIndicator() {
		if (refreshItem != null) 
			refreshItem.setActionView(null);
	}
	
    @Override
    public void onBackPressed() {
    	// LifecycleHelper is told of the press before the default handling finishes the activity.
    	LifecycleHelper.onBackPressed(this);
    	super.onBackPressed();
    }
    
    

    @SuppressLint("SetJavaScriptEnabled")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, or the lookups for webView1 and contentLayout return
        // null.
        setContentView(R.layout.custompage223462);
		
        if (navigationIndex == -1) 
			navigationIndex  = ActionBarHelper.getNavigationIndex(this);  // the page's position in the navigation list
		
        
        ActionBar actionBar = getSupportActionBar ();
        
        // getSupportActionBar can return null, so theming and navigation are applied only when a
        // bar exists.
        if (actionBar != null) {
        	ActionBarHelper.setup(actionBar, false,  themeProvider.getActionBarBackground(this, "classic"));
        	ActionBarHelper.setupNavigation(this, actionBar, navigationIndex);    
        }
	
        // createInstance must run before CookieSyncManager.getInstance, which onPause and onResume
        // call. Otherwise getInstance throws IllegalStateException.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);  
        
        webView.setWebChromeClient(new Custompage223462ChromeClient(this, (byte) 0));
        
        if (geolocationEnabled)
        	webView.getSettings().setGeolocationEnabled(true);
        
		webView.setWebViewClient(new Custompage223462WebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// For package name p this gives /data/data/p/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
        // ECLAIR_MR1 is API 7, so plugins are switched on only from API 8, where setPluginState
        // exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) 
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener( new Custompage223462DownloadListener(this) );

        
		String page = "";
		Intent data = getIntent();
		if (data != null) {
			page = data.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");  // see if we specify a page to load from an intent
		} 		
		
		if ( savedInstanceState == null && (page != null) && (!page.equals("")) ) {
			String url = "file:///android_asset/" + "Custompage" + "223462" + page;  // a page from the intent overrides the default content
			webView.loadUrl(url);
		} else if ( (savedInstanceState != null) )  { 
			webView.restoreState(savedInstanceState);
		} else {
			// Reached with no saved state and no usable page.
			webView.loadUrl(getString(R.string.Custompage223462_webview_content));
		}	      
        
        LinearLayout contentLayout = (LinearLayout)findViewById(R.id.contentLayout);
		LifecycleHelper.setupLayout(this, contentLayout, LayoutMode.NONE);

		StartupHelper.init(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        
		Dialog dialog = null;
		
        // Id 0 is built by DialogFactory; any other id goes to the base class.
        switch(id) {
	        case 0:  {
			    dialog = DialogFactory.createDialog(this);
	            break;
	        }	        
	        default:  {
	        	dialog = super.onCreateDialog(id);
	        }
        }
        
        return dialog;

    }   
    

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    
	    MenuInflater inflater = getSupportMenuInflater();
	    // Both menus go into the same menu, so refresh is looked up only after both are inflated.
	    inflater.inflate(R.menu.webview_options_menu, menu);
	    inflater.inflate(R.menu.default_options_menu, menu);
	    refreshItem = menu.findItem(R.id.refresh);
	    
	    // If a load is already flagged as running when the menu is built, the spinner shows at
	    // once.
	    if (loading)
	    	showProgressIndicator();
	    
	    return super.onCreateOptionsMenu(menu);
	}	
	    
    
   	
	@Override 
	protected void onDestroy() {
		LifecycleHelper.onDestroy(this);
		super.onDestroy();
	}	
	
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity's own back handling runs only when the
        // WebView has no history.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        
        return super.onKeyDown(keyCode, event);
    }	    
	
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        // Other items go to ActionBarHelper first and reach the base class only if the helper
        // returns false. Refresh and items the helper handles leave result true.
        switch (item.getItemId()) {
	        case R.id.refresh:  {
	        	if (webView != null) 
	        		webView.reload();
	        	break;
	        }
	        default:  {
			if (!ActionBarHelper.handleMenuItem(this, item))         	
	        		result = super.onOptionsItemSelected(item);
	        }
        }
        
        return result;    
	}
    

	@Override
	protected void onPause() {
		// LifecycleHelper runs before super here but runs last in onResume.
		LifecycleHelper.onPause(this);		
		super.onPause();		
		// These two steps mirror what onResume restarts.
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
    	// This is the Bundle onCreate later hands to restoreState. It relies on onCreate having
    	// set webView.
    	webView.saveState(outState);
    }    


	@Override
	protected void onStart() {
		super.onStart();	
		LifecycleHelper.onStart(this);		
		// Runs each time the activity becomes visible, using the index from onCreate.
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
	}	
	
	
	@Override
	protected void onStop() {
		super.onStop();	
		LifecycleHelper.onStop(this);	
	}

}
