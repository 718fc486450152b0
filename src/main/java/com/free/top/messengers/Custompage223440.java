/*
 * Shows one page in a WebView within an ActionBarSherlock activity, with its own chrome, page and
 * download handlers attached. onCreate sets up the view and loads from saved state if present;
 * otherwise it loads a bundled asset named by an intent extra, or else a URL from a string
 * resource. Back moves through the page history before the activity's back handling takes over.
 * Refresh reloads the page. Lifecycle callbacks are also forwarded to LifecycleHelper, and pause
 * and resume reach the WebView through reflection and toggle cookie syncing.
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

public class Custompage223440 extends SherlockActivity {
    /**
     * Shared by all instances of this class; onCreate uses it for the "classic" action bar
     * background.
     */
    private static ThemeProvider themeProvider = new ThemeProvider();
    /**
     * -1 stands for unset; onCreate fetches it once from ActionBarHelper, and onStart selects it
     * again each time.
     */
    int navigationIndex = -1;
    private int lastValue = -1;
    boolean firstLoad = true;

    //////////////////////////////////////////////////////////////
    // Progress spinner if Refresh is tapped
    boolean loading = false;
    /**
     * Null until the options menu is built, so showRefreshProgress and hideRefreshProgress test it
     * first.
     */
    private MenuItem refreshItem;
    //////////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////////
    // Geolocation flag
    boolean geolocationEnabled = false;
	 //////////////////////////////////////////////////////////////
	 
	 //////////////////////////////////////////////////////////////
	 // Zoom flag
	 private boolean zoomEnabled = true;
	 //////////////////////////////////////////////////////////////

    WebView webView;

    /**
     * Looks up a public no-argument WebView method by name at run time, so a method missing from
     * the running WebView class is quietly skipped. Lookup, access and invocation failures are all
     * swallowed, and the call does nothing while webView is null.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                Class webViewClass = WebView.class;
                Method method = webViewClass.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            ;
        }
    }

    /////////////////////////////////////////////////////////////////
    // Shows or hides the progress view on the Refresh item
    protected final void showRefreshProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideRefreshProgress() {
        if (refreshItem != null) {
            // Clearing the action view removes the spinner and restores the plain Refresh item.
            refreshItem.setActionView(null);
        }
    }

    /////////////////////////////////////////////////////////////////

    @Override
    public void onBackPressed() {
        // Runs the helper before the default handling, which normally finishes the activity.
        LifecycleHelper.onBackPressed(this);
        super.onBackPressed();

    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage223440);
        ActionBar bar = null;
        // Fetched only when unset, so an already stored index is left alone.
        if (navigationIndex == -1) {
            navigationIndex = ActionBarHelper.getNavigationIndex(this);
        }

        bar = getSupportActionBar();
        // If there is no action bar, its theme and navigation are skipped and setup continues.
        if (bar != null) {
            ActionBarHelper.setup(bar, false, themeProvider.getActionBarBackground(this, "classic"));
            ActionBarHelper.setupNavigation(this, bar, navigationIndex);
        }

        // Needed before onPause and onResume call CookieSyncManager.getInstance.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Custompage223440ChromeClient(this));
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Custompage223440WebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // For a package named com.free.top.messengers the path is
        // "/data/data/com.free.top.messengers/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // ECLAIR_MR1 is API level 7, so setPluginState is called only on API level 8 and above,
        // where it exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

			 ////////////////////////////////////////////////////////////////
			 // Set zoom
			 webView.getSettings().setBuiltInZoomControls(zoomEnabled);
			 // One flag drives all four settings; true allows pinch zoom and opens wide pages
			 // zoomed out to fit.
			 webView.getSettings().setSupportZoom(zoomEnabled);
			 webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
			 webView.getSettings().setUseWideViewPort(zoomEnabled);
			 ////////////////////////////////////////////////////////////////

			 webView.setDownloadListener(new Custompage223440DownloadListener(this));

			 String url = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            // A missing extra gives null here, handled the same as an empty string below.
            url = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
        }

        // Saved state is preferred, so recreation keeps history rather than reloading. Without
        // state, a null or empty extra falls back to the string resource URL.
        if (savedInstanceState != null || url == null || url.equals("")) {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            }
            else {
                url = getString(R.string.Custompage223440_webview_content);
                webView.loadUrl(url);
            }
        }
        else {
            url = "file:///android_asset/" + "Custompage223440" + url;
            webView.loadUrl(url);
        }
		 // Happens after content is chosen, on the contentLayout container with LayoutMode.NONE.
		 LifecycleHelper.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
	
			 StartupHelper.init(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog result = null;
        // Only id 0 is created here; all other ids use the default behaviour.
        switch (id) {
            case 0 :
                result = DialogFactory.createDialog(this);
                break;
            default:
                result = super.onCreateDialog(id);
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        inflater.inflate(R.menu.default_options_menu, menu);

        // Null if neither menu resource has a refresh item, in which case the progress helpers do
        // nothing.
        refreshItem = menu.findItem(R.id.refresh);

        // A rebuilt menu has a fresh item, so an ongoing load shows its spinner again.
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
    public boolean onKeyDown(int keycode, KeyEvent e) {
        boolean result = false;
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                // Consuming Back while history exists means the activity exits, and onBackPressed
                // runs, only from the first page.
                if (webView.canGoBack()) {
                    webView.goBack();
                    result = true;
                }
                else {
                    result = super.onKeyDown(keycode, e);
                }
                break;
            default:
                result = super.onKeyDown(keycode, e);
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true, so Refresh is reported handled even if webView is null.
        boolean result = true;
        switch(item.getItemId()) {
            // Handle options menu item touches
            case R.id.refresh:
                if (webView != null) {
                    webView.reload();
                }
                break;
            default:
                // Every item other than Refresh goes to ActionBarHelper first; the superclass gets
                // it only on false.
                if (!ActionBarHelper.handleMenuItem(this, item)) {
                    result = super.onOptionsItemSelected(item);
                }
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        // onResume mirrors these steps in roughly reverse order, with the helper last.
        LifecycleHelper.onPause(this);
        super.onPause();
        invokeWebViewMethod("onPause");
        // Relies on the instance created in onCreate.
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
        // This bundle is given to restoreState in onCreate in place of loading a URL.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleHelper.onStart(this);
        // Reselected on every start, because navigationIndex is fixed after onCreate.
        ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifecycleHelper.onStop(this);
    }

}
