/*
 * Presents one WebView page in an ActionBarSherlock activity. onCreate configures the WebView,
 * then loads the first page from saved state, from an asset path in an intent extra, or from a
 * string resource. Lifecycle callbacks notify LifecycleHelper and pause or resume the WebView and
 * cookie syncing with the activity. The loading flag is checked against refreshItem when the menu
 * is created, so a load in progress then shows the progress view in place of the refresh item.
 * Back presses step through WebView history before they close the activity.
 */
package com.free.top.messengers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage223810 extends SherlockActivity {
	/**
	 * Assigned in onCreate; the null checks in invokeWebViewMethod and the refresh handler do not
	 * cover onKeyDown or onSaveInstanceState, which need onCreate to have run.
	 */
	WebView webView;
	/**
	 * Sent to ActionBarHelper.selectNavigationItem on each onStart; this class leaves it at -1.
	 */
	int navigationIndex = -1;
	private int pendingIndex = -1; 
	boolean firstLoad = true;
	/**
	 * A true value at menu creation makes the refresh item show the progress view straight away.
	 */
	boolean loading = false;
	boolean geolocationEnabled = false;
	/**
	 * Applied in onCreate to zoom controls, zoom support, overview mode and wide viewport at once.
	 */
	private boolean zoomEnabled = true;
	/**
	 * One static provider for all instances, used only to get the "classic" action bar background.
	 */
	private static ThemeProvider themeProvider = new ThemeProvider();
	
	// Calls a no-argument WebView method by name, ignoring it when unavailable
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// Since getMethod only finds public methods, a WebView without the named method
				// throws NoSuchMethodException and nothing is called.
				Method method = WebView.class.getMethod(methodName);			
				method.invoke(webView);
			}
			catch (NoSuchMethodException e) { /*ignore*/ }
			catch (IllegalAccessException e) { /*ignore*/ }
			catch (InvocationTargetException e) { /*ignore*/ }			
		}
	}
	
	// Tells whether the page URL stays below its asset folder
	private static boolean isAssetPageUrl(String url) {
		String path = Uri.parse(url).getPath();
		if (path == null) {
			return false;
		}
		// Splitting on both slash kinds means /android_asset/Custompage223810/../x and the
		// backslash form both produce a ".." segment and fail.
		for (String segment : path.split("[/\\\\]")) {
			if (segment.equals("..")) {
				return false;
			}
		}
		return true;
	}
	/**
	 * Null until the menu is built; both progress methods check for that.
	 */
	private MenuItem refreshItem;
	
	protected final void showProgress() {
		if (refreshItem != null) {
			// Shows the indeterminate progress layout in the refresh slot; hideProgress sets the
			// action view back to null.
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
		// LifecycleHelper gets the event first, before the default handling, which may finish the
		// activity.
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage223810);
		
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, true, themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setTitle(actionBar, R.string.Custompage223810_activity_title);	
		}
		// Created here so that the later getInstance calls in onPause and onResume find an
		// existing manager.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		// Attaching the clients before any loadUrl call lets them handle the very first load.
		webView.setWebChromeClient(new Custompage223810ChromeClient(this, (byte) 0));
		if (geolocationEnabled){
			webView.getSettings().setGeolocationEnabled(true);
		}
        webView.setWebViewClient(new Custompage223810WebViewClient(this, (byte) 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // Plugin state is set only from API level 8, as the test is strictly above ECLAIR_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
        	webView.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);			
		}
        webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        webView.getSettings().setSupportZoom(this.zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        webView.getSettings().setUseWideViewPort(this.zoomEnabled);
		webView.setDownloadListener(new Custompage223810DownloadListener(this));
		// Without the extra, getStringExtra gives null, so the check below treats null and empty
		// alike.
		String startPageId = "";
		Intent intent = getIntent();
		if (intent != null) {
			startPageId = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}
		// A saved bundle outranks the intent, so recreation restores history rather than the start
		// page; with neither, the default content resource loads.
		if (savedInstanceState != null || startPageId == null || startPageId.equals("")) {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			}
			else {
				webView.loadUrl(this.getString(R.string.Custompage223810_webview_content));
			}
		}
		else {
			String baseUrl = "file:///android_asset/Custompage223810";
			String pageUrl = baseUrl + startPageId;
			// An id like "/../other.html" is rejected for its ".." segment, and the default
			// content loads instead.
			if (isAssetPageUrl(pageUrl)) {
				webView.loadUrl(pageUrl);
			}
			else {
				webView.loadUrl(this.getString(R.string.Custompage223810_webview_content));
			}
		}
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		LifecycleHelper.setupLayout(this, contentLayout, LayoutMode.NONE);	
		StartupHelper.init(this);
	}
		
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
        case 0:
            // Dialog id 0 comes from DialogFactory; any other id is left to the superclass.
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
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);		
		menuInflater.inflate(R.menu.default_options_menu, menu);

		// Found after both inflations; loading is then checked so an earlier page load still shows
		// progress.
		this.refreshItem = menu.findItem(R.id.refresh);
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
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    // While the WebView can go back, back presses move through its history; otherwise the
	    // superclass handles the key and runs onBackPressed.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
	    {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		
	    boolean result = true;
	    switch (item.getItemId()) {
		    case R.id.refresh:
		        if (webView != null) {
		        	webView.reload();
		        }
		        break;
		    default:
		    	// Unknown items are offered to ActionBarHelper; when it declines, the superclass
		    	// return value is used.
		    	result = ActionBarHelper.handleMenuItem(this, item) ? true : super.onOptionsItemSelected(item);
		    	break;
	    }        
	    return result;
	}
	
	@Override
	protected void onPause() {
		// LifecycleHelper pauses first, then the activity, then the WebView and cookie syncing;
		// onResume runs the same steps in reverse.
		LifecycleHelper.onPause(this);
		super.onPause();		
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
		// The WebView writes its history into the bundle that onCreate restores from.
		webView.saveState(outState);		
	}

	@Override
	protected void onStart() {		
		super.onStart();	
        LifecycleHelper.onStart(this);
		// The navigation selection is set again whenever the activity starts.
		ActionBarHelper.selectNavigationItem(getSupportActionBar(),this.navigationIndex);	
	}
	
	@Override
	protected void onStop() {
		super.onStop();		
        LifecycleHelper.onStop(this);
	}
	
}
