/*
 * Hosts one web page in an action-bar activity, loading a bundled asset named by an intent extra,
 * a URL from a string resource, or the history saved by an earlier instance. onCreate sets up the
 * action bar and the WebView, then picks one of those sources. onSaveInstanceState writes the
 * WebView state into the bundle that onCreate later restores from. Lifecycle callbacks notify
 * LifecycleHelper and pair WebView pause and resume with stopping and starting cookie sync.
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

/**
 * Activity showing a custom page in a WebView.
 */
public class Custompage223282 extends SherlockActivity 
{
/**
 * Shared ThemeProvider instance used to look up the action bar theme.
 */
private static ThemeProvider themeProvider = new ThemeProvider();

/**
 * Sentinel -1 means no navigation position has been chosen yet; onCreate asks ActionBarHelper for
 * one only in that case, and onStart reselects whatever value is held.
 */
int navigationIndex = -1;

/**
 * The WebView that displays the web page.
 */
WebView webView; 

/**
 * A reference to the Refresh menu item
 */
private MenuItem refreshItem;

private int lastPageIndex = -1;

boolean firstLoad = true; 

/**
 * A flag indicates the progress indicator visibility.
 */
boolean loading = false;

/**
 * A flag indicates the geolocation access is allowed to the web page.
 */
boolean geolocationEnabled= false;

/**
 * A flag indicates the zoom is enabled to the web page.
 */
private boolean zoomEnabled= true;

// Calls a no-argument WebView method by name, ignoring it if unavailable.
private void invokeWebViewMethod (String name)
{
    if(webView != null)
        try 
        {
            // Empty parameter and argument arrays select and call the overload with no arguments;
            // a missing method or a failed call is swallowed, so the caller's lifecycle step still
            // completes.
            Class[] arg = new Class[0];
            Method m = WebView.class.getMethod(name, arg);
            Object[] args = new Object[0];
            m.invoke(webView, args);
        } 
        catch(NoSuchMethodException nsme){}
        catch (IllegalAccessException iae) {}
        catch (InvocationTargetException e) {}
}
/**
 * Replaces the refresh item's action view with the progress layout; before onCreateOptionsMenu has
 * stored the item this does nothing.
 */
protected final void showProgressIndicator() 
{
	if(refreshItem != null)
	   refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
}

protected final void hideProgressIndicator() 
{
	if(refreshItem != null)
	   refreshItem.setActionView(null);
}
/**
* Called when the back button is pressed.
*/
@Override
public void onBackPressed() 
{
    LifecycleHelper.onBackPressed(this);
	super.onBackPressed(); 
}

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage223282);     
        
 	    if(navigationIndex == -1)
 	       navigationIndex = ActionBarHelper.getNavigationIndex(this);
 	    
 		ActionBar actionBar = getSupportActionBar();
 		if(actionBar != null)
 		{
 		    ActionBarHelper.setup(actionBar, false, themeProvider.getActionBarBackground(this, "classic")); 
 			ActionBarHelper.setupNavigation(this, actionBar, navigationIndex); 
 		}
          
 		// Must run before onPause and onResume call CookieSyncManager.getInstance(), which fails
 		// if no instance was created.
 		CookieSyncManager.createInstance(this);
 		
 		webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Custompage223282ChromeClient(this, (byte) 0));
        
        // The flag is read only once here, so changing it later does not affect this WebView.
        if(geolocationEnabled) 
            webView.getSettings().setGeolocationEnabled(true);
        
        webView.setWebViewClient(new Custompage223282WebViewClient(this, (byte) 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); 
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        webView.getSettings().setDomStorageEnabled(true);
        // Plugin state is set only above ECLAIR_MR1 (API 7), because the setter does not exist on
        // older platforms.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) 
            webView.getSettings().setPluginState(WebSettings.PluginState.ON); 
        // One flag drives four settings; with zoomEnabled true the page gets built-in zoom
        // controls and opens zoomed out on a wide viewport.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled); 
        webView.setDownloadListener(new Custompage223282DownloadListener(this));
 
        String content = ""; 
    	Intent intent = this.getIntent(); 
    	if(intent != null)
    	   content = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE"); 
    	
    	// A fresh start with a non-empty extra loads that asset, a recreated activity restores its
    	// saved history, and a fresh start without the extra loads the resource URL; saved state
    	// beats the extra, so a rotation keeps the current page.
    	if(savedInstanceState == null && content != null && !content.equals(""))
    	{
    	   content = "file:///android_asset/Custompage223282"+ content;
    	   webView.loadUrl(content);
    	}
    	else
    	{ 
    		if(savedInstanceState != null)
    		{ 
    			webView.restoreState(savedInstanceState); 
    		}
    		else
    		{
    		   content = this.getString(R.string.Custompage223282_webview_content);    		   
     	       webView.loadUrl(content);
    		}
    	}
        
        LifecycleHelper.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
        StartupHelper.init(this);
    }

    /**
     * Dialog id 0 is built by DialogFactory; every other id goes to the superclass.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
           case 0:
                dialog = DialogFactory.createDialog(Custompage223282.this);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }
    
    /**
     * Both menu resources go into the same menu before the refresh item is looked up; if loading
     * was already set before the menu existed, the progress view is applied here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu); 
        refreshItem = menu.findItem(R.id.refresh);
        if(loading)
        	showProgressIndicator();
        return super.onCreateOptionsMenu(menu); 
    } 
    @Override
    protected void onDestroy() 
    {
        LifecycleHelper.onDestroy(this); 
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	boolean handled = false;
        // Back first steps through the WebView's own history and consumes the key; only when there
        // is no history left does the superclass get it.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) 
        {
        	if(webView.canGoBack())
			{
        		webView.goBack();
				handled = true;
		    }
		    else
              handled = super.onKeyDown(keyCode, event);
        }
        else
           handled = super.onKeyDown(keyCode, event); 
            
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        // Stays true for refresh and for items ActionBarHelper consumes; it becomes false only
        // when neither ActionBarHelper nor the superclass takes the item.
        boolean handled = true;

        switch (item.getItemId())
        {
           case R.id.refresh:
                 if(webView != null)
                    webView.reload(); 
                break; 

            default:
    	        if(ActionBarHelper.handleMenuItem(this, item))
	            {
                } 
	            else 
                 if(!super.onOptionsItemSelected(item))
	                handled = false;

                break;
        }

        return handled;
    }

    /**
     * LifecycleHelper is told before the superclass pauses; the WebView is then paused by
     * reflection and cookie syncing stops, the reverse of onResume.
     */
    @Override
    protected void onPause()
    {
        LifecycleHelper.onPause(this);
        super.onPause();  
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            default:
                super.onPrepareDialog(id, dialog);
        }
    }

    @Override
    protected void onResume()
    {
	    super.onResume(); 
	    invokeWebViewMethod("onResume");
	    CookieSyncManager.getInstance().startSync();
        LifecycleHelper.onResume(this);
    }

    /**
     * The WebView history goes into the same bundle the superclass fills, which onCreate receives
     * as savedInstanceState and passes to restoreState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) 
    {
    	super.onSaveInstanceState(outState);
    	webView.saveState(outState);
    }


    @Override
    protected void onStart() 
    {
        super.onStart();
 	    LifecycleHelper.onStart(this);
 	    // Reapplies the navigation index fixed in onCreate each time the activity becomes visible.
 	    ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
    }

    @Override
    protected void onStop() 
    { 
        super.onStop();
        LifecycleHelper.onStop(this);
    }
}
