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
 * Activity hosting one WebView that opens either a bundled asset under the Custompage223864 folder
 * or the URL held in a string resource.
 */
public class Custompage223864 extends SherlockActivity {

		/**
 * The reference to the style provider used by this Activity.
 */
private static ThemeProvider themeProvider = new ThemeProvider();
	
	//Activity's member
		int navigationIndex = -1;
	private int pendingIndex = -1;
	
	boolean firstLoad = true;
	/**
	 * state of action bar progress indicator
	 */
	
	boolean loading = false;
	/**
	 * if the geolocation is enabled for this webview.
	 */
	
	boolean geolocationEnabled = false;
	/**
	 * whether to zoom the page
	 */
	
	private boolean zoomEnabled = true;
	
	
	//activity's components
	WebView webView;
		
		
    // invokes a no-argument WebView method by name, ignoring it if unavailable
    private void callWebViewMethod(String name) {
        // Does nothing before onCreate has assigned the WebView.
        if (webView != null) {
                try {
                  // The method is looked up by name, so the call is skipped rather than crashing
                  // when this WebView has no such public no-argument method. Any failure inside
                  // the call is also swallowed.
                  Method method = WebView.class.getMethod(name);
                  method.invoke(webView);
                } catch (NoSuchMethodException ignored) {
                } catch (IllegalAccessException ignored) {
                } catch (InvocationTargetException ignored) {
                }
           }
    }
    
	private MenuItem refreshItem;
	
	
			/**
			 * Shows an indeterminate progress indicator in place of the refresh menu item.
			 */
			
			protected final void showRefreshProgress()
			{
				if (refreshItem != null)
				{
					refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
				}
			}
			/**
			 * Hides the progress indicator, restoring the previous menu icon.
			 */
			
			protected final void hideRefreshProgress()
			{
				if (refreshItem != null)
				{
					refreshItem.setActionView(null);
				}
			}
		@Override
		public void onBackPressed() 
		{
			LifecycleHelper.onBackPressed(this);
			super.onBackPressed();
		}
		
		 /**
	 * UI elements creation and preparation, data restoration, initialization on
	 * activity creation.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.custompage223864);

		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			ActionBarHelper.setup(supportActionBar, true, themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setTitle(supportActionBar, R.string.Custompage223864_activity_title);
		}
		
		
		// Must run before the getInstance calls in onPause and onResume, which throw
		// IllegalStateException if no instance was created.
		CookieSyncManager.createInstance(this);
		webView = ((WebView)findViewById(R.id.webView1));
		webView.setWebChromeClient(new Custompage223864ChromeClient(this));
		  
		  
		  if (geolocationEnabled)
		    webView.getSettings().setGeolocationEnabled(true);
		  webView.setWebViewClient(new Custompage223864WebViewClient(this));
		  webView.getSettings().setJavaScriptEnabled(true);
		  webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		  webView.getSettings().setLightTouchEnabled(true);
		  webView.getSettings().setDatabaseEnabled(true);
		  webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		  webView.getSettings().setDomStorageEnabled(true);
		  
		 
		  
		  
				// setPluginState exists only from API 8, the first level above ECLAIR_MR1.
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
				{
				  webView.getSettings().setPluginState(WebSettings.PluginState.ON);
				}
		  
		  
		  // One flag drives all four zoom and viewport settings, so they are always on or off
		  // together.
		  webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		  webView.getSettings().setSupportZoom(zoomEnabled);
		  webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		  webView.getSettings().setUseWideViewPort(zoomEnabled);
		  webView.setDownloadListener(new Custompage223864DownloadListener(this));
		  String currentPageUrl = "";
		  Intent intent = getIntent();
  		if (intent != null) {
  			// Null when the intent carries no such extra, which the check below allows for.
  			currentPageUrl = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
  		}

  		// Saved state wins over the extra, so recreating the activity keeps the current page and
  		// history instead of reloading the first page.
  		if (savedInstanceState == null && (currentPageUrl != null) && !currentPageUrl.equals("")) {
  			currentPageUrl = "file:///android_asset/Custompage223864" + currentPageUrl;
  			 webView.loadUrl(currentPageUrl); 
		  }
  		else {
  			// Reached with a saved state, or with no saved state and a null or empty extra; the
  			// latter loads the default URL from resources.
  			if (savedInstanceState != null) {
  				//Restore the state of the WebView
  				webView.restoreState(savedInstanceState);
  				} 
  			else
  				webView.loadUrl(getString(R.string.Custompage223864_webview_content));
		}
  		LifecycleHelper.setupLayout(this, (LinearLayout)findViewById(R.id.contentLayout), com.free.top.messengers.LayoutMode.NONE);
		StartupHelper.init(this);
		
		}

				@Override
				protected Dialog onCreateDialog(int id) {
					Dialog dialog = null;
					
					// Only id 0 is built here; every other id goes to the base class.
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
				
			/**
			 * Creates the action bar menu.
			 */
			
