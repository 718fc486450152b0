/*
 * Hosts one WebView screen under an ActionBarSherlock action bar. onCreate sets up action bar
 * navigation and cookie syncing. It then attaches chrome, page and download clients that are given
 * this activity, applies the WebView settings and chooses what to show: an asset page named by an
 * intent extra, the state saved in the bundle, or the URL held in a string resource. The lifecycle
 * callbacks report to LifecycleHelper and pause or resume the WebView and cookie syncing. The
 * loading flag and refreshItem together decide whether the refresh action shows a spinner.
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

public class Custompage223508 extends SherlockActivity {
    /**
     * Static, so every instance of this activity shares one ThemeProvider; onCreate only asks it
     * for the action bar background.
     */
    private static ThemeProvider themeProvider = new ThemeProvider();
    /**
     * -1 means not yet resolved; onCreate replaces it with the index from ActionBarHelper, and
     * onStart reselects that index on every start.
     */
    int navigationIndex = -1;
    private int selectedIndex = -1;

    WebView webView;

    boolean firstLoad = true;
    /**
     * Package-private so code holding this activity can set it; onCreateOptionsMenu reads it so
     * that a menu built during a page load starts with the spinner.
     */
    boolean loading = false;
    boolean geolocationEnabled = false;

    /**
     * One switch for four settings in onCreate: zoom controls, zoom support, overview mode and
     * wide viewport all follow it together.
     */
    private boolean zoomEnabled = true;

    // Calls a no-argument WebView method by name, ignoring it when unavailable.
    private void invokeWebViewMethod(String name) {
        // webView is null until onCreate assigns it, so a call made before then does nothing.
        if (webView != null)
            try {
                // getMethod finds public methods only; a missing method, an access failure and an
                // exception thrown inside the invoked method are all swallowed, so the caller
                // never learns whether it ran.
                WebView.class.getMethod(name).invoke(webView);
            }
            catch (NoSuchMethodException e) {
            }
            catch (IllegalAccessException e) {
            }
            catch (InvocationTargetException e) {
            }
    }

    /**
     * Null until onCreateOptionsMenu finds the refresh item, so showProgress and hideProgress do
     * nothing before the menu exists.
     */
    private MenuItem refreshItem;

    /**
     * Swaps the refresh icon for an indeterminate progress view; hideProgress undoes this by
     * clearing the action view.
     */
    protected final void showProgress() {
        if (refreshItem !=  null)
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }

    protected final void hideProgress() {
        if (refreshItem != null)
            refreshItem.setActionView(null);
    }

    @Override
    public void onBackPressed() {
        // LifecycleHelper sees the press before super.onBackPressed, which by default finishes the
        // activity.
        LifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or webView1 and
        // contentLayout would not be found.
        setContentView(R.layout.custompage223508);
        if (navigationIndex == -1)
            navigationIndex = ActionBarHelper.getNavigationIndex(this);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, and then theme and navigation setup are skipped
        // instead of failing.
        if (actionBar != null) {
            ActionBarHelper.setup(actionBar, false, themeProvider.getActionBarBackground(this, "classic"));
            ActionBarHelper.setupNavigation(this, actionBar, navigationIndex);
        }

        // Creates the sync manager that onPause and onResume later fetch with getInstance, which
        // throws if createInstance was never called.
        CookieSyncManager.createInstance(this);

        this.webView = (WebView) findViewById(R.id.webView1);



        this.webView.setWebChromeClient(new Custompage223508ChromeClient(this, (byte) 0));
        // Geolocation keeps the WebView default unless the flag is true when onCreate runs.
        if (this.geolocationEnabled)
            this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.setWebViewClient(new Custompage223508WebViewClient(this, (byte) 0));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Keeps web databases under the app's private data directory: for package name p the path
        // is /data/data/p/databases/.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // ECLAIR_MR1 is API level 7, so plugin state is set only on API 8 and above.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1)
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        this.webView.setDownloadListener(new Custompage223508DownloadListener(this));

        // page stays empty when there is no intent and becomes null when the extra is missing;
        // both cases skip the asset branch below.
        String page = "";
        Intent intent = getIntent();
        if (intent != null)
            page = intent.getStringExtra("com.free.top.messengers.NAVIGATION_PAGE");
        if (savedInstanceState == null && (page != null) && !page.equals(""))
            this.webView.loadUrl("file:///android_asset/Custompage223508" + page);
        else if (savedInstanceState != null)
            webView.restoreState(savedInstanceState);
        else
            this.webView.loadUrl(getString(R.string.Custompage223508_webview_content));

        LifecycleHelper.setupLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);
        StartupHelper.init(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only dialog id 0 is built here, by DialogFactory; every other id goes to the framework
        // default.
        switch (id) {
          case 0: {
              return DialogFactory.createDialog(this);
          }
          default: {
              return super.onCreateDialog(id);
          }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getSupportMenuInflater();
        menuInflater.inflate(R.menu.webview_options_menu, menu);
        // Both menus inflate into the same Menu, with the WebView items first, and the refresh
        // item can only be found after inflation.
        menuInflater.inflate(R.menu.default_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // A load that began before the menu existed could not show the spinner then, so it is
        // shown here.
        if (loading)
            showProgress();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        LifecycleHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is no earlier page does the key
        // reach the activity, which leads to onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so refresh is reported as handled; other items go to ActionBarHelper, and
        // only if it declines do they reach the superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.refresh: {
                if (this.webView != null)
                    this.webView.reload();
                break;
            }
            default : {
                if (!ActionBarHelper.handleMenuItem(this, item))
                    result = super.onOptionsItemSelected(item);
            }
        }
        return result;
    }

    @Override
    protected void onPause() {
        // LifecycleHelper is told before super.onPause; then the WebView is paused by reflection
        // and cookie syncing stops while the activity is not in front.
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
        // Reverses the onPause order: super runs first, then the WebView and cookie syncing
        // resume, and LifecycleHelper is told last.
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        LifecycleHelper.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView history goes into the same bundle, and a non-null bundle makes onCreate
        // restore it instead of loading a page.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleHelper.onStart(this);
        // Runs on every start, so returning to this activity reselects its own entry in the action
        // bar navigation.
        ActionBarHelper.selectNavigationItem(this.getSupportActionBar(), navigationIndex);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifecycleHelper.onStop(this);
    }
}
