/*
 * Presents one web page in an Android activity with an action bar. onCreate sets up the WebView
 * and then loads an asset path from an intent extra on a fresh start, restores the saved history
 * on recreation, or loads a URL from a string resource otherwise. Lifecycle callbacks forward to
 * LifecycleHelper and pause or resume the WebView and cookie syncing. Back walks the page history
 * before leaving, and showProgress and hideProgress depend on the refresh item that
 * onCreateOptionsMenu stores.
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

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings("unused")
public class Custompage223798 extends SherlockActivity 
{
	/**
	 * Static, so all instances share one ThemeProvider; onCreate takes the "classic" action bar
	 * background from it.
	 */
	private static ThemeProvider themeProvider = new ThemeProvider();
	/**
	 * Package-private, so other classes in this package can reach it; it is null until onCreate
	 * looks it up.
	 */
	WebView webView;
	/**
	 * Passed to ActionBarHelper.selectNavigationItem in onStart; nothing here moves it off -1.
	 */
	int navigationIndex = -1;
	private int pendingIndex = -1;
	boolean firstLoad = true;
	/**
	 * Checked when the menu is created, so progress that started earlier still appears; this class
	 * does not set it.
	 */
	boolean loading = false;
	/**
	 * Read a single time, in onCreate, so later changes do not affect the existing WebView.
	 */
	boolean geolocationEnabled = false;
	private MenuItem refreshItem;
	/**
	 * Turns built-in zoom controls, zoom support, overview mode and wide viewport on or off
	 * together.
	 */
	private boolean zoomEnabled = true;
	
	// Calls a no-argument WebView method by name, ignoring it when unavailable
	private void callWebViewMethod(String methodName)
	{
		// Returns early if onCreate has not yet set the view.
		if(webView == null)
			return;
		
		Method method = null;
		
		try
		{
			method = WebView.class.getMethod(methodName);
		}
		catch(NoSuchMethodException ex)
		{
			method = null;
		}
		
		if(method != null)
		{
			try
			{
				// An exception from inside the invoked method is wrapped in
				// InvocationTargetException and dropped, so the lifecycle method continues.
				method.invoke(webView);
			}
			catch (IllegalAccessException ex)
			{
			}
			catch (InvocationTargetException ex)
			{
			}
		}
	}
	
	protected final void showProgress()
	{
		// Has no effect while refreshItem is null, which is the case before the menu exists or
		// when it has no refresh item.
		if (refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}
 
	protected final void hideProgress()
	{
		if (refreshItem != null)
			refreshItem.setActionView(null);
	}
    
	@Override
	public void onBackPressed()
    {
		LifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.custompage223798);
        
        
        ActionBar actionBar = this.getSupportActionBar();

        if(actionBar != null)
        {
            ActionBarHelper.setup(actionBar, true, themeProvider.getActionBarBackground(this, "classic"));
            ActionBarHelper.setTitle(actionBar, R.string.Custompage223798_activity_title);
        }

        // Must happen before onPause and onResume, since CookieSyncManager.getInstance fails if no
        // instance was created.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Custompage223798ChromeClient(this, (byte) 0));
        
        if(geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        
        webView.setWebViewClient(new Custompage223798WebViewClient(this, (byte) 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        
        webView.getSettings().setDatabaseEnabled(true);
        // A package name p gives "/data/data/p/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        
        // ECLAIR_MR1 is API level 7, so plugins are enabled only on API 8 or newer, where
        // setPluginState exists.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        
        webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        webView.getSettings().setSupportZoom(this.zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        
        webView.setDownloadListener(new Custompage223798DownloadListener(this));
        
        // A missing extra makes getStringExtra return null over this default, hence the null check
        // below.
        String navigationPage = "";

        Intent intent = getIntent();

        if(intent != null)
        	navigationPage = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
        
        if(savedInstanceState == null && navigationPage != null && !navigationPage.equals(""))
        	webView.loadUrl("file:///android_asset/Custompage223798" + navigationPage);
		else if(savedInstanceState != null)
        	webView.restoreState(savedInstanceState);
        else
        	webView.loadUrl(getString(R.string.Custompage223798_webview_content));

		LifecycleHelper.setupLayout(this, (android.widget.LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);
		
        StartupHelper.init(this);
    }
        
    @Override
    protected Dialog onCreateDialog(int id) 
	{
        Dialog dialog = null;
        
        // Only id 0 is handled here, through DialogFactory; the superclass gets the rest.
        switch(id)
		{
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
    public boolean onCreateOptionsMenu(Menu menu)
	{
        MenuInflater inflater = this.getSupportMenuInflater();
        
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        // Kept for showProgress and hideProgress; either of the two inflated menu resources may
        // define it.
        refreshItem = menu.findItem(R.id.refresh);
		
		if (loading)
			showProgress();
		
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

    	// Depends on onCreate having set webView. With history present, back goes one page back
    	// and is consumed; otherwise default handling applies.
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
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) 
	{
    	// Initialized true, so refresh is reported as handled even when webView is null.
    	boolean handled = true;
        
        switch (item.getItemId())
		{
        	case R.id.refresh:

				if (webView != null)
					webView.reload();

				break;

	        default:
	        	
	    		if (!ActionBarHelper.handleMenuItem(this, item))
	    		{
	                handled = super.onOptionsItemSelected(item);
	    		}

	    		break;
        }
        
        return handled;
    }
    
    @Override
    protected void onPause()
	{
        // Helper before framework, then WebView and cookies: the mirror image of onResume.
        LifecycleHelper.onPause(this);
        super.onPause();
        // Invoked by name, so the pause step is skipped where WebView offers no public onPause.
        callWebViewMethod("onPause");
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
	    callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        LifecycleHelper.onResume(this);    
    }
	
	@Override
    protected void onSaveInstanceState(Bundle outState)
	{
        super.onSaveInstanceState(outState);
        // Saves the WebView history into the bundle that onCreate will pass to restoreState.
        webView.saveState(outState);
    }

	@Override
	protected void onStart() 
	{
        super.onStart();
        LifecycleHelper.onStart(this);     
        // Repeated on every start, so the navigation selection is reapplied whenever the activity
        // becomes visible.
        ActionBarHelper.selectNavigationItem(getSupportActionBar(), this.navigationIndex);
	}
	
	@Override
	protected void onStop() 
	{
        super.onStop();
        LifecycleHelper.onStop(this);    
	}
}
