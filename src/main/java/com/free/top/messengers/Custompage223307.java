/*
 * Presents a single WebView page in an ActionBarSherlock activity. ActionBarHelper configures the
 * action bar and navigation, and LifecycleHelper is called from each lifecycle method. onCreate
 * sets up the WebView, then loads one of three things: an asset page named by the NAVIGATION_PAGE
 * extra on a fresh start, the saved WebView state after recreation, or a URL from a string
 * resource. The loading flag and refreshItem allow a spinner on the menu. Pause and resume control
 * cookie syncing and reach the WebView through reflection.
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

public class Custompage223307 extends SherlockActivity {
	
	/**
	 * Shared statically by all instances; used here only for the "classic" action bar background.
	 */
	private static ThemeProvider themeProvider = new ThemeProvider();

	/**
	 * -1 until onCreate fetches the index from ActionBarHelper; onStart applies it again each
	 * start.
	 */
	int navigationIndex = -1;
	WebView webView;
	/**
	 * Set only once the options menu exists, which is why the progress methods check for null.
	 */
	private MenuItem refreshItem;
	private int unwantedVariable = -1;
	boolean firstLoad = true;
	
	/**
	 * Looked at during menu creation so a load already flagged shows its spinner.
	 */
	boolean loading = false;
	/**
	 * Evaluated once in onCreate; it has no effect on a WebView that is already set up.
	 */
	boolean geolocationEnabled = false;
	/**
	 * Controls zoom controls, zoom support, overview mode and wide viewport together.
	 */
	private boolean zoomEnabled = true;
	
	/**
	 * Invokes a public no-argument WebView method found by name through reflection. Failures of
	 * any of the three caught kinds are ignored. With no webView, nothing is called.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
	    	} catch (NoSuchMethodException e) {
	    		; // ignore
	    	} catch (IllegalAccessException e) {
	    		; // ignore
	    	} catch (InvocationTargetException e) {
	    		; // ignore
	    	}
		}
	}
	
	/**
	 * Swaps the refresh icon for an indeterminate progress view if the menu has been built.
	 */
	protected final void showProgress() {
		if (refreshItem != null) {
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
        // LifecycleHelper gets the event ahead of the default back handling, which may end the
        // activity.
        LifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage223307);
        
        // A new instance holds -1, so the index is obtained before the navigation setup needs it.
        if (navigationIndex == -1) {
        	navigationIndex = ActionBarHelper.getNavigationIndex(this);
        }
        
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, false, themeProvider.getActionBarBackground(this, "classic"));
		    ActionBarHelper.setupNavigation(this, actionBar, navigationIndex);
		}
		
        // Must come before the CookieSyncManager.getInstance calls in onPause and onResume.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Custompage223307ChromeClient(this, (byte) 0));
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
		webView.setWebViewClient(new Custompage223307WebViewClient(this, (byte) 0));
        webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Keeps WebView databases in the app's private "/data/data/" + package name +
        // "/databases/" folder.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
		// ECLAIR_MR1 is API 7, so this enables plugins on API 8 and later only.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
    	webView.setDownloadListener(new Custompage223307DownloadListener(this));
    	
		String startPage = "";
		final Intent intent = getIntent();
		if (intent != null) {
			// Gives null if the extra is absent, which the check below handles as empty.
			startPage = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}
		if (savedInstanceState == null && startPage != null && !startPage.equals("")) {
			String url = "file:///android_asset/Custompage223307" + startPage;
			webView.loadUrl(url);
		}
    	else {
            if (savedInstanceState != null) {
                // Restores the history kept by onSaveInstanceState.
                webView.restoreState(savedInstanceState);
            } else {
                // Fallback page, used when there is neither saved state nor a start-page extra.
                webView.loadUrl(getString(R.string.Custompage223307_webview_content));
            }
    	}

        LifecycleHelper.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
        StartupHelper.init(this);
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog = null;
    
    	// Id 0 comes from DialogFactory; all others are created by the superclass.
    	switch (id) {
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
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater menuInflater = getSupportMenuInflater();

		menuInflater.inflate(R.menu.webview_options_menu, menu);
		menuInflater.inflate(R.menu.default_options_menu, menu);

		// Held for later spinner changes; if loading is already true, progress appears
		// immediately.
		refreshItem = menu.findItem(com.free.top.messengers.R.id.refresh);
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
	    // Check if the key event was the Back button and if there's history
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	    	webView.goBack();
	        return true;
	    }
	    // If it wasn't the Back key or there's no web page history, bubble up to the default
	    // system behavior (probably exit the activity)
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// True unless changed, so refresh is handled even without a webView.
		boolean result = true;
		switch (item.getItemId()) {
			case R.id.refresh:
	        	if (webView != null) {
	        		webView.reload();
	        	}
				break;
			default:
				// Items not handled by ActionBarHelper return whatever the superclass answers.
				if (!ActionBarHelper.handleMenuItem(this, item)) {
					result = super.onOptionsItemSelected(item);
				} 
				break;
		}
		return result;
	}

   @Override
    protected void onPause() {
    	// LifecycleHelper runs before the superclass pause; onResume calls it after the superclass
    	// resume.
    	LifecycleHelper.onPause(this);
		super.onPause();

		invokeWebViewMethod("onPause");
    	CookieSyncManager.getInstance().stopSync();
    }
    
	@Override
	protected void onPrepareDialog(final int id, final Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
    	// Pairs with stopSync in onPause.
    	CookieSyncManager.getInstance().startSync();
        LifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Saves WebView history into the bundle that onCreate passes to restoreState.
	    webView.saveState(outState);
	}

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleHelper.onStart(this);
        // Reapplies the navigation selection on every start.
        ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
    }
	
    @Override
	protected void onStop() {
        super.onStop();
        LifecycleHelper.onStop(this);
    }

}
