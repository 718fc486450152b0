/*
 * Hosts one WebView page with an action-bar navigation list, a refresh item that reloads the page,
 * and a back key that steps through the page's own history. onCreate configures the WebView and
 * then picks what to show. A saved bundle restores earlier history; failing that, a page path from
 * the launching intent is resolved under this screen's asset folder; failing that, a URL from a
 * string resource is loaded. The loading flag and the refresh item together drive the progress
 * spinner. Start, stop, pause, resume, destroy and back-press events are each forwarded to
 * LifecycleHelper.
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

public class Custompage223300 extends SherlockActivity {
	WebView webView;
	private MenuItem refreshItem;
    /**
     * Starts at -1, meaning not yet chosen. onCreate then asks ActionBarHelper for the index, and
     * onStart reselects it in the action bar on every start.
     */
    int navigationIndex = -1;
	private int savedIndex = -1;
	boolean firstLoad = true;
	boolean loading = false;
	boolean geolocationEnabled = false;
	/**
	 * One flag drives all four zoom-related WebView settings in onCreate, so built-in controls,
	 * zoom support, overview mode and wide viewport always switch together.
	 */
	private boolean zoomEnabled = true;            
	private static ThemeProvider themeProvider = new ThemeProvider();
        
	// Calls a no-argument WebView method by name; failures are ignored.
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds public methods only. Where WebView lacks the named method it
				// throws NoSuchMethodException, so the call becomes a no-op instead of a crash.
				Method m = WebView.class.getMethod(methodName);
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
                                        
	protected final void showProgress() {
		// refreshItem stays null until onCreateOptionsMenu runs, so a call made before the menu
		// exists does nothing.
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
		// The helper runs before super, because super.onBackPressed finishes the activity by
		// default.
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}
	 
	/** Called when the activity is first created. */	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage223300);

		if (navigationIndex == -1) {
			navigationIndex = ActionBarHelper.getNavigationIndex(this);
		}

		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			ActionBarHelper.setup(bar, false, themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setupNavigation(this, bar, navigationIndex);
		}
		
		// Must come before the getInstance calls in onPause and onResume, which need an existing
		// cookie sync manager.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage223300ChromeClient(this, (byte) 0));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage223300WebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		// ECLAIR_MR1 is API level 7, so plugins are switched on only from API level 8, the level
		// that added setPluginState.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new Custompage223300DownloadListener(this));
		
		String url = "";
		Intent startingIntent = getIntent();
		if (startingIntent != null) {
			url = startingIntent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}
		
		if (savedInstanceState == null && url != null && !url.equals("")) {
			url = "file:///android_asset/Custompage223300" + url;
			webView.loadUrl(url); 
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			// Reached only with no saved state and a null or empty extra, since getStringExtra
			// gives null when the extra is absent.
			webView.loadUrl(getString(R.string.Custompage223300_webview_content)); 
		}
 
		// Set up remaining layout.
		LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
		LifecycleHelper.setupLayout(this, layout, LayoutMode.NONE);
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
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		menuInflater.inflate(R.menu.default_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// Covers a page load that began before the menu existed, when showProgress had no item to
		// change.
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
		boolean result;
		// Back first steps through the WebView's history. Only when there is no earlier page does
		// the key reach super, which leads to onBackPressed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean handled = true;
		switch (menuItem.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					webView.reload();
				}
				break;
			default:
				// handled ends up false only when neither ActionBarHelper nor the superclass takes
				// the item.
				if (!ActionBarHelper.handleMenuItem(this, menuItem)) {
					if (!super.onOptionsItemSelected(menuItem)) {
						handled = false;
					}
				}
		}        
		return handled;
	}
	
	@Override
	protected void onPause() {
		LifecycleHelper.onPause(this);
		super.onPause();
		// Runs after super.onPause, while onResume restarts the WebView right after
		// super.onResume. LifecycleHelper is told first on pause and last on resume.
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
		// Stores the WebView's back/forward list in the same bundle that onCreate later hands to
		// restoreState.
		webView.saveState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart(this);
		// Reselects this page's entry on each start, so the navigation list shows the right item
		// after returning from another screen.
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop(this);
	}
}
