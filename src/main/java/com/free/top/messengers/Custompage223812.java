/*
 * Shows one web page in a WebView under an action bar and passes each lifecycle callback to
 * LifecycleHelper. onCreate sets up the WebView and then shows one of three things: an asset page
 * named by the intent, the state saved by onSaveInstanceState, or the default URL from a string
 * resource. The refresh item reloads the page. While the loading flag is set, it shows a spinner.
 * onPause and onResume rely on the CookieSyncManager instance that onCreate creates.
 */
package com.free.top.messengers;

import android.app.Dialog;
import android.content.Intent;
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

public class Custompage223812 extends SherlockActivity {

    WebView webView;
    int navigationIndex = -1;
    private int savedIndex = -1;
    boolean firstLoad = true;
    private MenuItem refreshItem;
    boolean loading = false;

	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

    /**
     * A single provider is shared by all instances of this activity. It is read only for the
     * action bar background in onCreate.
     */
    private static ThemeProvider themeProvider = new ThemeProvider();

	/**
	 * Finds a public no-argument WebView method by name and calls it on webView. A missing method
	 * or a failed call is swallowed, so callers go on as if it had worked. Before onCreate sets
	 * webView, it does nothing.
	 */
	private void callWebViewMethod(final String name) {
		if (webView != null) {
			try {
				final Method method = WebView.class.getMethod(name);
		    	method.invoke(webView);
			} catch (NoSuchMethodException nsme) {
		    	// ignore this error
			} catch (IllegalAccessException iae) {
				// ignore this error
			} catch (InvocationTargetException ite) {
                // ignore this error
            }
		}
	}
	
    /**
     * Swaps the refresh icon for the progress layout. Until onCreateOptionsMenu stores
     * refreshItem, this does nothing, so onCreateOptionsMenu checks loading again.
     */
    protected final void showProgress() {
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

        LifecycleHelper.onBackPressed(this);

		super.onBackPressed();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
 
        super.onCreate(savedInstanceState);
 
        setContentView(R.layout.custompage223812);

        final ActionBar ACTION_BAR = getSupportActionBar();

        if (ACTION_BAR != null) {

            final boolean HOME_BUTTON_ENABLED = true;
     
            ActionBarHelper.setup(ACTION_BAR, HOME_BUTTON_ENABLED,
                    themeProvider.getActionBarBackground(this, "classic"));
     
            ActionBarHelper.setTitle(ACTION_BAR, R.string.Custompage223812_activity_title);
        }

		// This must run before onPause and onResume call CookieSyncManager.getInstance(), which
		// needs an existing instance.
		CookieSyncManager.createInstance(this);

		webView = (WebView) this.findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage223812ChromeClient(this, (byte) 0));

		// geolocationEnabled starts false, so this runs only if the field is changed before this
		// point.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new Custompage223812WebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// All four zoom and viewport settings follow zoomEnabled. It starts true, so pages can be
		// zoomed and open zoomed out to fit the width.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Custompage223812DownloadListener(this));

		// The URL stays empty when there is no intent and becomes null when the intent lacks the
		// page extra. Both cases fall through to restoring state or to the default URL.
		String url = "";
		Intent intent = getIntent();

		if (intent != null) {
			url = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
		}

		if (url != null) {
			// Only a fresh start with a non-empty page loads the asset. After a recreate, the
			// saved state wins even though the intent still names a page.
			if (savedInstanceState == null && !url.equals("")) {

				url = "file:///android_asset/Custompage223812" + url;
				webView.loadUrl(url);
			}
			else {
				// load default url if savedInstanceState hasn't been stored
		        if (savedInstanceState != null) {
			        webView.restoreState(savedInstanceState);
		        }
		        else {
			        webView.loadUrl(getString(R.string.Custompage223812_webview_content));
		        }
			}
		}
		else {
			// load default url if savedInstanceState hasn't been stored
	        if (savedInstanceState != null) {
		        webView.restoreState(savedInstanceState);
	        }
	        else {
		        webView.loadUrl(getString(R.string.Custompage223812_webview_content));
	        }
		}

        LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
        LifecycleHelper.setupLayout(this, layout, LayoutMode.NONE);

        StartupHelper.init(this);
    }

    @Override
    protected Dialog onCreateDialog(final int id) {

        final Dialog DIALOG;

        switch (id) {
        case 0:
            DIALOG = DialogFactory.createDialog(this);
            break;
        default:
            DIALOG = super.onCreateDialog(id);
            break;
        }
        return DIALOG;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        final MenuInflater MENU_INFLATER = getSupportMenuInflater();

        MENU_INFLATER.inflate(R.menu.webview_options_menu, menu);
        MENU_INFLATER.inflate(R.menu.default_options_menu, menu);

        refreshItem = menu.findItem(R.id.refresh);
        
        // A load that began before this menu existed had no item to show a spinner on, so the
        // spinner is shown now.
        if (loading) {
        	this.showProgress();
        }
        
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {

        LifecycleHelper.onDestroy(this);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        boolean result = false;

        // Back first steps through the WebView history and consumes the key. Default handling runs
        // only when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            result = true;
        }
        else {
        	result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(final com.actionbarsherlock.view.MenuItem item) {

        boolean result = true;

        switch(item.getItemId()) {
        case R.id.refresh:
        	if (webView != null) {
        		webView.reload();
        	}
        	break;
        default:
            if (!ActionBarHelper.handleMenuItem(this, item)) {
                result = super.onOptionsItemSelected(item);
            }
            break;
        }

        return result;
    }

    @Override
    protected void onPause() {

        // The order is helper, framework, WebView, then cookie sync. onResume runs the same steps
        // in reverse order.
        LifecycleHelper.onPause(this);

        super.onPause();

		callWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(final int id, final Dialog dialog) {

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
        // Adds the WebView history to the Bundle that onCreate later hands to restoreState.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {

        super.onStart();

        LifecycleHelper.onStart(this);

        final ActionBar ACTION_BAR = getSupportActionBar();

        ActionBarHelper.selectNavigationItem(ACTION_BAR, navigationIndex);
    }

    @Override
    protected void onStop() {

        super.onStop();

        LifecycleHelper.onStop(this);
    }
}
