/*
 * Hosts one WebView screen and picks its first page in this order: saved instance state, then an
 * asset page named by an intent extra, then a URL from a string resource. onCreate sets up the
 * action bar, the chrome and page clients, storage, zoom and downloads before anything loads. The
 * lifecycle callbacks forward to LifecycleHelper and pause or resume both the WebView and cookie
 * syncing. The back key walks the WebView history before it leaves the activity, and the refresh
 * menu item reloads the page.
 */
package com.free.top.messengers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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

public class Custompage223799 extends SherlockActivity  {
	private static ThemeProvider themeProvider = new ThemeProvider();
   int navigationIndex = -1;
	private int pendingIndex = -1;
	boolean firstLoad = true;
   /**
    * Read only when the options menu is built, to decide whether the refresh item starts as a
    * spinner; this class never assigns it.
    */
   boolean loading = false;
   boolean geolocationEnabled = false;
   WebView webView;
   /**
    * Stays null until onCreateOptionsMenu runs, which is why both progress helpers check it before
    * touching the action view.
    */
   private MenuItem refreshItem;
   
   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Writes the WebView back/forward list into the bundle, so onCreate can pass it to
      // restoreState instead of loading a first page again.
      webView.saveState(outState);
   }
   

   /**
    * Feeds all four zoom and viewport settings in onCreate, so built-in controls, pinch zoom,
    * overview mode and wide viewport switch on or off together.
    */
   private boolean zoomEnabled = true;

   
	// Tells whether a page name stays below the asset folder once the WebView resolves it
	private static boolean isAssetPagePath(String page) {
		// The path is decoded and tabs and line breaks are stripped before splitting, so encoded
		// dots still count; "%2E%2E\x.html" becomes "../x.html" and is rejected, while
		// "/help/a.html" splits into "", "help", "a.html" and passes.
		String path = Uri.decode(page).replaceAll("[\\t\\n\\r]", "").replace('\\', '/');
		for (String segment : path.split("/")) {
			if (segment.equals("..")) {
				return false;
			}
		}
		return true;
	}

	// Calls a no-argument WebView method by name, ignoring it where the platform lacks it
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds only public methods; a missing method, an access failure or an
				// exception thrown inside the call is swallowed, so the call quietly does nothing.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException nsme) {
			} catch (IllegalAccessException iae) {
			} catch (InvocationTargetException ite) {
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
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
   public void onCreate(Bundle savedInstanceState) {
   	super.onCreate(savedInstanceState);
      setContentView(R.layout.custompage223799);
      

		ActionBar actionBar = getSupportActionBar();
      if (actionBar!=null) {
			ActionBarHelper.setup(actionBar, true, themeProvider.getActionBarBackground(this, "classic"));
			ActionBarHelper.setTitle(actionBar, R.string.Custompage223799_activity_title);
      } 
      
      // Creates the cookie sync singleton that onPause and onResume later fetch with getInstance,
      // which needs this call to have run first.
      CookieSyncManager.createInstance(this);
      
      webView = (WebView) findViewById(R.id.webView1);
      Custompage223799ChromeClient webChromeClient = new Custompage223799ChromeClient(this, (byte) 0);
      webView.setWebChromeClient(webChromeClient);
      
      if (geolocationEnabled) {
          webView.getSettings().setGeolocationEnabled(true);
      }

      webView.setWebViewClient(new Custompage223799WebViewClient(this, (byte) 0));

      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      webView.getSettings().setLightTouchEnabled(true);
      
      webView.getSettings().setDatabaseEnabled(true);
      webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
      webView.getSettings().setDomStorageEnabled(true);
      // ECLAIR_MR1 is API level 7, so plugins are turned on only from API 8 upward.
      if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
          webView.getSettings().setPluginState(WebSettings.PluginState.ON);
      }
      webView.getSettings().setBuiltInZoomControls(zoomEnabled);
      webView.getSettings().setSupportZoom(zoomEnabled);
      webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
      webView.getSettings().setUseWideViewPort(zoomEnabled);
      webView.setDownloadListener(new Custompage223799DownloadListener(this));
      String externalPage = "";
	   Intent intent = getIntent();
	   if (intent!=null) {
		   externalPage = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
	   }
      // Saved state takes priority, because the extra is used only on a fresh start. An extra that
      // is null, empty or has a ".." segment falls through to the default page from resources.
      if (savedInstanceState == null && externalPage!=null && !externalPage.equals("") && isAssetPagePath(externalPage)) {
         String navigationUrl = "file:///android_asset/Custompage223799" + externalPage;
         webView.loadUrl(navigationUrl);
      } else if (savedInstanceState!=null) {
         webView.restoreState(savedInstanceState);
      } else {
         webView.loadUrl(getString(R.string.Custompage223799_webview_content));
      }
		
	   LifecycleHelper.setupLayout(this, (LinearLayout)this.findViewById(R.id.contentLayout), LayoutMode.NONE);
      StartupHelper.init(this);
   }
   
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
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
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		// The lookup runs after both inflates, so the refresh item is found whichever menu
		// resource defines it.
		refreshItem = menu.findItem(R.id.refresh);
		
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

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
   	boolean result = false;
   	// Back steps through the WebView history and consumes the key. Only on the first page does
   	// super handle it, which leads on to onBackPressed.
   	if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
   		webView.goBack();
   		result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					webView.reload();
				}
				break;
			default:
				// Other items go to the shared helper first, and to the framework only if the
				// helper reports them unhandled.
				result = ActionBarHelper.handleMenuItem(this, item);
				if (!result) result = super.onOptionsItemSelected(item);
		}
		return result;
	}
   
	@Override
	protected void onPause() {
		// The pause order mirrors onResume in reverse: the helper runs before super here and after
		// it there, and cookie sync stops only after the WebView is paused.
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
	protected void onStart() {
		super.onStart();
		
		LifecycleHelper.onStart(this);
      ActionBar actionBar = getSupportActionBar();
		
		ActionBarHelper.selectNavigationItem(actionBar, navigationIndex);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop(this);
	}
}
