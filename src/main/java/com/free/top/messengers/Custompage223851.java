/*
 * Runs a WebView inside an action-bar activity. onCreate themes the bar and switches on
 * JavaScript, storage and zoom. It then loads a relative asset page from the launching intent, the
 * history saved before a restart, or a page from a string resource. The refresh item reloads the
 * page and acts as a spinner while loading is set. The back key walks the web history before
 * leaving; lifecycle callbacks are passed to LifecycleHelper, and the WebView and cookie sync
 * pause and resume along with the activity.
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

public class Custompage223851 extends SherlockActivity {
	private static ThemeProvider themeProvider = new ThemeProvider();
	WebView webView;
	int navigationIndex = -1;
	private int pendingState = -1;
	/**
	 * Null until onCreateOptionsMenu assigns it; until then showProgress and hideProgress have no
	 * effect.
	 */
	private MenuItem refreshItem;
	boolean firstLoad = true;
	/**
	 * Package-private so other classes in the package can set it; onCreateOptionsMenu reads it so
	 * a load already running when the menu is built still shows the spinner.
	 */
	boolean loading = false;
	/**
	 * Consulted only during onCreate, so changing it later does not reach the WebView.
	 */
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	// Calls a no-argument WebView method by reflection; ignored where the platform lacks it.
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
	}

	/**
	 * Returns false for a URL with no path or with any segment that is exactly "..". For example
	 * "/page.html" passes, whereas "/../x.html" fails on its ".." segment.
	 */
	private static boolean staysInAssetFolder(String url) {
		String path = Uri.parse(url).getPath();
		if (path == null)
			return false;
		// Backslashes are mapped to slashes first, so ".." separated by backslashes is also
		// caught.
		for (String segment : path.replace('\\', '/').split("/")) {
			if (segment.equals(".."))
				return false;
		}
		return true;
	}

	protected final void showProgress() {
		if (this.refreshItem != null) {
			this.refreshItem
					.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
		if (this.refreshItem != null) {
			this.refreshItem.setActionView(null);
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
		setContentView(R.layout.custompage223851);

		int navigationIndex = this.navigationIndex;

		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			ActionBarHelper.setup(bar, true, themeProvider.getActionBarBackground(this,
					"classic"));
			ActionBarHelper.setTitle(bar, R.string.Custompage223851_activity_title);
		}

		// Creates the cookie sync singleton that onPause and onResume retrieve with getInstance,
		// so it must exist before they run.
		CookieSyncManager.createInstance(this);
		webView = ((WebView) findViewById(R.id.webView1));
		webView.setWebChromeClient(new Custompage223851ChromeClient(
				this));
		if (this.geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage223851WebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath(
				"/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Custompage223851DownloadListener(this));

		String urlToLoad = "";
		Intent intent = getIntent();
		if (intent != null)
			urlToLoad = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");

		if (savedInstanceState == null && urlToLoad != null && !urlToLoad.equals("")
				&& staysInAssetFolder("file:///android_asset/Custompage223851" + urlToLoad)) {
			urlToLoad = "file:///android_asset/Custompage223851" + urlToLoad;
			webView.loadUrl(urlToLoad);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage223851_webview_content));
		}

		LifecycleHelper.setupLayout(this,
				(LinearLayout) findViewById(R.id.contentLayout),
				LayoutMode.NONE);

		StartupHelper.init(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		switch (id) {
		// Dialog id 0 is created by DialogFactory; any other id uses the default handling.
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}

		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);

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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes back in web history first, and only a WebView with no earlier page lets the
		// key through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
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
			if (webView != null)
				webView.reload();
			break;
		default:
			// ActionBarHelper is tried first for other items, and the framework default runs only
			// if it declines.
			if (!ActionBarHelper.handleMenuItem(this, item))
				result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	protected void onPause() {
		// Order is helper, framework, then pausing the WebView and cookie sync; onResume starts
		// with the framework and finishes with the helper.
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
		// Saves the back/forward history into the bundle that onCreate later hands to
		// restoreState.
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

}