			@Override
			public boolean onCreateOptionsMenu(Menu menu)
			{
				MenuInflater inflater = getSupportMenuInflater();
				inflater.inflate(R.menu.webview_options_menu, menu);
				inflater.inflate(R.menu.default_options_menu, menu);
				// used for refreshing progress indicator
		        refreshItem = menu.findItem(R.id.refresh);
		        
				// set progress indicator to valid state
				if (loading)
				{
					// The menu may be built after a page load has already started, so the
					// indicator is set to match loading.
					showRefreshProgress();
				}
				return super.onCreateOptionsMenu(menu);
			}
			
			@Override
			protected void onDestroy()
			{
				LifecycleHelper.onDestroy(this);
				super.onDestroy();
			}
			
			/**
			 * Called when key is pressed on the main UI screen. Gives possibility to react to some buttons.
			 */
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) 
			{
				boolean result = false;
				// Back walks the page history first; only with no history left does the activity's
				// own back handling run.
				if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
					webView.goBack();
					result = true;
				} else {
					result = super.onKeyDown(keyCode, event);
				}
				
				return result;
			}
			
			/**
			 * Called when an option menu item is selected.
			 */
			@Override
			public boolean onOptionsItemSelected(MenuItem item)
			{
				boolean handled = true;
				
				switch (item.getItemId())
				{

				// Reports the item as handled even when there is no WebView to reload.
				case R.id.refresh:
					if(webView != null) {
					webView.reload();}
					break;
				
				default:
					// ActionBarHelper gets the first chance at other items, before the base class.
					if (!ActionBarHelper.handleMenuItem(this, item))
					{
						handled = super.onOptionsItemSelected(item);
					}
				}
				
				return handled;
			}
			
			@Override
			protected void onPause()
			{
				LifecycleHelper.onPause(this);
				super.onPause();
				
				// The WebView is paused and cookie syncing stopped only after the helper and the
				// base class have run.
				callWebViewMethod("onPause");
				CookieSyncManager.getInstance().stopSync();
				
			}
			
			
			/**
			 * Called when dialog is to be prepared for showing.
			 */
			@Override
			protected void onPrepareDialog(int id, Dialog dialog) 
			{
				super.onPrepareDialog(id, dialog);
				
			}
			
			/**
			 * UI elements creation and preparation, data restoration, initialization 
			 * at every activity's resume.
			 */
			@Override
			protected void onResume()
			{
				super.onResume();
				
				callWebViewMethod("onResume");
				CookieSyncManager.getInstance().startSync();
				
				LifecycleHelper.onResume(this);
			}
			
			//save the state of webView
			
			@Override	
			protected void onSaveInstanceState(Bundle bundle)
			{
				
				super.onSaveInstanceState(bundle);
				// Stored in the same bundle that onCreate later passes to restoreState.
				webView.saveState(bundle);
				
			}
			
			@Override
			protected void onStart()
			{
				
				super.onStart();
				LifecycleHelper.onStart(this);
				
				ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);

			}
			
			@Override
			protected void onStop()
			{
				super.onStop();
				LifecycleHelper.onStop(this);
			}
	
}
