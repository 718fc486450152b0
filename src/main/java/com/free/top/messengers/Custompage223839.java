/*
 * Hosts a WebView page under a themed action bar. onCreate sets up the WebView and loads saved
 * state after recreation; otherwise it loads an asset page named by the launching intent if
 * isWithinAssetFolder passes, and falls back to a resource URL. Each lifecycle step forwards to
 * LifecycleHelper, and pause and resume also stop and restart the WebView and cookie syncing. The
 * refresh item reloads the page and can display a progress view, and the back key moves through
 * WebView history before the activity is left.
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

public class Custompage223839 extends SherlockActivity {

	/**
	 * One static ThemeProvider serves all instances of this activity and gives the "classic"
	 * action bar background.
	 */
	private static ThemeProvider themeProvider = new ThemeProvider();
	
	/**
	 * Pushed to the action bar on each onStart; no code in this class changes it, so it remains -1
	 * unless set elsewhere in the package.
	 */
	int navigationIndex = -1;
	private int pendingIndex = -1;
	/**
	 * Null before onCreateOptionsMenu, which is why showLoadingIndicator and hideLoadingIndicator
	 * check it.
	 */
	private MenuItem refreshItem;
	boolean firstLoad = true;
	/**
	 * If this is true when the menu is inflated, the progress view replaces the refresh icon
	 * immediately.
	 */
	boolean loading = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	/**
	 * Assigned in onCreate; onKeyDown and onSaveInstanceState use it without a null check and rely
	 * on onCreate having run.
	 */
	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Prepare content view and UI
		setContentView(R.layout.custompage223839);

		ActionBar actionBar = this.getSupportActionBar();

		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, true, themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setTitle(actionBar, R.string.Custompage223839_activity_title);
		}

		// Prepare WebView
		CookieSyncManager.createInstance(this);
		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage223839ChromeClient(this, (byte) 0));

		// Enable geolocation access if required
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new Custompage223839WebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Derived from the package name, giving /data/data/com.free.top.messengers/databases/ for
		// this package.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// Plugin state can only be set from API level 8, so older versions up to ECLAIR_MR1 skip
		// the call.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// zoomEnabled alone decides zoom controls, zoom support, overview mode and wide viewport.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new Custompage223839DownloadListener(this));

		String navigationPage = "";
		Intent intent = this.getIntent();

		if (intent != null) {
			// If the extra is absent, getStringExtra returns null in place of "", and the null
			// check below covers it.
			navigationPage = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}

		if (savedInstanceState == null && (navigationPage != null) && !navigationPage.equals("")
				&& isWithinAssetFolder("file:///android_asset/Custompage223839" + navigationPage)) {
			String url = "file:///android_asset/Custompage223839" + navigationPage;
			webView.loadUrl(url);
		}
		else {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			}
			else {
				webView.loadUrl(getString(R.string.Custompage223839_webview_content));
			}
		}
			
		LifecycleHelper.setupLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);
		StartupHelper.init(this);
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
		// After LifecycleHelper and super, the WebView is paused and cookie sync stopped;
		// getInstance relies on createInstance in onCreate.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reverses onPause in order: WebView resume, cookie sync restart, and
		// LifecycleHelper.onResume last.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Persist current state of WebView
		webView.saveState(outState);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		// DialogFactory builds dialog 0; every other id goes to the base class, which returns null
		// when it does not know the id.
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
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart(this);
		// Because this runs on each start, a navigationIndex changed while the activity was
		// stopped is applied on return.
		ActionBarHelper.selectNavigationItem(this.getSupportActionBar(), this.navigationIndex);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop(this);
	}

	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		menuInflater.inflate(R.menu.default_options_menu, menu);
		this.refreshItem = menu.findItem(R.id.refresh);

		if (loading) {
			showLoadingIndicator();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
    	case R.id.refresh:
    		if (this.webView != null) {
    			this.webView.reload();
    		}

    		break;
		default:
    		// Anything but refresh goes to ActionBarHelper, then to the base class; false is
    		// returned only if neither handles it.
    		if (!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) {
    			result = false;
    		}

    		break;
		}

		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// Back first walks the WebView history; once there is none, default handling runs and may
		// reach onBackPressed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
			this.webView.goBack();
			result = true;
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	protected final void showLoadingIndicator() {
		if (this.refreshItem != null) {
			// The refresh item shows an indeterminate progress layout until hideLoadingIndicator
			// clears the action view.
			this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideLoadingIndicator() {
		if (this.refreshItem != null) {
			this.refreshItem.setActionView(null);
		}
	}

	// Returns whether the URL's path has no parent-directory segments
	private static boolean isWithinAssetFolder(String url) {
		String path = Uri.parse(url).getPath();

		// A null path means the URL has no path part, and it is rejected.
		if (path == null) {
			return false;
		}

		// Because backslashes become slashes first, "/a/..\b" splits into "", "a", "..", "b" and
		// fails.
		for (String segment : path.replace('\\', '/').split("/")) {
			if (segment.equals("..")) {
				return false;
			}
		}

		return true;
	}

	// Calls a no-argument WebView method by name, ignoring failures
	private void invokeWebViewMethod(String methodName) {
		if (this.webView == null) {
			return;
		}

		try {
			// getMethod matches only public methods with no parameters; a missing method, an
			// access failure or an exception inside the call is ignored.
			Method method = WebView.class.getMethod(methodName);
			method.invoke(this.webView);
		}
		catch (NoSuchMethodException exception) {
		}
		catch (IllegalAccessException exception) {
		}
		catch (InvocationTargetException exception) {
		}
	}
}
