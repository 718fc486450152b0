/*
 * Shows one page in a WebView that has JavaScript, DOM storage, databases and zoom turned on,
 * under an action bar with navigation and a refresh item. onCreate sets up the view and picks what
 * to load: a page named by the intent inside this page's asset folder, the saved history after
 * recreation, or a default URL from string resources. The refresh item doubles as a spinner
 * through showProgress and hideProgress, and the loading flag tells the menu whether to start with
 * it. Lifecycle callbacks forward to LifecycleHelper and pause or resume the WebView and cookie
 * syncing together.
 */
package com.free.top.messengers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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

public class Custompage223490 extends SherlockActivity {

	/**
	 * -1 means no navigation entry has been picked yet; onCreate then asks ActionBarHelper for
	 * one, and onStart reselects it.
	 */
	int navigationIndex = -1;
	private int pageIndex = -1;

	boolean firstLoad = true;
	/**
	 * Read when the menu is built, so a load already under way shows the spinner at once.
	 */
	boolean loading = false;
	/**
	 * Geolocation is turned on only if this is true before onCreate runs.
	 */
	boolean geolocationEnabled = false;
	private MenuItem refreshItem;

	WebView webView;
	/**
	 * One flag drives all four zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;
	private static ThemeProvider themeProvider = new ThemeProvider();

	// Calls a no-argument WebView method by name; failures are ignored.
	private void invokeWebViewMethod(String name) {
        if (webView != null) {
		    try {
			    Method m = WebView.class.getMethod(name);
			    m.invoke(webView);
            }
            catch (NoSuchMethodException e) {
            }
            catch (IllegalAccessException e) {
            }
		    catch (InvocationTargetException e) {
            }
        }

	}

	// Returns true if the page path does not step out of the page's asset folder.
	private static boolean isWithinAssetFolder(String destination) {
		String decoded = Uri.decode(destination).replace('\\', '/');
		// Wrapping the path in slashes lets a ".." at the start, at the end or alone also match.
		// "%2e%2e/x" decodes to "../x", becomes "/../x/" and is refused. "a/b.html" becomes
		// "/a/b.html/" and passes. Backslashes were already turned into slashes, so "a\..\b" is
		// caught too.
		return !("/" + decoded + "/").contains("/../");
	}

	protected final void showProgress() {
		// refreshItem exists only after onCreateOptionsMenu, so earlier calls do nothing; that
		// method checks loading again for this reason.
		if (refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(null);
	}

	@Override
	public void onBackPressed() 
	{
		LifecycleHelper.onBackPressed(this);	
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.custompage223490);

		if (navigationIndex == -1)
		{
		    navigationIndex = ActionBarHelper.getNavigationIndex(this);
		}
		
		ActionBar actionbar = getSupportActionBar();
		if (actionbar != null)		
		{
			ActionBarHelper.setup(actionbar, false, themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setupNavigation(this, actionbar, navigationIndex);
		}

    	// Must come before onPause and onResume call CookieSyncManager.getInstance().
    	CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage223490ChromeClient(this, (byte) 0));

        if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
        }
        
		webView.setWebViewClient(new Custompage223490WebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);		
		webView.getSettings().setLightTouchEnabled(true);		
		webView.getSettings().setDatabaseEnabled(true);		
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");		
		webView.getSettings().setDomStorageEnabled(true);		
        // ECLAIR_MR1 is API 7, so plugin state is set only on API 8 and later, where that setting
        // exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);	        
        webView.getSettings().setUseWideViewPort(zoomEnabled);	        
        webView.setDownloadListener(new Custompage223490DownloadListener(this));

        String destination = "";
        Intent i = this.getIntent();
        // getStringExtra gives null when the extra is absent; the next check covers that.
        if (i != null)
        	destination = i.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
        // A fresh start with a non-empty path that passes isWithinAssetFolder loads that asset.
        // Any recreation restores history and ignores the intent. Everything else, including a
        // refused path, loads the default URL.
        if (savedInstanceState == null && destination != null && !destination.equals("") && isWithinAssetFolder(destination)) 
        {
        	String path = "file:///android_asset/Custompage223490" + destination;
        	webView.loadUrl(path);
        }
        else if (savedInstanceState != null)
        	webView.restoreState(savedInstanceState);
        else
        	webView.loadUrl(getString(R.string.Custompage223490_webview_content));
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.contentLayout);
		LifecycleHelper.setupLayout(this, mainLayout, LayoutMode.NONE);
		StartupHelper.init(this);	
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dlg = null;
		switch(id)
		{
		case 0: 
			dlg = DialogFactory.createDialog(this);
			break;
		default:
			dlg = super.onCreateDialog(id);
		}
		return dlg;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dlg)
	{
		super.onPrepareDialog(id, dlg);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		com.actionbarsherlock.view.MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		// Kept so showProgress and hideProgress can swap the refresh icon for a spinner.
		refreshItem = menu.findItem(R.id.refresh);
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
	    // Back walks the WebView history first; only with no history left does the key reach super
	    // and then onBackPressed.
	    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) 
		{
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			// Counts as handled even when webView is null.
			result = true;
			break;
		default:
			// Other items go to ActionBarHelper first, then to super if it declines.
			result = ActionBarHelper.handleMenuItem(this, item);
			if (!result) {
				result = super.onOptionsItemSelected(item);
			}
		}			

		return result;
	}

    @Override
    protected void onPause() {
		LifecycleHelper.onPause(this);
		super.onPause();
        // Looked up by name, so a WebView without a public onPause is simply skipped.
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

	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate restores this history whenever savedInstanceState is non-null.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
    	super.onStart();
        LifecycleHelper.onStart(this);
		ActionBar actionbar = getSupportActionBar();
		// Repeated on every start so the selected entry matches navigationIndex whenever the
		// activity becomes visible.
		ActionBarHelper.selectNavigationItem(actionbar, navigationIndex);
	}

    @Override
    protected void onStop() {
    	super.onStop();
        LifecycleHelper.onStop(this);
	}
}
