/*
 * Hosts one WebView page in an action-bar activity and connects it to the bar, the options menu,
 * the lifecycle and the helper classes. onCreate configures the WebView and chooses what to show:
 * an asset page named by the intent extra, the state saved by onSaveInstanceState, or the URL held
 * in a string resource. The clients report page progress through the shared loading flag and
 * refreshItem, which swap a progress view onto the refresh menu item and set a percentage
 * subtitle. The back key walks the WebView history before leaving the activity.
 */
package com.free.top.messengers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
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

public class Custompage223525 extends SherlockActivity {
	WebView webView;
	
	/**
	 * Stays -1 until onCreate asks ActionBarHelper for it. onStart passes the same index to
	 * selectNavigationItem so the bar's navigation matches this page.
	 */
	int navigationIndex = -1;
	private int savedIndex = -1;
	
	/**
	 * Cleared by the first onPageFinished, so only the first loaded page sets the action bar title
	 * and later pages leave it unchanged.
	 */
	boolean firstLoad = true;
	
	/**
	 * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it because the
	 * menu can be built after a load has begun, when the indicator call found no refreshItem yet.
	 */
	boolean loading = false;
	
	boolean geolocationEnabled = false;
	
	/**
	 * Null until onCreateOptionsMenu runs, which is why both indicator methods check it first.
	 */
	private MenuItem refreshItem;
	
	private boolean zoomEnabled = true;
	
	private static ThemeProvider themeProvider = new ThemeProvider();
	
	protected final void showLoadingIndicator() {
		if (refreshItem != null)
		{
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideLoadingIndicator() {
		if (refreshItem != null)
		{
			refreshItem.setActionView(null);
		}
	}
	
	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
		
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage223525);
		
		if (navigationIndex == -1)
		{
			navigationIndex = ActionBarHelper.getNavigationIndex(this);
		}
		
		ActionBar actionBar = this.getSupportActionBar();
		
		if (actionBar != null)
		{
			ActionBarHelper.setup(actionBar, false, themeProvider.getActionBarBackground(this, "classic"));
			
			ActionBarHelper.setupNavigation(this, actionBar, navigationIndex);
		}
		
		// onPause and onResume call getInstance, which relies on this instance having been created
		// here first.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage223525ChromeClient());
		if (geolocationEnabled)
		{
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage223525WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Custompage223525DownloadListener());
		
		String navigationPage = "";
		
		Intent intent = this.getIntent();
		
		if (intent != null) {
			// getStringExtra gives null when the extra is absent, so the branch below checks for
			// null as well as for an empty string.
			navigationPage = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}
		
		if (savedInstanceState == null && (navigationPage != null) && !navigationPage.equals(""))
		{
			String url = "file:///android_asset/Custompage223525" + navigationPage;
			
			webView.loadUrl(url);
		}
		else if (savedInstanceState != null)
		{
			// On recreation the saved history and page are restored and nothing new is loaded,
			// even when an extra is present.
			webView.restoreState(savedInstanceState);
		}
		else
		{
			 String webviewcontent  = this.getString(R.string.Custompage223525_webview_content);
			 
	        webView.loadUrl(webviewcontent);
		}
		
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		
		LifecycleHelper.setupLayout(this, contentLayout, LayoutMode.NONE);
		
		StartupHelper.init(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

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
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this.getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);

		refreshItem = menu.findItem(R.id.refresh);
		
		if (loading)
		{
			showLoadingIndicator();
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
		boolean result = true;
		
	    // Back first steps through the WebView's own history. The key reaches the activity only
	    // when there is nothing to go back to, and the activity then runs onBackPressed.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	    } else {
	        result = super.onKeyDown(keyCode, event);
	    }
	    
	    return result;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null)
			{
				webView.reload();
			}
			break;
		default:
			// The action bar helper gets the item first
			if (!ActionBarHelper.handleMenuItem(this, item))
			{
				// Otherwise fall back to the default handling
				result = super.onOptionsItemSelected(item);
			}
			break;
		}

		return result;
	}
	
	@Override
	protected void onPause() {
		LifecycleHelper.onPause(this);

		super.onPause();
		
		callWebViewMethod("onPause");
		
		CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		callWebViewMethod("onResume");
		
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		LifecycleHelper.onStart(this);
		
		ActionBarHelper.selectNavigationItem(this.getSupportActionBar(), navigationIndex);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		LifecycleHelper.onStop(this);
	}
	
	/**
	 * Looks up a public no-argument WebView method by name and invokes it on webView. A missing
	 * method, an access failure or an exception thrown inside it is swallowed, so the call then
	 * does nothing.
	 */
	private void callWebViewMethod(String name) {
		if (webView != null)
		{
			try {
				java.lang.reflect.Method method = android.webkit.WebView.class
						.getMethod(name);

				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	private class Custompage223525ChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The subtitle shows the raw percentage, for example "Loading 42%". At 100 it is
			// cleared and the indicator is hidden.
			Custompage223525.this.getSupportActionBar().setSubtitle("Loading " + newProgress + "%");
			
			if (newProgress < 100)
			{
				showLoadingIndicator();
			}
			else
			{
				Custompage223525.this.getSupportActionBar().setSubtitle(null);
				hideLoadingIndicator();
			}
		}
		
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			// The answer follows geolocationEnabled. The final false means it is not retained, so
			// the page is asked again on later requests.
			callback.invoke(origin, geolocationEnabled, false);
		}
	
	}
	
	private class Custompage223525WebViewClient extends WebViewClient {
		@Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView and true is returned, so navigation stays
            // inside the activity.
            view.loadUrl(url);

            return true;
        }
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			
			loading = true;
			
			showLoadingIndicator();
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Errors are ignored
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			if (firstLoad)
			{
				firstLoad = false;
				
				// The current history item supplies the title. It can be null when the history is
				// empty, hence the check.
				WebBackForwardList history = webView.copyBackForwardList();
				
				WebHistoryItem current = history.getCurrentItem();
				
				if (current != null)
				{
					Custompage223525.this.getSupportActionBar().setTitle(current.getTitle());
				}
			}

			loading = false;
			
			hideLoadingIndicator();
		}
	}
	
	private class Custompage223525DownloadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			boolean useBrowser = true;
			
			// Hand the download to another application
			if (useBrowser) {
				// The download URL is sent as an ACTION_VIEW intent so that another app performs
				// the download.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
			}
		}
	}

}
