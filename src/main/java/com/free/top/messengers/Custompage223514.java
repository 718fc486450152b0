/*
 * Runs a WebView screen inside an ActionBarSherlock activity with list navigation, and opens a
 * bundled asset page, a restored history, or a default URL resource. onCreate prepares the action
 * bar, the WebView settings, its client objects and the initial page. The other lifecycle
 * callbacks forward to LifecycleHelper, pause and resume the WebView, and stop or start cookie
 * syncing. A loading flag together with the saved refresh menu item controls the progress spinner
 * shown in the bar.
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

public class Custompage223514 extends SherlockActivity {
	/**
	 * One static provider for every instance, used only to fetch the "classic" action bar
	 * background.
	 */
	private static ThemeProvider themeProvider = new ThemeProvider();

	WebView webView;

	/**
	 * Sentinel -1 until onCreate gets the index from ActionBarHelper; onStart selects the entry it
	 * names.
	 */
	int navigationIndex = -1;

	private int pendingMode = -1;

	boolean firstLoad = true;

	/**
	 * If this is true when the options menu is created, the spinner appears at once instead of the
	 * refresh icon.
	 */
	boolean loading = false;

	boolean geolocationEnabled = false;

	private boolean zoomEnabled = true;

	private MenuItem refreshItem;

	/**
	 * Invokes a public no-argument WebView method found by name through reflection. Lookup, access
	 * and invocation failures are swallowed, so an unavailable method becomes a no-op, and a null
	 * webView is skipped.
	 */
	private void invokeWebViewMethod(String methodName){
		if(webView != null){
			try {
				WebView.class.getMethod(methodName).invoke(webView);
			} catch(NoSuchMethodException | IllegalAccessException | InvocationTargetException nsme){
				// Ignored when the method is missing or cannot be called.
			}
		}
	}

	/**
	 * Shows the progress layout in the refresh item's place; it silently does nothing before the
	 * menu has been inflated.
	 */
	protected final void showLoading(){
		if(refreshItem != null){
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	/**
	 * Returns the refresh item to its icon; like showLoading, it needs the menu to exist.
	 */
	protected final void hideLoading(){
		if(refreshItem != null){
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed(){
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage223514);
		// Only fetched while still -1, so a value that is already set is not replaced.
		if(navigationIndex == -1){
			navigationIndex = ActionBarHelper.getNavigationIndex(this);
		}
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null){
			ActionBarHelper.setup(actionBar, false, themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setupNavigation(this, actionBar, navigationIndex);
		}
		CookieSyncManager.createInstance(this);
		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage223514ChromeClient(this));
		if(geolocationEnabled){
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage223514WebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// The plugin state call is limited to API levels above ECLAIR_MR1, that is 8 and up.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1){
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// Zoom/display controls
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Zoom controls, zoom support, overview mode and wide viewport are all driven by the one
		// zoomEnabled flag.
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// DownloadListener
		webView.setDownloadListener(new Custompage223514DownloadListener(this));
		// Navigation (page)
		String page = "";
		Intent intent = getIntent();
		if(intent != null){
			// Returns null if the intent lacks the extra, which is why page is null-checked next.
			page = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}
		if(savedInstanceState == null && (page != null) && !page.equals("")){
			String content = "file:///android_asset/Custompage223514" + page;
			webView.loadUrl(content);
		} else if(savedInstanceState != null){
			webView.restoreState(savedInstanceState);
		} else{
			webView.loadUrl(getString(R.string.Custompage223514_webview_content));
		}
		LifecycleHelper.setupLayout(this,
				(LinearLayout)findViewById(R.id.contentLayout),
				LayoutMode.NONE);
		StartupHelper.init(this);
	}

	@Override
	protected Dialog onCreateDialog(int id){
		Dialog dialog;
		switch(id){
			case 0:
				// DialogFactory supplies dialog 0; all other ids fall back to the superclass.
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		// Keeps a reference for showLoading and hideLoading, which have nothing to change until
		// now.
		refreshItem = menu.findItem(R.id.refresh);
		if(loading){
			showLoading();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy(){
		LifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean processed = false;
		// The back key navigates the WebView history while it has entries; after that the
		// activity's own handling, including onBackPressed, takes over.
		if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()){
			webView.goBack();
			processed = true;
		} else{
			processed = super.onKeyDown(keyCode, event);
		}
		return processed;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		int itemId = item.getItemId();
		boolean handled = true;
		switch(itemId){
			case R.id.refresh:
				if(webView != null){
					webView.reload();
				}
				break;
			default:
				// Unhandled items go to ActionBarHelper, and then to the superclass if the helper
				// also declines.
				handled = ActionBarHelper.handleMenuItem(this, item);
				if(!handled){
					handled = super.onOptionsItemSelected(item);
				}
				break;
		}
		return handled;
	}

	@Override
	protected void onPause(){
		// The helper runs before super.onPause, then the WebView is paused by reflection and
		// cookie syncing is stopped; onResume mirrors this order in reverse.
		LifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog){
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume(){
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		// Stores the WebView history in the bundle so that onCreate can restore it on recreation.
		webView.saveState(outState);
	}

	@Override
	protected void onStart(){
		super.onStart();
		LifecycleHelper.onStart(this);
		// Highlights this screen's navigation entry each time the activity starts.
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
	}

	@Override
	protected void onStop(){
		super.onStop();
		LifecycleHelper.onStop(this);
	}

}
