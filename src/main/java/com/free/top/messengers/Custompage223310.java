/*
 * Shows one in-app web page in a WebView under a themed Sherlock action bar with navigation.
 * onCreate sets up the WebView and picks what to show: a bundled asset named by the intent,
 * history saved by an earlier instance, or a URL from a string resource. The lifecycle callbacks
 * forward to LifecycleHelper and pause or resume the WebView and cookie syncing along with the
 * activity. The loading flag and refreshItem decide whether the refresh action shows a progress
 * spinner.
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
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage223310 extends SherlockActivity {

    /**
     * Starts at -1, meaning unset; onCreate fills it from ActionBarHelper, and onStart selects
     * that entry again each time the activity becomes visible.
     */
    int navigationIndex = -1;

    private int lastIndex = -1;

    boolean firstLoad = true;

    /**
     * Read when the options menu is built; if true at that moment, the refresh item starts with
     * the spinner already shown.
     */
    boolean loading = false;

    boolean geolocationEnabled = false;

    private boolean zoomEnabled = true;

    private static ThemeProvider themeProvider = new ThemeProvider();

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage223310);

        if (navigationIndex == -1) {
            navigationIndex = ActionBarHelper.getNavigationIndex(this);
        }
        
        ActionBar actionBar = getSupportActionBar();
        
        if (actionBar != null) {
	        ActionBarHelper.setup((com.actionbarsherlock.app.ActionBar) actionBar, false, themeProvider.getActionBarBackground(this, "classic"));
            ActionBarHelper.setupNavigation(this, actionBar, navigationIndex);
        }

        // Must run before the CookieSyncManager.getInstance calls in onPause and onResume, which
        // throw if no instance was ever created.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new Custompage223310ChromeClient(this, (byte) 0));
        if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
        WebViewClient webviewClient = new Custompage223310WebViewClient(this, (byte) 0);
        
        webView.setWebViewClient(webviewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Puts the WebView's web databases in the app's own databases directory, built from the
        // package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        // setPluginState exists only above API 7, so older platforms skip it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // All four zoom and viewport settings follow the single zoomEnabled flag, which is true
        // here.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        webView.setDownloadListener(new Custompage223310DownloadListener(this));

        // Starts empty so a null intent falls through to the default page; getStringExtra returns
        // null when the extra is absent.
        String loadString = "";
        
        Intent viewIntent = getIntent();
        
        if (viewIntent != null) {
        	loadString = viewIntent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
        }
        
        if (savedInstanceState == null && (loadString != null) && !loadString.equals("")) {
            loadString = "file:///android_asset/" + "Custompage223310" + loadString;
            webView.loadUrl(loadString);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            loadString = getString(R.string.Custompage223310_webview_content);
            webView.loadUrl(loadString);
        }

        LifecycleHelper.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
        StartupHelper.init(this);
    }

	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	/**
     * Handles item selections
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

    	boolean result = true;

    	switch (item.getItemId()) {
        case R.id.refresh:
            if (webView != null) webView.reload();
            break;
        default:
        {
        	// ActionBarHelper gets the first chance; the superclass is asked only when the helper
        	// returns false, and false comes back only if both decline.
        	if (!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) {
                result = false;
            }
            break;
        }
        };

        return result;
    }

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key steps back through WebView history first; only when no history is left does
        // default handling run, which leads on to onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); 
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        
    	MenuInflater menuInflater = getSupportMenuInflater();
        menuInflater.inflate(R.menu.webview_options_menu, menu);
        
		menuInflater.inflate(R.menu.default_options_menu, menu);
        
        // Cached so the progress methods can swap its action view later; it stays null until the
        // menu is first created, hence their null checks.
        refreshItem = menu.findItem(R.id.refresh);
        
        if (loading) {
            showRefreshProgress();
        }
        
        return super.onCreateOptionsMenu(menu);
    }

	/**
     * Refresh item
     */
    private MenuItem refreshItem;
    
    protected final void showRefreshProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideRefreshProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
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

        // Looked up by name through reflection, so on platforms where WebView lacks the method the
        // lookup fails quietly and nothing happens.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onResume() {
        super.onResume();

        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        LifecycleHelper.onResume(this);
    }

    private void invokeWebViewMethod(String methodName) {

    	if (webView != null) {
	    	try {
	    	  // Any failure to find or call the method is swallowed, so pause and resume never
	    	  // throw from here.
	    	  Method webPause = WebView.class.getMethod(methodName);
	    	  try {
	    	    webPause.invoke(webView);
	    	  } catch (IllegalAccessException e) {
	    	    //ignore
	    	  } catch (InvocationTargetException e) {
	    	    //ignore
	    	  }
	    	} catch (NoSuchMethodException e) {
	    	  //ignore
	    	}
    	}
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Writes the WebView history into the same bundle that onCreate later passes to
        // restoreState.
        webView.saveState(savedInstanceState);
    }

	@Override
	protected void onStart() {
		super.onStart();
		
		LifecycleHelper.onStart(this);
		
		// Selects the stored entry on every start, so the navigation matches this page whenever
		// the activity becomes visible.
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop(this);
	}
	
	@Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }
	
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog result;

		switch (id) {
		case 0:
			// Dialog id 0 comes from DialogFactory; every other id goes to the superclass.
			result = DialogFactory.createDialog(this);
			break;
		default:
			result = super.onCreateDialog(id);
			break;
		}

		return result;
	}
}
