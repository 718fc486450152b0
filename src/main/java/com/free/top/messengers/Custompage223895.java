/*
 * Hosts one WebView, sets its JavaScript, storage, plugin and zoom settings, then loads one of
 * three things in onCreate. It loads a page from this activity's asset folder named by an intent
 * extra, or the WebView state saved in the bundle, or a URL from a string resource. Lifecycle
 * callbacks are forwarded to LifecycleHelper, and the WebView and cookie syncing pause and resume
 * alongside them. onCreate must run first, because onKeyDown and onSaveInstanceState use webView
 * without a null check.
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
import java.net.URI;
import java.net.URISyntaxException;

public class Custompage223895 extends SherlockActivity {

	WebView webView;
    private static ThemeProvider themeProvider = new ThemeProvider();

    /**
     * Invokes a public no-argument WebView method by name through reflection, so a method the
     * device's WebView lacks is skipped instead of failing. All three reflection exceptions are
     * swallowed, and nothing runs while webView is null.
     */
    private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
    }

    /**
     * Accepts a page only if the asset base plus the page, after normalize(), is still a file URI
     * whose path starts with the folder's path. For example, "/a/../b.html" becomes
     * "/android_asset/Custompage223895/b.html" and passes, while "/../x.html" becomes
     * "/android_asset/x.html" and fails. Text that cannot form a URI throws URISyntaxException and
     * returns false.
     */
    private static boolean isAssetPage(String page, String folder) {
        String base = "file:///android_asset/" + folder;
        try {
            URI uri = new URI(base + page).normalize();
            String path = uri.getPath();
            return "file".equals(uri.getScheme()) && path != null
                    && path.startsWith(new URI(base).getPath())
                    && !path.contains("/../") && !path.endsWith("/..");
        } catch (URISyntaxException e) {
            return false;
        }
    }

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
    public void onBackPressed() {
        LifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }
	
	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custompage223895);
		
		int navigationIndex = this.navigationIndex;
		
	    final ActionBar actionBar = getSupportActionBar();
	    if (actionBar != null) {
            ActionBarHelper.setup(actionBar, true, themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setTitle(actionBar, R.string.Custompage223895_activity_title);
	    }

		// The cookie sync manager has to exist before onResume and onPause call getInstance(),
		// which throws IllegalStateException if createInstance was never called.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage223895ChromeClient(this, (byte) 0));
		
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage223895WebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		// SDK_INT above ECLAIR_MR1 means API level 8 or later, where setPluginState exists; older
		// devices skip the call.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		// All four zoom and viewport settings follow zoomEnabled, which is true by default, so
		// turning zoom off also turns off overview mode and the wide viewport.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new Custompage223895DownloadListener(this));

		String navigationPage = "";
		Intent myIntent = getIntent();
		if (myIntent != null) {
			navigationPage = myIntent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}
		if (savedInstanceState == null && (navigationPage != null) && (!navigationPage.equals(""))
				&& isAssetPage(navigationPage, "Custompage223895")) {
			String url = "file:///android_asset/" + "Custompage223895" + navigationPage;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
	    		webView.loadUrl(this.getString(R.string.Custompage223895_webview_content));
		}
        
        LifecycleHelper.setupLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);
        StartupHelper.init(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog;
	    // Only id 0 is built here, by DialogFactory; other ids fall to the platform default, which
	    // returns null for ids it does not know.
	    switch(id) {
	    case 0:
	    	dialog = DialogFactory.createDialog(this);
	        break;
	    default:
	        dialog = super.onCreateDialog(id);
	    }
	    return dialog;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);


		refreshItem = menu.findItem(R.id.refresh);
        // If a load is already marked as running when the menu is built, the refresh item starts
        // out as a spinner.
        if (loading) {
            showRefreshProgress();
        }

        return super.onCreateOptionsMenu(menu);
	}

    @Override
    protected void onDestroy() {
        LifecycleHelper.onDestroy(this);
        super.onDestroy();
    }
    
	private boolean zoomEnabled = true;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back steps through the WebView's history and consumes the key; the default handling runs
	    // only when there is no earlier page.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
                return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Refresh reloads the page and returns true; other items go to ActionBarHelper first, and
        // only unclaimed ones reach the superclass.
        switch (item.getItemId()) {
        case R.id.refresh:
            if (webView != null) {
                webView.reload();
            }
            break;
        default:
            if (ActionBarHelper.handleMenuItem(this, item)) {
                break;
            }
            result = super.onOptionsItemSelected(item);
        }
        
        return result;
    }
    
    @Override
	@SuppressWarnings("deprecation")
    protected void onPause() {
        LifecycleHelper.onPause(this);
        
	    super.onPause();
	    
	    // WebView.onPause is reached by reflection, so it is skipped quietly where the method is
	    // missing; cookie syncing stops after it.
	    invokeWebViewMethod("onPause");
	    
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
	protected void onPrepareDialog(int id, Dialog dialog) {
	    switch(id) {
	    default:
	        super.onPrepareDialog(id, dialog);
	    }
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
		// Stores the WebView history in the bundle that onCreate later hands to restoreState.
		webView.saveState(outState);
	}
	
    @Override
    protected void onStart() {
        super.onStart();
        
        LifecycleHelper.onStart(this);
        
        ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        
        LifecycleHelper.onStop(this);
    }
    
    int navigationIndex = -1;

    private int pendingIndex = -1;
	
	boolean firstLoad = true;

    boolean loading = false;
	
	boolean geolocationEnabled = false;

}
