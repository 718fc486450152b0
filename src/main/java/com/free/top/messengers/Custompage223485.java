/*
 * Shows one page in a WebView inside an ActionBarSherlock activity with action-bar navigation.
 * onCreate sets up the WebView and attaches three handlers: the inner Chrome client, a client that
 * routes URLs by scheme, and a download listener. It then loads one of three things: an asset page
 * named by the NAVIGATION_PAGE extra, the saved WebView state, or a URL from a string resource.
 * The Chrome client toggles a spinner on refreshItem, which exists only after onCreateOptionsMenu
 * has run. The lifecycle callbacks forward to LifecycleHelper and pause or resume the WebView and
 * cookie syncing, which relies on CookieSyncManager.createInstance in onCreate.
 */
package com.free.top.messengers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions.Callback;
import android.webkit.WebChromeClient;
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

public class Custompage223485 extends SherlockActivity {
	/**
	 * One instance is shared across activities of this class, used for the "classic" action bar
	 * background.
	 */
	private static ThemeProvider themeProvider = new ThemeProvider();
	/**
	 * -1 is the unset marker; onCreate replaces it with ActionBarHelper's index.
	 */
	int navigationIndex = -1;
	private int pendingIndex = -1;
	/**
	 * Null until onCreateOptionsMenu runs, so the progress methods do nothing before the menu
	 * exists.
	 */
	private MenuItem refreshItem;
	boolean firstLoad = true;
	boolean loading = false;
	WebView webView;
	/**
	 * When false, geolocation stays off and every location prompt is answered with a refusal.
	 */
	boolean geolocationEnabled = false;
	/**
	 * When true, zooming and wide viewport layout are all enabled together in onCreate.
	 */
	private boolean zoomEnabled = true;	

	// calls a no-argument WebView method by name, ignoring any failure
	private void invokeWebViewMethod(String method) {
		if (webView != null) {
			try {
				// A missing method or a failure inside the call is swallowed, so the lifecycle
				// keeps going.
				WebView.class.getMethod(method).invoke(webView);	
			}
			catch(NoSuchMethodException nsme) {
				// ignore
			}
			catch(IllegalAccessException iae) {
				// ignore
			}
			catch(InvocationTargetException ite) {
				// ignore
			}
		}
	}
	
	private class Custompage223485ChromeClient extends WebChromeClient {
		public void onProgressChanged(WebView thisWebView, int newProgress) {
			// Anything short of 100, for example 10, shows the indeterminate spinner.
			if (newProgress == 100) {
				hideRefreshProgress();
			}
			else {
				showRefreshProgress();
			}
		}
		
		public void onGeolocationPermissionsShowPrompt(String origin, Callback callback) {
		    // The decision is not retained, so the next request from the same origin prompts
		    // again.
		    callback.invoke(origin, geolocationEnabled, false);
		}
	}
	
	private class Custompage223485WebClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// true means the URL is handed to another app instead of the WebView
			boolean boolRet = false;
			// Returning false for http and https keeps navigation in this WebView.
			if (url.startsWith( "http:" ) || url.startsWith( "https:" )) {
				boolRet=false;
			}
			else if (url.startsWith( "acct:" )) {
				try {
					view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					boolRet=true;
				} 
				catch(android.content.ActivityNotFoundException anfe) {
					// Only a failed launch returns false here, letting the WebView attempt the
					// acct: URL.
					boolRet=false;
				} 
			}
			else {
				// Otherwise allow the OS to handle it
				try {
					view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} 
				catch(android.content.ActivityNotFoundException anfe) {
					// no app handles it
				} 
				// The URL is claimed whether or not an app was found, so an unhandled tel:1 is
				// simply dropped.
				boolRet=true;
			}
			
			return boolRet;
		}
	}
	
	static class Custompage223485DownloadListener implements DownloadListener {
		Context context;
	
		public Custompage223485DownloadListener(Context context) {
			this.context = context;
		}
	
	    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
	    	Uri uri = Uri.parse(url);
	        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    	PackageManager packageManager = context.getPackageManager();
	    	// Without a resolving app the download request is dropped, which avoids an
	    	// ActivityNotFoundException.
	    	if(intent.resolveActivity(packageManager) != null) {
		        context.startActivity(intent);
	    	}
	    }
	}
	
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
        // Called only after WebView history is exhausted, because onKeyDown consumes back while
        // canGoBack is true.
        LifecycleHelper.onBackPressed(this);
        super.onBackPressed();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage223485);

		if (navigationIndex == -1) {
			navigationIndex = ActionBarHelper.getNavigationIndex(this);
		}

		ActionBar actionBar = getSupportActionBar();
		
		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, 
					false,
					themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setupNavigation(this, actionBar, navigationIndex);
		}
		
		// Creates the singleton that onPause and onResume fetch with getInstance.
		CookieSyncManager.createInstance(this);
		// Needs the layout set above; later calls use this reference without null checks.
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage223485ChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);		
		}
		webView.setWebViewClient(new Custompage223485WebClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// HTML5 databases are stored under the app's own data folder, named by the package name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// This runs only on API 8 and above, where plugin state can be set.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
	        webView.getSettings().setPluginState(WebSettings.PluginState.ON);	
		}
		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new Custompage223485DownloadListener(this));
        
		String navigationPage = "";
		
		Intent intent = getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}
				
		if (savedInstanceState == null && navigationPage != null && !navigationPage.equals("")) {
			String url = "file:///android_asset/Custompage223485" + navigationPage;
			webView.loadUrl(url);
		}
		else if (savedInstanceState != null) {
			// On recreation the saved WebView state is used and the extra is ignored.
			webView.restoreState(savedInstanceState);
		}
		else {
			// This is the last resort when there is no saved state and the extra is null or empty.
			webView.loadUrl(getString(R.string.Custompage223485_webview_content));
		}
		
		LifecycleHelper.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
		
		// Perform common startup tasks
		StartupHelper.init(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		menuInflater.inflate(R.menu.default_options_menu, menu);
		// Stored so the Chrome client can turn this item into a spinner during loads.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading) {
			this.showRefreshProgress();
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
	    // While the WebView has history, back goes to the previous page and is consumed.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	    	webView.goBack();
	        return true;
	    }

	    return super.onKeyDown(keyCode, event);
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean boolRet = true;
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();	
			}
			break;
		default:
			// Falls back to ActionBarHelper, then super; false means nothing handled the item.
			if (!ActionBarHelper.handleMenuItem(this, item)) { 
				if (!super.onOptionsItemSelected(item)) {
					boolRet = false;
				}
			}
			break;
		}

		return boolRet;
	}

	@Override
	protected void onPause() {
        LifecycleHelper.onPause(this);
		super.onPause();
		// The WebView pauses, and cookie syncing stops until the next onResume.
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
		// Saves the WebView into the bundle that onCreate later reads.
		webView.saveState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart(this);
		// Re-highlights this activity's navigation entry when the activity comes back.
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop(this);
	}
	
}
