/*
 * Shows one page in a WebView inside an action-bar activity. onCreate themes the action bar, turns
 * on JavaScript, storage, plugins and zoom, and attaches this page's chrome, view and download
 * clients. It then picks what to show: the restored history, an asset path taken from the intent,
 * or a default URL from the string resources. Lifecycle callbacks forward to LifecycleHelper and
 * pause or resume the WebView and cookie syncing. The menu's refresh item reloads the page and can
 * show a progress spinner.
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

public class Custompage223264 extends SherlockActivity {
    private static ThemeProvider themeProvider = new ThemeProvider();

    /**
     * Swaps the refresh icon for the indeterminate progress layout. It does nothing while
     * refreshItem is null, which holds until onCreateOptionsMenu has run.
     */
    protected final void showProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    };

    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }; 

    // Calls a no-argument WebView method by name, ignoring it if unavailable
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                // getMethod finds only public methods, inherited ones included, so if the platform
                // WebView lacks the named method the lookup throws and the call is skipped.
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException nsme) {
            } catch (IllegalAccessException nsme) {
            } catch (InvocationTargetException nsme) {
            }
        }
    }

    /**
     * Bound in onCreate. onKeyDown and onSaveInstanceState use it without a null check, so they
     * rely on onCreate having run first.
     */
    WebView webView;
    private MenuItem refreshItem;
    /**
     * -1 means the index is not yet resolved. onCreate fills it from ActionBarHelper, and onStart
     * reselects that entry.
     */
    int navigationIndex = -1;
    private int pendingMode = -1;
	boolean firstLoad = true;
	/**
	 * Checked when the menu is built. If a load is already under way, the spinner is shown then,
	 * because showProgress could not act before refreshItem existed.
	 */
	boolean loading = false;
	boolean geolocationEnabled = false;
    private boolean zoomControlsEnabled=true;

    @Override public void onBackPressed() {
        LifecycleHelper.onBackPressed(this);
        super.onBackPressed();    
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage223264);

        if (navigationIndex == -1) {
        	navigationIndex = ActionBarHelper.getNavigationIndex(this);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
	        ActionBarHelper.setup(actionBar, false, themeProvider.getActionBarBackground(this, "classic"));
	        ActionBarHelper.setupNavigation(this, actionBar, navigationIndex);
        }
		

		// Must come before the CookieSyncManager.getInstance calls in onResume and onPause, which
		// fail if no instance was created.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage223264ChromeClient(this));
		if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
		}
        webView.setWebViewClient(new Custompage223264WebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // ECLAIR_MR1 is API 7, so plugins are switched on only from API 8, where setPluginState
        // exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) 
        {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomControlsEnabled);
    	webView.getSettings().setSupportZoom(zoomControlsEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomControlsEnabled);
        webView.getSettings().setUseWideViewPort(zoomControlsEnabled);
        webView.setDownloadListener
		(
			new Custompage223264DownloadListener(this)
        );

		String url = "";
        Intent intent  = getIntent();

        if (intent != null) {
        	url = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
        }
        // Saved state wins, so after a configuration change the history is restored instead of
        // reloading the intent's page. With no saved state and a null or empty extra, the default
        // URL from the resources is loaded.
        if (savedInstanceState != null || (url == null) || (url.equals(""))) {
	        if (savedInstanceState != null) {
	        	webView.restoreState(savedInstanceState);
	        } 
	        else {
	            webView.loadUrl (getString(R.string.Custompage223264_webview_content));
	        }
        }
        else 
        {
       		url = "file:///android_asset/Custompage223264" + url;
       		webView.loadUrl(url);
        }
        LifecycleHelper.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
        StartupHelper.init(this);
    }
 
    @Override
    protected Dialog onCreateDialog(int id) {
    	switch (id) {
    		case 0:
    			return DialogFactory.createDialog(this);
            default:
            	return super.onCreateDialog(id);
    	}

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {     
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
        	showProgress();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override protected void onDestroy() {
        LifecycleHelper.onDestroy(this);
    	super.onDestroy();
    };
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history. Only when that history is empty does
        // the key reach the default handling, which ends in onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
        	webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
    	switch (item.getItemId())
        {
        	case R.id.refresh:
        	{
        		if (webView != null) {
        			webView.reload();
        		}
        		break;
        	}
    		default:
    		{
    			// The helper sees the item first. Because || short-circuits, super is asked only
    			// when the helper returns false.
    			result = ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    			break;
    		}
        }
        return result;
    }
    
    @Override protected void onPause() {
        // This mirrors onResume in reverse order: the helper runs first here and last there, and
        // the WebView and cookie sync stop after super.onPause.
        LifecycleHelper.onPause(this);
    	super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    };
    
    @Override protected void onPrepareDialog(int id, Dialog dialog)
    {
    	super.onPrepareDialog(id, dialog);
    }

    @Override protected void onResume() {
		super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        LifecycleHelper.onResume(this);
    }
    
    @Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}; 

    @Override protected void onStart() {
		super.onStart();
        LifecycleHelper.onStart(this);
        // Runs each time the activity becomes visible, so the navigation list shows this page
        // again after the user returns from another page.
        ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
	}

	@Override protected void onStop() {
		super.onStop();
        LifecycleHelper.onStop(this);
	}
}
